package unnamed;

import com.normezo.passport.Keeper;
import com.normezo.passport.entity.LoginToken;

/**
 * The refresh token used when the sign-in gave none, and the one the account server gave with an
 * unregistered third-party account (LoginCallback).
 */
public final class TokenStore {
    public static final String DEFAULT_TOKEN = "";
    public static String refreshToken;

    private TokenStore() {
    }

    /** Keeps the login token of the phone registration's automatic login (the passport's Keeper). */
    public static void save(LoginToken loginToken) {
        Keeper.saveToken(TimeUtils.getAppContext(), loginToken);
    }
}
