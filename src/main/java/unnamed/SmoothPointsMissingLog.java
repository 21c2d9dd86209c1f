package unnamed;

import kotlin.jvm.functions.Function0;

/** Chart renderer log message: smooth points missing. */
public final class SmoothPointsMissingLog implements Function0<String> {
    public static final SmoothPointsMissingLog INSTANCE = new SmoothPointsMissingLog();

    @Override
    public String invoke() {
        return "smooth points missing";
    }
}
