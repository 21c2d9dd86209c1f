package unnamed;

import okio.ByteString;

/**
 * Bytes shown as lower-case hex, by okio's ByteString.
 */
public final class v63 {

    private final ByteString bytes;

    private v63(ByteString bytes) {
        this.bytes = bytes;
    }

    public static v63 j(byte[] data) {
        return new v63(ByteString.of(data));
    }

    public String h() {
        return bytes.hex();
    }
}
