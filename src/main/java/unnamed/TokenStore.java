package unnamed;

/**
 * The refresh token used when the sign-in gave none, and the one the account server gave with an
 * unregistered third-party account (LoginCallback).
 */
public final class TokenStore {
    public static final String DEFAULT_TOKEN = "";
    public static String refreshToken;

    private TokenStore() {
    }
}
