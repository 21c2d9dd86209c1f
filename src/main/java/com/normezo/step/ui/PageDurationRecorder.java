/*
 * Records an analytics calculation event named PAGEDURATION, tagged with PageName HEALTH_STEP, for
 * a given duration. invoke unboxes its single argument and returns Unit, so one shared instance
 * can serve as a one-argument Kotlin function.
 */
package com.normezo.step.ui;

import com.normezo.mifit.analytics.Analytics;
import com.normezo.mifit.analytics.builder.CalculationEventBuilder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class PageDurationRecorder extends Lambda implements Function1 {
    public static final PageDurationRecorder INSTANCE = new PageDurationRecorder();

    public PageDurationRecorder() {
        super(1);
    }

    @Override
    public Object invoke(Object duration) {
        // Casting to Number accepts any boxed numeric type, but a non-Number argument throws
        // ClassCastException and null throws NullPointerException.
        recordPageDuration(((Number) duration).longValue());
        return Unit.INSTANCE;
    }

    public final void recordPageDuration(long pageDuration) {
        CalculationEventBuilder calculationEventBuilder = new CalculationEventBuilder("PAGEDURATION", pageDuration);
        Analytics.recordEvent(calculationEventBuilder.addExtra("PageName", "HEALTH_STEP"));
    }
}
