package unnamed;

/**
 * Kotlin's string functions (kotlin.text.StringsKt) under the names the code calls them by. The
 * last int is Kotlin's mask of arguments left at their default, counted after the text (1, 2, 4 ...).
 */
public final class StringsKt {
    private StringsKt() {
    }

    public static boolean p(String first, String second, boolean ignoreCase, int defaults) {
        return kotlin.text.StringsKt.equals(first, second, (defaults & 2) == 0 && ignoreCase);
    }

    public static boolean textEquals(String first, String second, boolean ignoreCase, int defaults) {
        return p(first, second, ignoreCase, defaults);
    }

    public static boolean matches(String first, String second, boolean ignoreCase, int defaults) {
        return p(first, second, ignoreCase, defaults);
    }

    public static boolean contains$default(CharSequence text, CharSequence other, boolean ignoreCase, int defaults) {
        return kotlin.text.StringsKt.contains(text, other, (defaults & 2) == 0 && ignoreCase);
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase, int defaults) {
        return contains$default(text, other, ignoreCase, defaults);
    }

    public static boolean containsText(CharSequence text, CharSequence other, boolean ignoreCase, int defaults) {
        return contains$default(text, other, ignoreCase, defaults);
    }

    public static String replace(String text, String oldValue, String newValue, boolean ignoreCase, int defaults) {
        return kotlin.text.StringsKt.replace(text, oldValue, newValue, (defaults & 4) == 0 && ignoreCase);
    }

    public static int indexOf(CharSequence text, String other, int startIndex, boolean ignoreCase, int defaults) {
        return kotlin.text.StringsKt.indexOf(text, other, (defaults & 2) == 0 ? startIndex : 0,
                (defaults & 4) == 0 && ignoreCase);
    }

    public static boolean isBlank(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }
}
