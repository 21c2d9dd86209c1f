package unnamed;

/** The account screens' way to the host: its account delegate, device parameters and settings, as Koin holds them. */
public final class AppContext {
    private AppContext() {
    }

    public static AccountDelegate2 getAccountService() {
        return TimeUtils.getAccountProvider();
    }

    public static CommonParams getDeviceService() {
        return TimeUtils.getChannelConfig();
    }

    public static ConfigParams getAppConfig() {
        return TimeUtils.getConfig();
    }
}
