package unnamed;

import kotlin.jvm.functions.Function0;

/** Chart renderer log message: line fill. */
public final class LineFillLog implements Function0<String> {
    public static final LineFillLog INSTANCE = new LineFillLog();

    @Override
    public String invoke() {
        return "line fill";
    }
}
