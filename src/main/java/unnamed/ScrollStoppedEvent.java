package unnamed;

import kotlin.jvm.functions.Function0;

/** Chart touch and cache log message, built only when verbose logging is on. */
public final class ScrollStoppedEvent implements Function0<String> {
    public final HmTouchManager touch;

    public ScrollStoppedEvent(HmTouchManager touch) {
        this.touch = touch;
    }

    @Override
    public String invoke() {
        return "scroller stopped, handled " + touch.scrollStopHandled;
    }
}
