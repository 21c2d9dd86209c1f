package unnamed;

/**
 * The app's global switches as this build sets them: the config is on, with no debug or trace
 * output, an opaque title bar in the dark style, and neither the UX agreement nor the login-type
 * toggle.
 */
public final class GlobalConfigImpl {

    private GlobalConfigImpl() {
    }

    public static boolean isEnabled(GlobalConfigHandler.GlobalConfig config) {
        return true;
    }

    public static boolean isDebugMode(GlobalConfigHandler.GlobalConfig config) {
        return false;
    }

    public static boolean isTraceEnabled(GlobalConfigHandler.GlobalConfig config) {
        return false;
    }

    public static boolean isTranslucent(GlobalConfigHandler.GlobalConfig config) {
        return false;
    }

    public static boolean isLightTitle(GlobalConfigHandler.GlobalConfig config) {
        return false;
    }

    public static boolean isUxAgreementEnabled(GlobalConfigHandler.GlobalConfig config) {
        return false;
    }

    public static boolean isLoginTypeToggleEnabled(GlobalConfigHandler.GlobalConfig config) {
        return false;
    }
}
