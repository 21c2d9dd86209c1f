/*
 * Casts each value it receives to HeartRateStats and logs it with the fragment's tag, passing a
 * SummaryStringProvider so the string is built only when the log call needs it.
 */
package com.normezo.heartrate.ui;

import androidx.lifecycle.Observer;

import unnamed.LogKt;
import unnamed.HeartRateStats;

public final class SummaryObserver<T> implements Observer<T> {
    @Override
    public final void onChanged(T t) {
        HeartRateStats statisticsData = (HeartRateStats) t;
        LogKt.logDebug("HeartRateYearDetailFragment", new SummaryStringProvider(statisticsData));
    }
}
