package unnamed;

import kotlin.jvm.functions.Function0;

/** Chart touch and cache log message, built only when verbose logging is on. */
public final class SwipeDeltaEvent implements Function0<String> {
    public final float delta;

    public SwipeDeltaEvent(float delta) {
        this.delta = delta;
    }

    @Override
    public String invoke() {
        return "swipe delta " + delta;
    }
}
