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
    /** The app as the legal pages' server knows it: name, platform, version and build, set by the host. */
    public static String appName;
    public static String appPlatform = "android";
    public static String clientVersion;
    public static String clientBuild;
}
