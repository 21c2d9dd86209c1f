package unnamed;

import kotlin.jvm.functions.Function0;

/** Chart renderer log message: line mode. */
public final class LineModeLog implements Function0<String> {
    public static final LineModeLog INSTANCE = new LineModeLog();

    @Override
    public String invoke() {
        return "line mode";
    }
}
