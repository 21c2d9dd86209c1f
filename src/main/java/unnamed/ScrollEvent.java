package unnamed;

import kotlin.jvm.functions.Function0;

/** Chart touch and cache log message, built only when verbose logging is on. */
public final class ScrollEvent implements Function0<String> {
    public final HmTouchManager touch;

    public ScrollEvent(HmTouchManager touch) {
        this.touch = touch;
    }

    @Override
    public String invoke() {
        return "scrolling to " + touch.scroller.getCurrX();
    }
}
