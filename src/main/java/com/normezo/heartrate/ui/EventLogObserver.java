package com.normezo.heartrate.ui;

import androidx.lifecycle.Observer;

import unnamed.HeartRateStats;
import kotlin.Metadata;
import unnamed.LogKt;

/**
 * Logs each emitted value. Every value is cast to HeartRateStats, so any other type throws
 * ClassCastException.
 */
@Metadata
public final class EventLogObserver<T> implements Observer<T> {
    @Override // androidx.lifecycle.Observer
    public final void onChanged(T t) {
        HeartRateStats statistics = (HeartRateStats) t;
        LogKt.logDebug("HeartRateWeekDetailFragment", new EventStringProvider(statistics));
    }
}
