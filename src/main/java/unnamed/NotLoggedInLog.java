package unnamed;

import kotlin.jvm.functions.Function0;

/** LoginManager.getUserStatus's log line for status 0. */
public final class NotLoggedInLog implements Function0<String> {
    public static final NotLoggedInLog INSTANCE = new NotLoggedInLog();

    @Override
    public String invoke() {
        return "user status: 0 (not logged in)";
    }
}
