package unnamed;

import kotlin.jvm.functions.Function0;

/** LoginManager.getUserStatus's log line for status 1. */
public final class StatusOneLog implements Function0<String> {
    public static final StatusOneLog INSTANCE = new StatusOneLog();

    @Override
    public String invoke() {
        return "user status: 1 (logged in, profile incomplete)";
    }
}
