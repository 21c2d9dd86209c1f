package unnamed;

import kotlin.jvm.functions.Function0;

/** The log line of a session message from the server. */
public final class LogoutLogMessage implements Function0<String> {
    public final String data;

    public LogoutLogMessage(String data) {
        this.data = data;
    }

    @Override
    public String invoke() {
        return "session message: " + data;
    }
}
