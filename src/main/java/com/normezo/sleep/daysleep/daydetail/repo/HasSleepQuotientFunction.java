/*
 * Maps a SleepInfo to Boolean true when its non-REM count, REM count and dream time add up to more
 * than zero; a null input or a sum of zero gives false.
 */
package com.normezo.sleep.daysleep.daydetail.repo;

import androidx.arch.core.util.Function;

import com.xiaomi.hm.health.dataprocess.SleepInfo;

import kotlin.Metadata;

@Metadata
public final class HasSleepQuotientFunction<I, O> implements Function<I, O> {
    @Override
    public final O apply(I input) {
        SleepInfo sleepInfo = (SleepInfo) input;
        boolean hasSportSleep = false;
        if (sleepInfo != null && sleepInfo.getNonRemCount() + sleepInfo.getRemCount() + sleepInfo.getDreamTime() > 0) {
            hasSportSleep = true;
        }
        // The unchecked cast means callers must use Boolean as O or fail when they read the
        // result.
        return (O) Boolean.valueOf(hasSportSleep);
    }
}
