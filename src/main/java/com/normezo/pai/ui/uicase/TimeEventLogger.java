/*
 * Turns a duration into a HEALTH_ACTION_T count event; its shared INSTANCE is the one-argument
 * Kotlin function that PaiHollyDetailActivity hands to its ElapsedTimer.
 */
package com.normezo.pai.ui.uicase;

import com.normezo.mifit.analytics.Analytics;
import com.normezo.mifit.analytics.builder.CountEventBuilder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class TimeEventLogger extends Lambda implements Function1 {
    public static final TimeEventLogger INSTANCE = new TimeEventLogger();

    @Override
    public Object invoke(Object value) {
        // A non-Number argument fails the cast with ClassCastException.
        this.logDuration(((Number) value).longValue());
        return Unit.INSTANCE;
    }

    public final void logDuration(long duration) {
        // The duration goes into the time extra as a decimal string, so 1500 becomes "1500"; no
        // unit is attached.
        CountEventBuilder builder = new CountEventBuilder("HEALTH_ACTION_T")
                .addExtra("time", String.valueOf(duration));
        Intrinsics.checkExpressionValueIsNotNull(builder, "CountEventBuilder(StatEv\u2026\"$duration\"\n            )");
        builder.setAnonymous(false);
        builder.setIdentified(true);
        Analytics.recordEvent(builder);
    }

    public TimeEventLogger() {
        super(1);
    }
}
