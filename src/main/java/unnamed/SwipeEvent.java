package unnamed;

import kotlin.jvm.functions.Function0;

/** Chart touch and cache log message, built only when verbose logging is on. */
public final class SwipeEvent implements Function0<String> {
    public final HmTouchManager touch;
    public final int x;

    public SwipeEvent(HmTouchManager touch, int x) {
        this.touch = touch;
        this.x = x;
    }

    @Override
    public String invoke() {
        return "not a swipe yet: " + x + " from " + touch.downX;
    }
}
