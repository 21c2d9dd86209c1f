package unnamed;

import com.normezo.mifit.analytics.Analytics;
import com.normezo.mifit.analytics.builder.CountEventBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The heart-rate screen's time on show: each reported duration (millis) becomes one
 * DETAIL_HEART_RATE_T event, the timed partner of the screen's DETAIL_HEART_RATE_V.
 */
public final class ElapsedTimerCallback extends Lambda implements Function1 {
    public static final ElapsedTimerCallback INSTANCE = new ElapsedTimerCallback();

    public ElapsedTimerCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object duration) {
        CountEventBuilder builder = new CountEventBuilder("DETAIL_HEART_RATE_T")
                .addExtra("time", String.valueOf(((Number) duration).longValue()));
        builder.setAnonymous(false);
        builder.setIdentified(true);
        Analytics.recordEvent(builder);
        return Unit.INSTANCE;
    }
}
