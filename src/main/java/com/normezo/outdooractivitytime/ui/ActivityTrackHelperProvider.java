package com.normezo.outdooractivitytime.ui;

import unnamed.ElapsedTimer;
import unnamed.Lambda;
import unnamed.Producer;

public final class ActivityTrackHelperProvider extends Lambda<ElapsedTimer> implements Producer<ElapsedTimer> {
    public static final ActivityTrackHelperProvider INSTANCE = new ActivityTrackHelperProvider();

    @Override
    public final ElapsedTimer invoke() {
        // Each call builds a new timer, and all timers share the single PageDurationReporter.
        return new ElapsedTimer(PageDurationReporter.INSTANCE);
    }

    public ActivityTrackHelperProvider() {
        super(0);
    }
}
