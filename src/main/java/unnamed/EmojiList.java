/*
 * Holds a fixed, ordered table of Emojicon objects, built once when the class is first
 * initialised. Entries are created in three ways: fromCodePoint takes an int code point above the
 * 16-bit char range, fromChar takes one char from the Basic Multilingual Plane, and fromChars
 * takes a String. Each fromChars string here holds four UTF-16 units, which form two surrogate
 * pairs and therefore two code points in one entry.
 */
package unnamed;

import io.github.rockerhieu.emojicon.emoji.Emojicon;

/**
 * The table is the only member, and the class adds no lookup logic, so callers index the array
 * directly.
 */
public class EmojiList {
    /**
     * Order matters to anything that reads by index, because inserting an entry shifts every later
     * index by one. Every factory call runs during static initialisation, so an exception from any
     * one of them makes the whole class fail to initialise. Entries made with fromChars must be
     * given surrogate pairs in the string, because a single code point above the char range cannot
     * fit in one char.
     */
    public static final Emojicon[] emojis = {Emojicon.fromCodePoint(127968), Emojicon.fromCodePoint(127969),
            Emojicon.fromCodePoint(127979), Emojicon.fromCodePoint(127970), Emojicon.fromCodePoint(127971),
            Emojicon.fromCodePoint(127973), Emojicon.fromCodePoint(127974), Emojicon.fromCodePoint(127978),
            Emojicon.fromCodePoint(127977), Emojicon.fromCodePoint(127976), Emojicon.fromCodePoint(128146),
            Emojicon.fromChar('\u26ea'), Emojicon.fromCodePoint(127980), Emojicon.fromCodePoint(127972),
            Emojicon.fromCodePoint(127751), Emojicon.fromCodePoint(127750), Emojicon.fromCodePoint(127983),
            Emojicon.fromCodePoint(127984), Emojicon.fromChar('\u26fa'), Emojicon.fromCodePoint(127981),
            Emojicon.fromCodePoint(128508), Emojicon.fromCodePoint(128510), Emojicon.fromCodePoint(128507),
            Emojicon.fromCodePoint(127748), Emojicon.fromCodePoint(127749), Emojicon.fromCodePoint(127747),
            Emojicon.fromCodePoint(128509), Emojicon.fromCodePoint(127753), Emojicon.fromCodePoint(127904),
            Emojicon.fromCodePoint(127905), Emojicon.fromChar('\u26f2'), Emojicon.fromCodePoint(127906),
            Emojicon.fromCodePoint(128674), Emojicon.fromChar('\u26f5'), Emojicon.fromCodePoint(128676),
            Emojicon.fromCodePoint(128675), Emojicon.fromChar('\u2693'), Emojicon.fromCodePoint(128640),
            Emojicon.fromChar('\u2708'), Emojicon.fromCodePoint(128186), Emojicon.fromCodePoint(128641),
            Emojicon.fromCodePoint(128642), Emojicon.fromCodePoint(128650), Emojicon.fromCodePoint(128649),
            Emojicon.fromCodePoint(128670), Emojicon.fromCodePoint(128646), Emojicon.fromCodePoint(128644),
            Emojicon.fromCodePoint(128645), Emojicon.fromCodePoint(128648), Emojicon.fromCodePoint(128647),
            Emojicon.fromCodePoint(128669), Emojicon.fromCodePoint(128651), Emojicon.fromCodePoint(128643),
            Emojicon.fromCodePoint(128654), Emojicon.fromCodePoint(128652), Emojicon.fromCodePoint(128653),
            Emojicon.fromCodePoint(128665), Emojicon.fromCodePoint(128664), Emojicon.fromCodePoint(128663),
            Emojicon.fromCodePoint(128661), Emojicon.fromCodePoint(128662), Emojicon.fromCodePoint(128667),
            Emojicon.fromCodePoint(128666), Emojicon.fromCodePoint(128680), Emojicon.fromCodePoint(128659),
            Emojicon.fromCodePoint(128660), Emojicon.fromCodePoint(128658), Emojicon.fromCodePoint(128657),
            Emojicon.fromCodePoint(128656), Emojicon.fromCodePoint(128690), Emojicon.fromCodePoint(128673),
            Emojicon.fromCodePoint(128671), Emojicon.fromCodePoint(128672), Emojicon.fromCodePoint(128668),
            Emojicon.fromCodePoint(128136), Emojicon.fromCodePoint(128655), Emojicon.fromCodePoint(127915),
            Emojicon.fromCodePoint(128678), Emojicon.fromCodePoint(128677), Emojicon.fromChar('\u26a0'),
            Emojicon.fromCodePoint(128679), Emojicon.fromCodePoint(128304), Emojicon.fromChar('\u26fd'),
            Emojicon.fromCodePoint(127982), Emojicon.fromCodePoint(127920), Emojicon.fromChar('\u2668'),
            Emojicon.fromCodePoint(128511), Emojicon.fromCodePoint(127914), Emojicon.fromCodePoint(127917),
            Emojicon.fromCodePoint(128205), Emojicon.fromCodePoint(128681),
            Emojicon.fromChars("\ud83c\uddef\ud83c\uddf5"), Emojicon.fromChars("\ud83c\uddf0\ud83c\uddf7"),
            Emojicon.fromChars("\ud83c\udde9\ud83c\uddea"), Emojicon.fromChars("\ud83c\udde8\ud83c\uddf3"),
            Emojicon.fromChars("\ud83c\uddfa\ud83c\uddf8"), Emojicon.fromChars("\ud83c\uddeb\ud83c\uddf7"),
            Emojicon.fromChars("\ud83c\uddea\ud83c\uddf8"), Emojicon.fromChars("\ud83c\uddee\ud83c\uddf9"),
            Emojicon.fromChars("\ud83c\uddf7\ud83c\uddfa"), Emojicon.fromChars("\ud83c\uddec\ud83c\udde7")};
}
