/*
 * Builds the outdoor-activity module's ChildUserInfo from the shared ChildInfoApi, holding the
 * integer age, gender and creation time. Each call queries ChildInfoApi again, and nothing is
 * cached.
 */
package com.normezo.kwatchmanager.api;

import com.normezo.kwatchmanager.entity.ChildInfo;
import com.normezo.kwatchmanager.entity.ChildInfoKt;
import com.normezo.outdooractivitytime.model.ChildUserInfo;

import unnamed.ChildInfoProvider;
import kotlin.jvm.internal.Intrinsics;

public final class OutdoorActivityApiImpl implements ChildInfoProvider {
    public final ChildInfoApi childInfoApi;

    public OutdoorActivityApiImpl(ChildInfoApi childInfoApi) {
        Intrinsics.checkNotNullParameter(childInfoApi, "childInfoApi");
        this.childInfoApi = childInfoApi;
    }

    @Override // unnamed.ChildInfoProvider
    public ChildUserInfo getChildInfo(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        ChildInfo childInfo = this.childInfoApi.getChildInfo(id);
        // createTime is passed through unscaled, unlike ActivityLevelUserInfoManager, which
        // multiplies it by 1000.
        return new ChildUserInfo(ChildInfoKt.getIntAge(childInfo), childInfo.getGender(), childInfo.getCreateTime());
    }
}
