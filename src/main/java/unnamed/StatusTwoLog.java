package unnamed;

import kotlin.jvm.functions.Function0;

/** LoginManager.getUserStatus's log line for status 2. */
public final class StatusTwoLog implements Function0<String> {
    public static final StatusTwoLog INSTANCE = new StatusTwoLog();

    @Override
    public String invoke() {
        return "user status: 2 (logged in, profile complete)";
    }
}
