/*
 * Supplies FlowUserInfo records by looking up a child's profile through ChildInfoApi, which it
 * resolves from the Koin scope it was created with.
 */
package com.normezo.kwatchmanager.di;

import com.normezo.activitydata.dc.dto.FlowUserInfo;
import com.normezo.activitydata.dc.koin.IGetFlowUserInfo;
import com.normezo.kwatchmanager.api.ChildInfoApi;
import com.normezo.kwatchmanager.entity.ChildInfo;
import com.normezo.kwatchmanager.entity.ChildInfoKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

@Metadata
public final class FlowUserInfoProvider implements IGetFlowUserInfo {
    public final Scope scope;

    public FlowUserInfoProvider(Scope scope) {
        this.scope = scope;
    }

    @Override
    public FlowUserInfo getUserInfo(String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        // Resolved on every call rather than kept in a field; Koin's get throws if no ChildInfoApi
        // definition is reachable from this scope.
        ChildInfoApi childInfoApi = (ChildInfoApi) this.scope.get(Reflection.getOrCreateKotlinClass(ChildInfoApi.class), null, null);
        ChildInfo childInfo = childInfoApi.getChildInfo(userId);
        // Age is derived by ChildInfoKt.getIntAge; the second argument is always an empty string
        // and the last always 8000.
        return new FlowUserInfo(userId, "", childInfo.getCreateTime(), childInfo.getGender(), childInfo.getHeight(), childInfo.getWeight(), ChildInfoKt.getIntAge(childInfo), 8000);
    }
}
