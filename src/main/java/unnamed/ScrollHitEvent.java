package unnamed;

import kotlin.jvm.functions.Function0;

/** Chart touch and cache log message, built only when verbose logging is on. */
public final class ScrollHitEvent implements Function0<String> {
    public final ChartPosition position;

    public ScrollHitEvent(ChartPosition position) {
        this.position = position;
    }

    @Override
    public String invoke() {
        return "scrub hit " + position;
    }
}
