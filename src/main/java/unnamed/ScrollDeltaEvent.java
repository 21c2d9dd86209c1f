package unnamed;

import kotlin.jvm.functions.Function0;

/** Chart touch and cache log message, built only when verbose logging is on. */
public final class ScrollDeltaEvent implements Function0<String> {
    public final float delta;

    public ScrollDeltaEvent(float delta) {
        this.delta = delta;
    }

    @Override
    public String invoke() {
        return "scroll delta " + delta;
    }
}
