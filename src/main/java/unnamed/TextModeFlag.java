/*
 * Three shared constants, told apart by identity and compared with == because the class defines no
 * equals.
 */
package unnamed;

public class TextModeFlag {
    public static final TextModeFlag WITH_U_AND_COLON = new TextModeFlag("WITH_U_AND_COLON");
    public static final TextModeFlag WITH_V = new TextModeFlag("WITH_V");
    public static final TextModeFlag WITH_U_UNICODE = new TextModeFlag("WITH_U_UNICODE");

    public TextModeFlag(String name) {
    }
}
