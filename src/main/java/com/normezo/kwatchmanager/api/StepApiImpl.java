/*
 * Feeds the step module in two ways. getChildInfo maps a ChildInfo from ChildInfoApi into a
 * StepChildInfo of integer age, gender and creation time. getChildStepData only triggers
 * ActivityDataDc.fetchAllData and hands no data back.
 */
package com.normezo.kwatchmanager.api;

import com.normezo.activitydata.dc.ActivityDataDc;
import com.normezo.kwatchmanager.entity.ChildInfo;
import com.normezo.kwatchmanager.entity.ChildInfoKt;

import unnamed.ChildStepDataSource;
import unnamed.StepChildInfo;
import kotlin.jvm.internal.Intrinsics;

public final class StepApiImpl implements ChildStepDataSource {
    public final ChildInfoApi childInfoApi;

    public StepApiImpl(ChildInfoApi childInfoApi) {
        Intrinsics.checkNotNullParameter(childInfoApi, "childInfoApi");
        this.childInfoApi = childInfoApi;
    }

    @Override // unnamed.ChildStepDataSource
    public StepChildInfo getChildInfo(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        ChildInfo childInfo = this.childInfoApi.getChildInfo(id);
        // createTime is passed through unscaled, matching the sleep and outdoor adapters.
        return new StepChildInfo(ChildInfoKt.getIntAge(childInfo), childInfo.getGender(), childInfo.getCreateTime());
    }

    @Override // unnamed.ChildStepDataSource
    public void getChildStepData(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(id, "userId");
        // A request for step data starts the same all-data fetch as the sleep path; the id is not
        // checked beyond being non-null.
        ActivityDataDc.INSTANCE.fetchAllData(id);
    }
}
