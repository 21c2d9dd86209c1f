package com.normezo.kwatchmanager.api;

import com.normezo.activitydata.dc.ActivityDataDc;
import com.normezo.kwatchmanager.entity.ChildInfo;
import com.normezo.kwatchmanager.entity.ChildInfoKt;

import unnamed.SleepChildDataSource;
import unnamed.SleepChildInfo;
import unnamed.dk2;

/**
 * Child data source for the sleep module, backed by ChildInfoApi and ActivityDataDc.
 */
public final class SleepApiImpl implements SleepChildDataSource {
    public final ChildInfoApi childInfoApi;

    public SleepApiImpl(ChildInfoApi childInfoApi) {
        dk2.e(childInfoApi, "childInfoApi");
        this.childInfoApi = childInfoApi;
    }

    @Override // unnamed.SleepChildDataSource
    public SleepChildInfo getChildInfo(String id) {
        dk2.e(id, "id");
        ChildInfo childInfo = this.childInfoApi.getChildInfo(id);
        // The last argument is always false.
        return new SleepChildInfo(ChildInfoKt.getIntAge(childInfo), childInfo.getGender(), childInfo.getCreateTime(), false);
    }

    @Override // unnamed.SleepChildDataSource
    public void getChildSleepData(String id) {
        dk2.e(id, "id");
        dk2.e(id, "userId");
        ActivityDataDc.INSTANCE.fetchAllData(id);
    }
}
