package unnamed;

import kotlin.jvm.functions.Function0;

/** Chart touch and cache log message, built only when verbose logging is on. */
public final class ScrollBeginEvent implements Function0<String> {
    public final HmTouchManager touch;

    public ScrollBeginEvent(HmTouchManager touch) {
        this.touch = touch;
    }

    @Override
    public String invoke() {
        return "snap from " + touch.chart.getInteractiveManager().currentViewOffsetX;
    }
}
