/*
 * Holds one fixed, ordered table of emoji built from the emojicon library, created once when the
 * class is first initialized.
 */
package unnamed;

import androidx.annotation.Keep;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

public class EmojiTable {
    /**
     * Array order is the only order the table has, so any code that picks an emoji by position
     * depends on it. Inserting or removing an entry shifts every later index. Each fromCodePoint
     * value here lies above 0xFFFF and so cannot be written as a single Java char literal. The few
     * fromChar entries each fit in one char. The trailing comma before the closing brace is legal
     * Java and adds no element. The reference is final but the elements can still be replaced
     * through it.
     */
    public static final Emojicon[] emojis = {Emojicon.fromCodePoint(0x1F604), Emojicon.fromCodePoint(0x1F603), Emojicon.fromCodePoint(0x1F600),
            Emojicon.fromCodePoint(0x1F60A), Emojicon.fromChar('☺'), Emojicon.fromCodePoint(0x1F609), Emojicon.fromCodePoint(0x1F60D),
            Emojicon.fromCodePoint(0x1F618), Emojicon.fromCodePoint(0x1F61A), Emojicon.fromCodePoint(0x1F617), Emojicon.fromCodePoint(0x1F619), Emojicon.fromCodePoint(0x1F61C),
            Emojicon.fromCodePoint(0x1F61D), Emojicon.fromCodePoint(0x1F61B), Emojicon.fromCodePoint(0x1F633), Emojicon.fromCodePoint(0x1F601), Emojicon.fromCodePoint(0x1F614),
            Emojicon.fromCodePoint(0x1F60C), Emojicon.fromCodePoint(0x1F612), Emojicon.fromCodePoint(0x1F61E), Emojicon.fromCodePoint(0x1F623), Emojicon.fromCodePoint(0x1F622),
            Emojicon.fromCodePoint(0x1F602), Emojicon.fromCodePoint(0x1F62D), Emojicon.fromCodePoint(0x1F62A), Emojicon.fromCodePoint(0x1F625), Emojicon.fromCodePoint(0x1F630),
            Emojicon.fromCodePoint(0x1F605), Emojicon.fromCodePoint(0x1F613), Emojicon.fromCodePoint(0x1F629), Emojicon.fromCodePoint(0x1F62B), Emojicon.fromCodePoint(0x1F628),
            Emojicon.fromCodePoint(0x1F631), Emojicon.fromCodePoint(0x1F620), Emojicon.fromCodePoint(0x1F621), Emojicon.fromCodePoint(0x1F624), Emojicon.fromCodePoint(0x1F616),
            Emojicon.fromCodePoint(0x1F606), Emojicon.fromCodePoint(0x1F60B), Emojicon.fromCodePoint(0x1F637), Emojicon.fromCodePoint(0x1F60E), Emojicon.fromCodePoint(0x1F634),
            Emojicon.fromCodePoint(0x1F635), Emojicon.fromCodePoint(0x1F632), Emojicon.fromCodePoint(0x1F61F), Emojicon.fromCodePoint(0x1F626), Emojicon.fromCodePoint(0x1F627),
            Emojicon.fromCodePoint(0x1F608), Emojicon.fromCodePoint(0x1F47F), Emojicon.fromCodePoint(0x1F62E), Emojicon.fromCodePoint(0x1F62C), Emojicon.fromCodePoint(0x1F610),
            Emojicon.fromCodePoint(0x1F615), Emojicon.fromCodePoint(0x1F62F), Emojicon.fromCodePoint(0x1F636), Emojicon.fromCodePoint(0x1F607), Emojicon.fromCodePoint(0x1F60F),
            Emojicon.fromCodePoint(0x1F611), Emojicon.fromCodePoint(0x1F472), Emojicon.fromCodePoint(0x1F473), Emojicon.fromCodePoint(0x1F46E), Emojicon.fromCodePoint(0x1F477),
            Emojicon.fromCodePoint(0x1F482), Emojicon.fromCodePoint(0x1F476), Emojicon.fromCodePoint(0x1F466), Emojicon.fromCodePoint(0x1F467), Emojicon.fromCodePoint(0x1F468),
            Emojicon.fromCodePoint(0x1F469), Emojicon.fromCodePoint(0x1F474), Emojicon.fromCodePoint(0x1F475), Emojicon.fromCodePoint(0x1F471), Emojicon.fromCodePoint(0x1F47C),
            Emojicon.fromCodePoint(0x1F478), Emojicon.fromCodePoint(0x1F63A), Emojicon.fromCodePoint(0x1F638), Emojicon.fromCodePoint(0x1F63B), Emojicon.fromCodePoint(0x1F63D),
            Emojicon.fromCodePoint(0x1F63C), Emojicon.fromCodePoint(0x1F640), Emojicon.fromCodePoint(0x1F63F), Emojicon.fromCodePoint(0x1F639), Emojicon.fromCodePoint(0x1F63E),
            Emojicon.fromCodePoint(0x1F479), Emojicon.fromCodePoint(0x1F47A), Emojicon.fromCodePoint(0x1F648), Emojicon.fromCodePoint(0x1F649), Emojicon.fromCodePoint(0x1F64A),
            Emojicon.fromCodePoint(0x1F480), Emojicon.fromCodePoint(0x1F47D), Emojicon.fromCodePoint(0x1F4A9), Emojicon.fromCodePoint(0x1F525), Emojicon.fromChar('✨'),
            Emojicon.fromCodePoint(0x1F31F), Emojicon.fromCodePoint(0x1F4AB), Emojicon.fromCodePoint(0x1F4A5), Emojicon.fromCodePoint(0x1F4A2), Emojicon.fromCodePoint(0x1F4A6),
            Emojicon.fromCodePoint(0x1F4A7), Emojicon.fromCodePoint(0x1F4A4), Emojicon.fromCodePoint(0x1F4A8), Emojicon.fromCodePoint(0x1F442), Emojicon.fromCodePoint(0x1F440),
            Emojicon.fromCodePoint(0x1F443), Emojicon.fromCodePoint(0x1F445), Emojicon.fromCodePoint(0x1F444), Emojicon.fromCodePoint(0x1F44D), Emojicon.fromCodePoint(0x1F44E),
            Emojicon.fromCodePoint(0x1F44C), Emojicon.fromCodePoint(0x1F44A), Emojicon.fromChar('✊'), Emojicon.fromChar('✌'), Emojicon.fromCodePoint(0x1F44B),
            Emojicon.fromChar('✋'), Emojicon.fromCodePoint(0x1F450), Emojicon.fromCodePoint(0x1F446), Emojicon.fromCodePoint(0x1F447), Emojicon.fromCodePoint(0x1F449),
            Emojicon.fromCodePoint(0x1F448), Emojicon.fromCodePoint(0x1F64C), Emojicon.fromCodePoint(0x1F64F), Emojicon.fromChar('☝'), Emojicon.fromCodePoint(0x1F44F),
            Emojicon.fromCodePoint(0x1F4AA), Emojicon.fromCodePoint(0x1F6B6), Emojicon.fromCodePoint(0x1F3C3), Emojicon.fromCodePoint(0x1F483), Emojicon.fromCodePoint(0x1F46B),
            Emojicon.fromCodePoint(0x1F46A), Emojicon.fromCodePoint(0x1F46C), Emojicon.fromCodePoint(0x1F46D), Emojicon.fromCodePoint(0x1F48F), Emojicon.fromCodePoint(0x1F491),
            Emojicon.fromCodePoint(0x1F46F), Emojicon.fromCodePoint(0x1F646), Emojicon.fromCodePoint(0x1F645), Emojicon.fromCodePoint(0x1F481), Emojicon.fromCodePoint(0x1F64B),
            Emojicon.fromCodePoint(0x1F486), Emojicon.fromCodePoint(0x1F487), Emojicon.fromCodePoint(0x1F485), Emojicon.fromCodePoint(0x1F470), Emojicon.fromCodePoint(0x1F64E),
            Emojicon.fromCodePoint(0x1F64D), Emojicon.fromCodePoint(0x1F647), Emojicon.fromCodePoint(0x1F3A9), Emojicon.fromCodePoint(0x1F451), Emojicon.fromCodePoint(0x1F452),
            Emojicon.fromCodePoint(0x1F45F), Emojicon.fromCodePoint(0x1F45E), Emojicon.fromCodePoint(0x1F461), Emojicon.fromCodePoint(0x1F460), Emojicon.fromCodePoint(0x1F462),
            Emojicon.fromCodePoint(0x1F455), Emojicon.fromCodePoint(0x1F454), Emojicon.fromCodePoint(0x1F45A), Emojicon.fromCodePoint(0x1F457), Emojicon.fromCodePoint(0x1F3BD),
            Emojicon.fromCodePoint(0x1F456), Emojicon.fromCodePoint(0x1F458), Emojicon.fromCodePoint(0x1F459), Emojicon.fromCodePoint(0x1F4BC), Emojicon.fromCodePoint(0x1F45C),
            Emojicon.fromCodePoint(0x1F45D), Emojicon.fromCodePoint(0x1F45B), Emojicon.fromCodePoint(0x1F453), Emojicon.fromCodePoint(0x1F380), Emojicon.fromCodePoint(0x1F302),
            Emojicon.fromCodePoint(0x1F484), Emojicon.fromCodePoint(0x1F49B), Emojicon.fromCodePoint(0x1F499), Emojicon.fromCodePoint(0x1F49C), Emojicon.fromCodePoint(0x1F49A),
            Emojicon.fromChar('❤'), Emojicon.fromCodePoint(0x1F494), Emojicon.fromCodePoint(0x1F497), Emojicon.fromCodePoint(0x1F493), Emojicon.fromCodePoint(0x1F495),
            Emojicon.fromCodePoint(0x1F496), Emojicon.fromCodePoint(0x1F49E), Emojicon.fromCodePoint(0x1F498), Emojicon.fromCodePoint(0x1F48C), Emojicon.fromCodePoint(0x1F48B),
            Emojicon.fromCodePoint(0x1F48D), Emojicon.fromCodePoint(0x1F48E), Emojicon.fromCodePoint(0x1F464), Emojicon.fromCodePoint(0x1F465), Emojicon.fromCodePoint(0x1F4AC),
            Emojicon.fromCodePoint(0x1F463), Emojicon.fromCodePoint(0x1F4AD),};
}
