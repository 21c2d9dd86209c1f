package unnamed;

import com.google.gson.annotations.SerializedName;
/**
 * Every field is static, so each value is shared across the whole process.
 */
public class AppConfig {
    public static transient String accessToken;
    /** The platform the legal pages' server is told about. */
    public static String appPlatform = "android";
    @SerializedName("appId")
    public static long appId = 0;
    public static transient int expiresIn;
    public static transient String nickname;
    public static transient String refreshToken;
    public static transient String userId;
}
