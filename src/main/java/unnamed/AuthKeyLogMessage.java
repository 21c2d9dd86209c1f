package unnamed;

import kotlin.jvm.functions.Function0;

/** The log line before the stack of a failed device auth-key upload. */
public final class AuthKeyLogMessage implements Function0<String> {
    public static final AuthKeyLogMessage INSTANCE = new AuthKeyLogMessage();

    @Override
    public String invoke() {
        return "addAuthKey failed";
    }
}
