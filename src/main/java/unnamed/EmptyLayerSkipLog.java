package unnamed;

import kotlin.jvm.functions.Function0;

/** Chart renderer log message: empty layer skip. */
public final class EmptyLayerSkipLog implements Function0<String> {
    public static final EmptyLayerSkipLog INSTANCE = new EmptyLayerSkipLog();

    @Override
    public String invoke() {
        return "empty layer skip";
    }
}
