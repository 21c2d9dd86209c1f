package unnamed;

/** Phone-number login is offered when the host app serves users in China only. */
public final class PhoneLoginConfig {
    private PhoneLoginConfig() {
    }

    public static boolean isEnabled() {
        return TimeUtils.getAccountProvider().isChineseOnly();
    }
}
