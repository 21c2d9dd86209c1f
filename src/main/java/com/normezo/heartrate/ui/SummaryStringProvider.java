/*
 * Wraps a HeartRateStats value for deferred logging, and invoke returns its toString. A null value
 * would throw when the log call invokes it.
 */
package com.normezo.heartrate.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.HeartRateStats;

public final class SummaryStringProvider extends Lambda<String> implements Function0<String> {
    public final HeartRateStats $summary;

    public SummaryStringProvider(HeartRateStats statisticsData) {
        super(0);
        this.$summary = statisticsData;
    }

    @Override
    public final String invoke() {
        return this.$summary.toString();
    }
}
