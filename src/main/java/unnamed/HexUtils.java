package unnamed;

import okio.ByteString;

/**
 * Bytes shown as lower-case hex, by okio's ByteString.
 */
public final class HexUtils {

    private final ByteString bytes;

    private HexUtils(ByteString bytes) {
        this.bytes = bytes;
    }

    public static HexUtils bytesOf(byte[] data) {
        return new HexUtils(ByteString.of(data));
    }

    public String toHex() {
        return bytes.hex();
    }
}
