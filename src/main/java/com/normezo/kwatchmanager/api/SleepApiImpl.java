/*
 * Feeds the sleep module in two ways. getChildInfo maps a ChildInfo from ChildInfoApi into
 * SleepChildInfo. getChildSleepData only triggers ActivityDataDc.fetchAllData for the child and
 * returns nothing, so the data it fetches never passes back through this class.
 */
package com.normezo.kwatchmanager.api;

import com.normezo.activitydata.dc.ActivityDataDc;
import com.normezo.kwatchmanager.entity.ChildInfo;
import com.normezo.kwatchmanager.entity.ChildInfoKt;

import unnamed.SleepChildDataSource;
import unnamed.SleepChildInfo;
import kotlin.jvm.internal.Intrinsics;

public final class SleepApiImpl implements SleepChildDataSource {
    public final ChildInfoApi childInfoApi;

    public SleepApiImpl(ChildInfoApi childInfoApi) {
        Intrinsics.checkNotNullParameter(childInfoApi, "childInfoApi");
        this.childInfoApi = childInfoApi;
    }

    @Override // unnamed.SleepChildDataSource
    public SleepChildInfo getChildInfo(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        ChildInfo childInfo = this.childInfoApi.getChildInfo(id);
        // Age, gender and creation time come from the record, while the fourth argument is always
        // false.
        return new SleepChildInfo(ChildInfoKt.getIntAge(childInfo), childInfo.getGender(), childInfo.getCreateTime(), false);
    }

    @Override // unnamed.SleepChildDataSource
    public void getChildSleepData(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(id, "userId");
        // The same general fetch that the step and activity-level paths use; nothing specific to
        // sleep is requested here.
        ActivityDataDc.INSTANCE.fetchAllData(id);
    }
}
