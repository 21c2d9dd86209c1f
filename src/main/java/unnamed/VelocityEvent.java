package unnamed;

import kotlin.jvm.functions.Function0;

/** Chart touch and cache log message, built only when verbose logging is on. */
public final class VelocityEvent implements Function0<String> {
    public final HmTouchManager touch;
    public final int velocityX;

    public VelocityEvent(HmTouchManager touch, int velocityX) {
        this.touch = touch;
        this.velocityX = velocityX;
    }

    @Override
    public String invoke() {
        return "velocity " + velocityX + " (min " + touch.minFlingVelocity + ")";
    }
}
