/*
 * Supplies a new ElapsedTimer built with PageDurationRecorder each time it is invoked;
 * StepInfoActivity uses the shared INSTANCE as a lazy initializer, so each activity gets one
 * timer.
 */
package com.normezo.step.ui;

import unnamed.ElapsedTimer;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ActivityTrackHelperProvider extends Lambda<ElapsedTimer> implements Function0<ElapsedTimer> {
    public static final ActivityTrackHelperProvider INSTANCE = new ActivityTrackHelperProvider();

    public ActivityTrackHelperProvider() {
        super(0);
    }

    @Override
    public final ElapsedTimer invoke() {
        return new ElapsedTimer(PageDurationRecorder.INSTANCE);
    }
}
