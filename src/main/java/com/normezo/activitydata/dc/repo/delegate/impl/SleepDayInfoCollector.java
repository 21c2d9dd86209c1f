/*
 * Handles each list of one day's sleep rows from the upstream flow. It picks the band or earbud
 * summary and the first manual summary, converts both into a SleepInfo for the flow's date and
 * passes it downstream.
 */
package com.normezo.activitydata.dc.repo.delegate.impl;

import com.normezo.activitydata.dc.dto.DataType;
import com.normezo.activitydata.dc.dto.HmSummary;
import com.normezo.activitydata.dc.local.entity.SleepDataEntity;
import com.xiaomi.hm.health.dataprocess.SleepInfo;

import java.util.List;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public final class SleepDayInfoCollector implements FlowCollector {

    public final FlowCollector downstream;
    public final SleepDayInfoFlow flow;


    public SleepDayInfoCollector(FlowCollector downstream, SleepDayInfoFlow flow) {
        this.downstream = downstream;
        this.flow = flow;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {

        List<SleepDataEntity> sleepDataEntities = (List<SleepDataEntity>) value;

        // Same band/earbud choice that earbudSleepSelected uses, so the day shown agrees with that
        // answer.
        SleepDataEntity validEntity = flow.sleepDataApi.filterValidEntity(sleepDataEntities);

        HmSummary.Sleep currentSleep = validEntity == null ? null : validEntity.getSummary();

        SleepDataEntity manEntity = null;
        for (SleepDataEntity entity : sleepDataEntities) {
            if (entity.getType() == DataType.MANUAL) {
                manEntity = entity;
                break;
            }
        }

        HmSummary.Sleep manData = manEntity == null ? null : manEntity.getSummary();

        SleepInfo sleepInfo = flow.sleepDataApi.convertToSleepInfo(currentSleep, manData, flow.date);

        // Returning downstream's result passes any coroutine suspension back to the upstream
        // caller.
        return downstream.emit(sleepInfo, continuation);

    }
}
