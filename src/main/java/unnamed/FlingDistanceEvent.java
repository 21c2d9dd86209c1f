package unnamed;

import kotlin.jvm.functions.Function0;

/** Chart touch and cache log message, built only when verbose logging is on. */
public final class FlingDistanceEvent implements Function0<String> {
    public final int distance;

    public FlingDistanceEvent(int distance) {
        this.distance = distance;
    }

    @Override
    public String invoke() {
        return "fling distance " + distance;
    }
}
