package unnamed;

import kotlin.jvm.functions.Function0;

/** Chart renderer log message: line draw. */
public final class LineDrawLog implements Function0<String> {
    public static final LineDrawLog INSTANCE = new LineDrawLog();

    @Override
    public String invoke() {
        return "line draw";
    }
}
