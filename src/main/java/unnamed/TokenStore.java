package unnamed;

/** The refresh token used when the sign-in gave none. */
public final class TokenStore {
    public static final String DEFAULT_TOKEN = "";

    private TokenStore() {
    }
}
