package com.normezo.activitydata.dc.remote.upload;

import unnamed.Intrinsics;

/**
 * Uploads nothing and always reports success.
 */
public final class EmptyDataUploadApiImpl implements IUploadApi {

    @Override
    public boolean upload(String userId) {
        Intrinsics.f(userId, "userId");
        return true;
    }
}
