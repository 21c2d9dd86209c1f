/*
 * Supplies a new ElapsedTimer that reports through PageDurationReporter; the single shared
 * INSTANCE serves as the zero-argument factory a lazy delegate calls on first access.
 */
package com.normezo.outdooractivitytime.ui;

import unnamed.ElapsedTimer;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ActivityTrackHelperProvider extends Lambda<ElapsedTimer> implements Function0<ElapsedTimer> {
    public static final ActivityTrackHelperProvider INSTANCE = new ActivityTrackHelperProvider();

    @Override
    public final ElapsedTimer invoke() {
        return new ElapsedTimer(PageDurationReporter.INSTANCE);
    }

    public ActivityTrackHelperProvider() {
        super(0);
    }
}
