/*
 * Turns an elapsed duration into a PAGEDURATION analytics event tagged with the page name
 * HEALTH_OUTSIDE, serving as the one-argument function handed to the activity's ElapsedTimer.
 */
package com.normezo.outdooractivitytime.ui;

import com.normezo.mifit.analytics.Analytics;
import com.normezo.mifit.analytics.builder.CalculationEventBuilder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class PageDurationReporter extends Lambda implements Function1 {
    public static final PageDurationReporter INSTANCE = new PageDurationReporter();

    public final void recordPageDuration(long time) {
        Analytics.recordEvent((new CalculationEventBuilder("PAGEDURATION", time)).addExtra("PageName", "HEALTH_OUTSIDE"));
    }

    @Override
    public Object invoke(Object value) {
        // The argument arrives untyped, so any Number is accepted and narrowed to long; a
        // non-Number throws ClassCastException.
        this.recordPageDuration(((Number) value).longValue());
        return Unit.INSTANCE;
    }

    public PageDurationReporter() {
        super(1);
    }
}
