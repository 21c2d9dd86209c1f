package unnamed;

import com.normezo.passport.Keeper;
import com.normezo.passport.entity.LoginToken;

/**
 * The login token the account module keeps (through the passport's Keeper), and the refresh token
 * of a login that came back unregistered.
 */
public final class TokenStore {
    /** Stands for a refresh token that the login did not give. */
    public static final String DEFAULT_TOKEN = "";
    public static String refreshToken;

    private TokenStore() {
    }

    public static void save(LoginToken loginToken) {
        Keeper.saveToken(TimeUtils.getAppContext(), loginToken);
    }
}
