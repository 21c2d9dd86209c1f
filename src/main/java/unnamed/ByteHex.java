package unnamed;

import okio.ByteString;

/**
 * Bytes shown as lower-case hex, by okio's ByteString.
 */
public final class ByteHex {

    private final ByteString bytes;

    private ByteHex(ByteString bytes) {
        this.bytes = bytes;
    }

    public static ByteHex wrap(byte[] data) {
        return new ByteHex(ByteString.of(data));
    }

    public String toHex() {
        return bytes.hex();
    }
}
