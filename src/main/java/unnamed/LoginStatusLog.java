/*
 * A stateless singleton lambda that returns a fixed message for the uninitialised login status.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
public final class LoginStatusLog implements Function0 {
    public static final LoginStatusLog INSTANCE = new LoginStatusLog();

    @Override
    public final Object invoke() {
        return "login_status:USER_STATUS_UNINIT";
    }
}
