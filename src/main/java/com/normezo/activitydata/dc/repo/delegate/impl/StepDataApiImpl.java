/*
 * Returns step rows for a user and date range by passing calls straight to the step delegate, once
 * as a list and once as a flow. No filtering, grouping or conversion happens here, so the
 * delegate's ordering and empty-range results reach callers unchanged.
 */
package com.normezo.activitydata.dc.repo.delegate.impl;

import com.normezo.activitydata.dc.local.entity.StepDataEntity;
import com.normezo.activitydata.dc.repo.delegate.impl.database.StepDataDelegate;
import com.normezo.activitydata.dc.repo.delegate.interfaces.IStepDataApi;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public final class StepDataApiImpl implements IStepDataApi {

    public final StepDataDelegate stepDataDelegate;

    public StepDataApiImpl(StepDataDelegate stepDataDelegate) {
        this.stepDataDelegate = stepDataDelegate;
    }

    @Override
    public List<StepDataEntity> getStepDataByDateRange(String userId, String from, String to) {

        return stepDataDelegate.getLocalStepDataByRage(userId, from, to);
    }

    @Override
    public Flow<List<StepDataEntity>> getStepDataByDateRangeFlow(String userId, String from, String to) {


        // The delegate's flow is returned as it is, so it emits whenever the delegate's flow does.
        return stepDataDelegate.getLocalStepDataByRageFlow(userId, from, to);

    }
}
