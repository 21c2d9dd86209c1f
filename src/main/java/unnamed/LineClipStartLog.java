package unnamed;

import kotlin.jvm.functions.Function0;

/** Chart renderer log message: line clip start. */
public final class LineClipStartLog implements Function0<String> {
    public static final LineClipStartLog INSTANCE = new LineClipStartLog();

    @Override
    public String invoke() {
        return "line clip start";
    }
}
