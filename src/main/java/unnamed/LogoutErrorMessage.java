package unnamed;

import kotlin.jvm.functions.Function0;

/** The log line of a session message that could not be read. */
public final class LogoutErrorMessage implements Function0<String> {
    public static final LogoutErrorMessage instance = new LogoutErrorMessage();

    @Override
    public String invoke() {
        return "session message not readable";
    }
}
