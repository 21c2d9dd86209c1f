package unnamed;

/** Appends and arithmetic folded into one call. */
public final class StringHelpers {
    public static String appendAll(StringBuilder sb, String... parts) {
        for (String p : parts) {
            sb.append(p);
        }
        return sb.toString();
    }

    public static StringBuilder builderOf(String s) {
        return new StringBuilder().append(s);
    }

    /** (a - b) * c + d. */
    public static float interpolate(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }
}
