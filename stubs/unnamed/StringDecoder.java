package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.PublicKey;
import java.util.zip.GZIPOutputStream;

/**
 * Stand-in for the map SDK's byte and text helpers that its device-info code calls. The SDK's
 * hidden strings are not decoded: decodeString and findMethod take the text as given. The SDK's
 * own public key is not part of the project, so loadPublicKey gives none.
 */
public class StringDecoder {
    public static final String[] lookupTable = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    public static String decodeString(String text) {
        return text;
    }

    public static byte[] toBytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    public static String toHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(lookupTable[(b >> 4) & 0xf]).append(lookupTable[b & 0xf]);
        }
        return sb.toString();
    }

    public static byte[] compressBytes(byte[] bytes) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        gzip.write(bytes);
        gzip.close();
        return out.toByteArray();
    }

    public static PublicKey loadPublicKey() {
        return null;
    }

    /** The named method of the class, or null where it has none. */
    public static Method findMethod(Class<?> cls, String name, Class<?>... params) {
        try {
            return cls.getDeclaredMethod(name, params);
        } catch (Throwable e) {
            return null;
        }
    }

    /** Writes the length byte, then the bytes. */
    public static void writeField(ByteArrayOutputStream out, byte length, byte[] bytes) {
        out.write(length);
        if (length > 0) {
            out.write(bytes, 0, Math.min(length & 0xff, bytes.length));
        } else if (length < 0) {
            out.write(bytes, 0, Math.min(255, bytes.length));
        }
    }
}
