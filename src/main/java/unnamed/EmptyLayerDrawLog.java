package unnamed;

import kotlin.jvm.functions.Function0;

/** Chart renderer log message: empty layer draw. */
public final class EmptyLayerDrawLog implements Function0<String> {
    public static final EmptyLayerDrawLog INSTANCE = new EmptyLayerDrawLog();

    @Override
    public String invoke() {
        return "empty layer draw";
    }
}
