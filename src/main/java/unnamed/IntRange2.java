package unnamed;

public class IntRange2 {
    //取值区间的下届
    public int low;

    //取值区间的上届
    public int high;

    public IntRange2(int low) {
        this.low = low;
        this.high = low;
    }

    public IntRange2(int low, int high) {
        this.low = low;
        this.high = high;
    }

    //区间中点,向下取整
    public int midpoint() {
        if (low == high) {
            return low;
        }
        LogKt.logVerbose("e6", () -> IntRange2.this.toString());
        return (low + high) >> 1;
    }

    @Override
    public boolean equals(Object object) {
        IntRange2 other = (IntRange2) object;
        return other.low == low && other.high == high;
    }

    @Override
    public int hashCode() {
        return 31 * low + high;
    }

    @Override
    public String toString() {
        return (new StringBuilder()).append("(").append(low).append(", ").append(high).append(")").toString();
    }
}
