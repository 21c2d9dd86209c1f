/*
 * Cold flow that turns the delegate's flow of range rows into lists of per-day statistics. Each
 * collect wires a new SleepStatisticsCollector to the upstream, and this flow gives it access to
 * the API object's filtering rules.
 */
package com.normezo.activitydata.dc.repo.delegate.impl;

import com.normezo.activitydata.dc.dto.SleepInfoStatics;
import com.normezo.activitydata.dc.local.entity.SleepDataEntity;

import java.util.List;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * 做转换
 */
public final class SleepStatisticsFlow implements Flow<List<? extends SleepInfoStatics>> {

    public final Flow<List<SleepDataEntity>> upstream;

    public final SleepDataApiImpl sleepDataApi;


    public SleepStatisticsFlow(Flow<List<SleepDataEntity>> upstream, SleepDataApiImpl sleepDataApi) {
        this.upstream = upstream;
        this.sleepDataApi = sleepDataApi;

    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        // Nothing runs until collect, and each call collects the upstream flow once.
        return upstream.collect(new SleepStatisticsCollector(collector, this), continuation);
    }
}
