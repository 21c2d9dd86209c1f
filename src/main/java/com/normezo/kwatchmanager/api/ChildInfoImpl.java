/*
 * Resolves child records through the configuration held by SDKInstance, whose getChildInfo yields
 * a function from user id to ChildInfo. The function is fetched again on each call rather than
 * stored here.
 */
package com.normezo.kwatchmanager.api;

import com.normezo.kwatchmanager.SDKInstance;
import com.normezo.kwatchmanager.entity.ChildInfo;

import kotlin.jvm.internal.Intrinsics;

public final class ChildInfoImpl implements ChildInfoApi {
    @Override // com.normezo.kwatchmanager.api.ChildInfoApi
    public ChildInfo getChildInfo(String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        return SDKInstance.INSTANCE.getHollywoodConfig().getChildInfo().invoke(userId);
    }
}
