package unnamed;

import kotlin.jvm.functions.Function0;

/** Chart renderer log message: single point. */
public final class SinglePointLog implements Function0<String> {
    public static final SinglePointLog INSTANCE = new SinglePointLog();

    @Override
    public String invoke() {
        return "single point";
    }
}
