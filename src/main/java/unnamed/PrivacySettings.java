package unnamed;

/** Whether the registration screen still has to show its privacy notice (until the user has read it once). */
public final class PrivacySettings {
    static final String KEY_NOTICE_READ = "register_privacy_notice_read";

    private PrivacySettings() {
    }

    public static boolean needsNotice() {
        return !LoginStore.getPrefs().getBoolean(KEY_NOTICE_READ, false);
    }
}
