package unnamed;

import android.util.Base64;

/** Base64 decoding of text. */
public final class Base64Util {
    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
