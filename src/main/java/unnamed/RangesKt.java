/*
 * Integer range helpers. coerceIn clamps a value into a closed range, and until builds an
 * IntRangeValue that runs from the start up to, but not including, the end.
 */
package unnamed;

public class RangesKt {
    /**
     * For example, coerceIn(15, 0, 10) gives 10 and coerceIn(-3, 0, 10) gives 0.
     */
    public static final int coerceIn(int $this$coerceIn, int minimumValue, int maximumValue) {
        if (minimumValue > maximumValue) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + ".");
        }
        if ($this$coerceIn < minimumValue) {
            return minimumValue;
        }
        if ($this$coerceIn > maximumValue) {
            return maximumValue;
        }
        return $this$coerceIn;
    }

    public static final IntRangeValue until(int $this$until, int to) {
        // Computing to - 1 would overflow at Integer.MIN_VALUE, so EMPTY is returned instead.
        if (to <= Integer.MIN_VALUE) {
            IntRangeValue no_value = IntRangeValue.NO_VALUE;
            return IntRangeValue.EMPTY;
        }
        return new IntRangeValue($this$until, to - 1);
    }
}
