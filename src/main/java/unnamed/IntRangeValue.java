/*
 * Inclusive int range with step 1, where a start greater than the end means empty. All empty
 * ranges compare equal and share one hash.
 */
package unnamed;

public final class IntRangeValue extends IntProgression implements ClosedRange<Integer> {
    public static final IntRangeValue NO_VALUE;
    public static final IntRangeValue EMPTY;

    static {
        NO_VALUE = null;
        // 空范围
        EMPTY = new IntRangeValue(1, 0);
    }

    public IntRangeValue(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }


    @Override
    public Integer getEndInclusive() {
        return this.last;
    }


    @Override
    public Integer getStart() {
        return this.first;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof IntRangeValue) {
            // Any two empty ranges are equal even when their bounds differ, so (5, 2) equals EMPTY
            // (1, 0).
            if (isEmpty() && ((IntRangeValue) obj).isEmpty()) {

                return true;
            }

            if (this.first == ((IntRangeValue) obj).first && this.last == ((IntRangeValue) obj).last) {

                return true;
            } else {

                return false;
            }
        } else {

            return false;
        }

    }

    @Override
    public int hashCode() {
        // Stays consistent with equals: every empty range hashes to -1, while (2, 3) gives 2 * 31
        // + 3 = 65.
        return isEmpty() ? -1 : ((Integer) this.first).hashCode() * 31 + ((Integer) this.last).hashCode();
    }

    @Override
    public boolean isEmpty() {
        return this.first > ((Integer) this.last).intValue();
    }

    @Override
    public String toString() {
        // Prints the raw bounds even when the range is empty, so EMPTY shows as "1..0".
        return this.first + ".." + this.last;
    }
}
