package com.normezo.kwatchmanager.network.codec;

/**
 * Byte and text helpers of the socket codec: the length prefix of a framed field and the escaping
 * of a value written into a hand-built JSON request.
 */
public final class Util {

    private Util() {
    }

    /** The int as four bytes, most significant first, as the server reads a length prefix. */
    public static byte[] wrapInt(int value) {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    /** The text escaped for use inside a JSON string literal. */
    public static String string2Json(String text) {
        StringBuilder sb = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '/': sb.append("\\/"); break;
                case '\b': sb.append("\\b"); break;
                case '\f': sb.append("\\f"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }
}
