/*
 * Cold flow: each collect subscribes to the upstream flow of one day's rows and turns every
 * emitted list into a SleepInfo through SleepDayInfoCollector.
 */
package com.normezo.activitydata.dc.repo.delegate.impl;

import com.normezo.activitydata.dc.local.entity.SleepDataEntity;
import com.xiaomi.hm.health.dataprocess.SleepInfo;

import java.util.List;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * 负责转换
 */
public final class SleepDayInfoFlow implements Flow<SleepInfo> {


    public final Flow<List<SleepDataEntity>> upstream;

    public final SleepDataApiImpl sleepDataApi;

    /**
     * Used for every emitted SleepInfo, whatever dates the rows themselves carry.
     */
    public final String date;

    public SleepDayInfoFlow(Flow<List<SleepDataEntity>> upstream, SleepDataApiImpl sleepDataApi, String date) {
        this.upstream = upstream;
        this.sleepDataApi = sleepDataApi;
        this.date = date;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        // Each collect call gets a new collector, so separate collections share no collector.
        return upstream.collect(new SleepDayInfoCollector(collector, this), continuation);
    }


}
