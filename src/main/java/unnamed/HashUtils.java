/*
 * Turns a string into a lowercase hexadecimal SHA-256 digest. A null or empty input returns an
 * empty string. If hashing fails, a random UUID is returned, so in that case the same input gives
 * a different result on every call.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.UUID;

import javax.crypto.SecretKeyFactory;

public class HashUtils {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final byte[] SALT_BYTES = "SALT_PLACEHOLDER".getBytes(UTF_8);

    @NonNull
    public static String sha256Hex(@Nullable String origin) {
        String result = "";
        if (origin != null && !origin.isEmpty()) {
            try {
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                // getBytes() with no argument uses the platform default charset, not the UTF_8
                // constant above, so non-ASCII input hashes according to that default.
                digest.update(origin.getBytes());
                byte[] data = digest.digest();

                StringBuilder builder = new StringBuilder();
                for (byte b : data) {
                    // Masking with 0xFF turns a signed byte into 0..255, so -1 yields "ff" and not
                    // a negative hex string.
                    int i = b & 0xFF;
                    String hex = Integer.toHexString(i);
                    // One-digit values are padded: 10 gives "a", then "0a". This keeps each byte
                    // at two characters and the whole digest at 64.
                    if (hex.length() == 1)
                        hex = "0" + hex;
                    builder.append(hex);
                }
                result = builder.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached only after a failed digest, because a successful digest of a non-empty input
            // is never empty.
            if (result.isEmpty()) return uuid();
        }
        return result;
    }

    private static String uuid() {
        return UUID.randomUUID().toString();
    }


    public static volatile HashUtils instance = null;

    public final Object lock = new Object();

    public volatile SecretKeyFactory keyFactory = null;

}
