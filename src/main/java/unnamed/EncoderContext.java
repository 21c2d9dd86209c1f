/*
 * Holds the encoding state for one message. This is the message narrowed to ISO-8859-1 chars, a
 * cursor pos, the codewords written so far, and a cached SymbolInfo sized to hold them. Encoders
 * advance pos and append codewords. skipAtEnd shortens the message end seen by the remaining-count
 * and has-more checks.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

public final class EncoderContext {
    public final StringBuilder codewords;
    public int pos;
    public int lastEncodation;

    public final String msg;

    public SymbolShapeHint shape;

    public int skipAtEnd;

    public SymbolInfo symbolInfoCache;
    public Dimension newSymbolInfo;
    public Dimension symbolInfo;

    public EncoderContext(String msg) {
        byte[] bytes = msg.getBytes(StandardCharsets.ISO_8859_1);
        StringBuilder sb = new StringBuilder(bytes.length);
        int length = bytes.length;
        for (int i = 0; i < length; i++) {
            char ch = (char) (bytes[i] & 0xff);
            // An unmappable char becomes a '?' byte, so a '?' byte where the source char is not
            // '?' means the char is outside ISO-8859-1. For example, "é€" yields bytes E9 and '?',
            // and index 1 holds '€', so the constructor throws.
            if (ch == '?' && msg.charAt(i) != '?') {
                throw new IllegalArgumentException("Message contains characters outside ISO-8859-1 encoding.");
            }
            sb.append(ch);
        }
        this.msg = sb.toString();
        shape = SymbolShapeHint.FORCE_NONE;
        this.codewords = new StringBuilder(msg.length());
        lastEncodation = -1;
    }

    /**
     * @return the number of codewords written so far
     */
    public int getCodewordCount() {
        return this.codewords.length();
    }


    /**
     * @return the current character under the cursor
     */
    public char getCurrentChar() {
        return msg.charAt(pos);
    }

    /**
     * @return the number of remaining characters in the message
     */
    public int getRemainingCharacters() {
        return msg.length() - skipAtEnd - pos;
    }

    /**
     * @return true if there are more characters to be encoded
     */
    public boolean hasMoreCharacters() {
        return pos < msg.length() - skipAtEnd;
    }

    public void updateSymbolInfo() {
        updateSymbolInfo(getCodewordCount());
    }

    public void updateSymbolInfo(int len) {
        // The lookup runs again only when nothing is cached or len exceeds the cached data
        // capacity. For example, with capacity 8, len 8 keeps the cache and len 9 looks up a new
        // symbol.
        if (symbolInfoCache == null || len > symbolInfoCache.dataCapacity) {
            symbolInfoCache = SymbolInfo.lookup(len, shape, symbolInfo, newSymbolInfo, true);
        }
    }

}
