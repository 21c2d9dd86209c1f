package unnamed;

import com.google.gson.annotations.SerializedName;
/**
 * Every field is static, so each value is shared across the whole process.
 */
public class AppConfig {
    public static transient String accessToken;
    @SerializedName("appId")
    public static long appId = 0;
    public static transient int expiresIn;
    public static transient String nickname;
    public static transient String refreshToken;
    public static transient String userId;

    /** The app's identity as the start-up reads it (DefaultExternalInitializer.initAppConfig). */
    public static String appName;
    public static String hmAppId;
    public static String versionName;
    public static int versionCode;
    public static String channel;
    public static String deviceType;
    /** The platform the legal pages' server is told about. */
    public static String appPlatform = "android";
}
