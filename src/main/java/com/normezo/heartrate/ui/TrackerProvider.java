/*
 * Creates the screen-time timer for HeartRateActivity's lazy tracker: an ElapsedTimer with the
 * shared callback on the Hollywood platform and null elsewhere, which is why callers check for
 * null.
 */
package com.normezo.heartrate.ui;

import unnamed.CommonUtilsKt;
import unnamed.ElapsedTimer;
import unnamed.ElapsedTimerCallback;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TrackerProvider extends Lambda<ElapsedTimer> implements Function0<ElapsedTimer> {
    public static final TrackerProvider INSTANCE = new TrackerProvider();

    public TrackerProvider() {
        super(0);
    }

    @Override
    public final ElapsedTimer invoke() {
        return CommonUtilsKt.isHollywoodPlatform() ? new ElapsedTimer(ElapsedTimerCallback.INSTANCE) : null;
    }
}
