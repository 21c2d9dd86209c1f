/*
 * Wraps a HeartRateStats value and renders it with toString only when invoke is called, so the
 * text is built only on demand.
 */
package com.normezo.heartrate.ui;

import unnamed.HeartRateStats;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class EventStringProvider extends Lambda<String> implements Function0<String> {
    public final HeartRateStats $event;

    public EventStringProvider(HeartRateStats statistics) {
        super(0);
        this.$event = statistics;
    }

    @Override
    public final String invoke() {
        return this.$event.toString();
    }
}
