package unnamed;

import kotlin.jvm.functions.Function0;

/** Chart touch and cache log message, built only when verbose logging is on. */
public final class FlingStoppedEvent implements Function0<String> {
    public final HmTouchManager touch;

    public FlingStoppedEvent(HmTouchManager touch) {
        this.touch = touch;
    }

    @Override
    public String invoke() {
        return "no fling, scroller finished " + touch.scroller.isFinished();
    }
}
