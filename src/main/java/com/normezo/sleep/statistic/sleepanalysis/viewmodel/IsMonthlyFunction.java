/*
 * Maps sleep statistics to true only when analysisType is above 1; null statistics count as type
 * 0, so they give false.
 */
package com.normezo.sleep.statistic.sleepanalysis.viewmodel;

import androidx.arch.core.util.Function;

import unnamed.SleepStatistics;

public final class IsMonthlyFunction<I, O> implements Function<SleepStatistics, Boolean> {

    @Override
    public final Boolean apply(SleepStatistics statistics) {
        return (statistics != null ? statistics.analysisType : 0) > 1;
    }
}
