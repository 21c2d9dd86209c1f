package unnamed;

/** The string builders that generated toString methods start from. */
public final class StringHelper {
    private StringHelper() {
    }

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }
}
