package unnamed;

/** Sums over arrays, as the chart code uses them. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** The sum of the values; 0 for none. */
    public static float sumFloats(float[] values) {
        float sum = 0f;
        if (values != null) {
            for (float value : values) {
                sum += value;
            }
        }
        return sum;
    }
}
