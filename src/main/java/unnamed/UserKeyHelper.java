package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Turns a user id into a string that is safe in a file name (URL-safe Base64, no padding). */
public final class UserKeyHelper {
    private UserKeyHelper() {
    }

    public static String encode(String userId) {
        return Base64.encodeToString(userId.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
