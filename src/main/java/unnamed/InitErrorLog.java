package unnamed;

import kotlin.jvm.functions.Function0;

/** LoginManager.getUserStatus's log line when the person info could not load. */
public final class InitErrorLog implements Function0<String> {
    public static final InitErrorLog INSTANCE = new InitErrorLog();

    @Override
    public String invoke() {
        return "PersonInfoManager failed to initialise; user status is 0";
    }
}
