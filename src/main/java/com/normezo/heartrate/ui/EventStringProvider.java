package com.normezo.heartrate.ui;

import unnamed.HeartRateStatistics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * Defers the statistics' toString() until invoked, so it runs only when the text is needed.
 */
public final class EventStringProvider extends Lambda<String> implements Function0<String> {
    public final HeartRateStatistics $event;

    public EventStringProvider(HeartRateStatistics statistics) {
        super(0);
        this.$event = statistics;
    }

    @Override
    public final String invoke() {
        return this.$event.toString();
    }
}
