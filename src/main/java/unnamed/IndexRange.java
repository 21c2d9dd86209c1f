/*
 * Mutable integer interval with a floor midpoint, value equality and a (low, high) text form.
 */
package unnamed;

public class IndexRange {
    //取值区间的下届
    public int low;

    //取值区间的上届
    public int high;

    public IndexRange(int low) {
        this.low = low;
        this.high = low;
    }

    public IndexRange(int low, int high) {
        this.low = low;
        this.high = high;
    }

    //区间中点,向下取整
    public int midpoint() {
        if (low == high) {
            return low;
        }
        LogKt.logVerbose("e6", () -> IndexRange.this.toString());
        // Shifting right floors toward negative infinity: (3, 6) gives 4 and (-3, 0) gives -2.
        return (low + high) >> 1;
    }

    @Override
    public boolean equals(Object object) {
        IndexRange other = (IndexRange) object;
        return other.low == low && other.high == high;
    }

    @Override
    public int hashCode() {
        // For (2, 5) this is 31 * 2 + 5 = 67.
        return 31 * low + high;
    }

    @Override
    public String toString() {
        return (new StringBuilder()).append("(").append(low).append(", ").append(high).append(")").toString();
    }
}
