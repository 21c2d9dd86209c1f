/*
 * Returns a new SleepRecordAdapter each time it is invoked. A single shared instance, made in the
 * static block, seeds the fragment's lazy record adapter.
 */
package com.normezo.sleep.napsleep.ui;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class RecordAdapterFactory extends Lambda implements Function0 {
    public static final RecordAdapterFactory INSTANCE;

    @Override
    public final NapSleepDayFragment.SleepRecordAdapter invoke() {
        return new NapSleepDayFragment.SleepRecordAdapter();
    }

    public RecordAdapterFactory() {
        super(0);
    }

    static {
        RecordAdapterFactory factory = new RecordAdapterFactory();
        INSTANCE = factory;
    }
}
