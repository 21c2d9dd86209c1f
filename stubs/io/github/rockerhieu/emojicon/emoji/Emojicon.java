// Stand-in for the emoji library's emoji value (see EmojiconEditText): one emoji by its code point.
package io.github.rockerhieu.emojicon.emoji;

public class Emojicon {

    private final String emoji;

    private Emojicon(String emoji) {
        this.emoji = emoji;
    }

    public static Emojicon fromCodePoint(int codePoint) {
        return new Emojicon(new String(Character.toChars(codePoint)));
    }

    public String getEmoji() {
        return emoji;
    }
}
