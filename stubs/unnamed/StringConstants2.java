package unnamed;

/** Stand-in for the map SDK's second copy of its byte and text helpers (see StringDecoder). */
public class StringConstants2 extends StringDecoder {
    public static String bytesToHex(byte[] bytes) {
        return toHexString(bytes);
    }
}
