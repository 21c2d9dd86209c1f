package unnamed;

import kotlin.jvm.functions.Function0;

/** Chart touch and cache log message, built only when verbose logging is on. */
public final class FlingStartEvent implements Function0<String> {
    public final HmTouchManager touch;

    public FlingStartEvent(HmTouchManager touch) {
        this.touch = touch;
    }

    @Override
    public String invoke() {
        return "fling start, offset " + touch.chart.getInteractiveManager().currentViewOffsetX;
    }
}
