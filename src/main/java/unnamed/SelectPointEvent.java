package unnamed;

import kotlin.jvm.functions.Function0;

/** Chart touch and cache log message, built only when verbose logging is on. */
public final class SelectPointEvent implements Function0<String> {
    public final ChartPosition position;

    public SelectPointEvent(ChartPosition position) {
        this.position = position;
    }

    @Override
    public String invoke() {
        return "tap on " + position;
    }
}
