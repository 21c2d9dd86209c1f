/*
 * For every list of range rows emitted upstream, groups the rows by date, applies
 * filterSleepBySlpRule to each day and emits the resulting list downstream. It repeats
 * getSleepStatisticsInfo step for step, so the flow and one-shot results agree.
 */
package com.normezo.activitydata.dc.repo.delegate.impl;

import com.normezo.activitydata.dc.dto.SleepInfoStatics;
import com.normezo.activitydata.dc.local.entity.SleepDataEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public final class SleepStatisticsCollector implements FlowCollector {

    public final FlowCollector downstream;
    public final SleepStatisticsFlow flow;

    public SleepStatisticsCollector(FlowCollector downstream, SleepStatisticsFlow flow) {
        this.downstream = downstream;
        this.flow = flow;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {

        List<SleepDataEntity> sleepDataEntities = (List<SleepDataEntity>) value;

        // The insertion-ordered map keeps days in the order their first row arrives, and a fresh
        // map per emission carries nothing over between emissions.
        Map<String, List<SleepDataEntity>> groupByDateEntries = new LinkedHashMap<>();
        for (SleepDataEntity entity : sleepDataEntities) {
            String date = entity.getDate();
            List<SleepDataEntity> dayEntities = groupByDateEntries.get(date);
            if (dayEntities == null) {
                dayEntities = new ArrayList<>();
                groupByDateEntries.put(date, dayEntities);
            }
            dayEntities.add(entity);
        }

        List<SleepInfoStatics> result = new ArrayList<>();

        SleepInfoStatics sleepInfoStatics;
        for (Map.Entry<String, List<SleepDataEntity>> entry : groupByDateEntries.entrySet()) {
            sleepInfoStatics = flow.sleepDataApi.filterSleepBySlpRule(entry.getValue(), entry.getKey());
            // Days with neither main nor nap statistics are dropped; an empty upstream list still
            // emits an empty result list.
            if (sleepInfoStatics != null) {
                result.add(sleepInfoStatics);
            }
        }

        return downstream.emit(result, continuation);
    }
}
