package unnamed;

/**
 * The goal sync the login asks for. The user's goals live in the settings row (SettingsConfig),
 * which PersonInfoManager already stores, so there is nothing more to send.
 */
public final class GoalSyncer {
    private GoalSyncer() {
    }

    public static void sync(boolean force, WebRequestListener listener) {
        LogKt.logInfoFormatted("GoalSyncer", "goals are kept in the settings row; force=" + force);
    }
}
