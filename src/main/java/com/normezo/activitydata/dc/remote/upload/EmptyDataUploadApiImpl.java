/*
 * Implements IUploadApi as a no-op: upload sends nothing and returns true for any non-null user
 * id.
 */
package com.normezo.activitydata.dc.remote.upload;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyDataUploadApiImpl implements IUploadApi {

    @Override
    public boolean upload(String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        return true;
    }
}
