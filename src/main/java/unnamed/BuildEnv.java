package unnamed;

/** The build flavor the start-up names (DefaultExternalInitializer), and the sign-in tokens kept for the app (AppConfig). */
public final class BuildEnv {
    public static String flavor;

    private BuildEnv() {
    }

    public static void syncTokens(String refreshToken, String accessToken, String userId, long expiresIn) {
        AppConfig.refreshToken = refreshToken;
        AppConfig.accessToken = accessToken;
        AppConfig.userId = userId;
        AppConfig.expiresIn = (int) expiresIn;
    }
}
