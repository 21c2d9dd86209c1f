/*
 * Builds a fixed table of 43 Emojicon entries from Unicode code points once, when the class is
 * loaded, and shares it through the static DATA array so callers can pick emoji by position.
 */
package com.normezo.kwatchmanager.entities;

import io.github.rockerhieu.emojicon.emoji.Emojicon;

public class EmojiData {
    /**
     * final fixes only the array reference; any caller can still replace an element. Positions run
     * from 0 to 42 in the order listed, so code that stores or looks up an emoji by index depends
     * on this order not changing.
     */
    public static final Emojicon[] DATA = {
            Emojicon.fromCodePoint(0x1f60a), Emojicon.fromCodePoint(0x1f604), Emojicon.fromCodePoint(0x1f622), Emojicon.fromCodePoint(0x1f62d),
            Emojicon.fromCodePoint(0x1f628), Emojicon.fromCodePoint(0x1f623), Emojicon.fromCodePoint(0x1f621), Emojicon.fromCodePoint(0x1f60c),
            Emojicon.fromCodePoint(0x1f616), Emojicon.fromCodePoint(0x1f614), Emojicon.fromCodePoint(0x1f631), Emojicon.fromCodePoint(0x1f62a),
            Emojicon.fromCodePoint(0x1f60f), Emojicon.fromCodePoint(0x1f613), Emojicon.fromCodePoint(0x1f625), Emojicon.fromCodePoint(0x1f62b),
            Emojicon.fromCodePoint(0x1f609), Emojicon.fromCodePoint(0x1f620), Emojicon.fromCodePoint(0x1f629), Emojicon.fromCodePoint(0x1f632),
            Emojicon.fromCodePoint(0x1f61e), Emojicon.fromCodePoint(0x1f635), Emojicon.fromCodePoint(0x1f630), Emojicon.fromCodePoint(0x1f612),
            Emojicon.fromCodePoint(0x1f60d), Emojicon.fromCodePoint(0x1f624), Emojicon.fromCodePoint(0x1f61c), Emojicon.fromCodePoint(0x1f61d),
            Emojicon.fromCodePoint(0x1f60b), Emojicon.fromCodePoint(0x1f618), Emojicon.fromCodePoint(0x1f61a), Emojicon.fromCodePoint(0x1f637),
            Emojicon.fromCodePoint(0x1f633), Emojicon.fromCodePoint(0x1f603), Emojicon.fromCodePoint(0x1f605), Emojicon.fromCodePoint(0x1f606),
            Emojicon.fromCodePoint(0x1f601), Emojicon.fromCodePoint(0x1f602), Emojicon.fromCodePoint(0x1f64f), Emojicon.fromCodePoint(0x1f48a),
            Emojicon.fromCodePoint(0x1f44d), Emojicon.fromCodePoint(0x1f44f), Emojicon.fromCodePoint(0x1f44c)
    };
}
