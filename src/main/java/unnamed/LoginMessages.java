package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** The log line of a local login's successful token exchange. */
public final class LoginMessages extends Lambda implements Function0 {
    public static final LoginMessages INSTANCE = new LoginMessages();

    public LoginMessages() {
        super(0);
    }

    @Override
    public Object invoke() {
        return "loginBySecurity success";
    }
}
