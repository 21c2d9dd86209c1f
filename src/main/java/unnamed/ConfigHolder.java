package unnamed;

/**
 * Process-wide singleton for request settings, plus static volatile device and session fields that
 * any thread can write and read. Strings start empty, platformType starts at -1 and networkType at
 * 0, so unset values must be recognised by those defaults.
 */
public final class ConfigHolder {
    public static final ConfigHolder INSTANCE = new ConfigHolder();
    /** The default request settings (SyncConfig), which this holder always gives. */
    public final SyncConfig defaults = SyncConfig.Defaults.DEFAULT;
    public static volatile byte platformType = -1;
    public static volatile String deviceId = "";
    public static volatile String appVersion = "";
    public static volatile String osVersion = "";
    public static volatile String model = "";
    public static volatile String region = "";
    public static volatile String language = "";
    public static volatile String timeZone = "";
    public static volatile String channel = "";
    public static volatile String userId = "";
    public static volatile String token = "";
    public static volatile int networkType = 0;
    public static volatile String extraInfo = "";
}
