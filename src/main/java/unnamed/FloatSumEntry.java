/*
 * Chart entry that stores one or more float values for an index range and reports their sum as its
 * value; equality compares the range ends and that sum.
 */
package unnamed;

public class FloatSumEntry extends ChartEntry {
    public float[] values;

    public FloatSumEntry(IndexRange range, float value) {
        super(range);
        this.values = new float[1];
        this.values[0] = value;
    }

    public FloatSumEntry(int x, float value) {
        super(new IndexRange(x));
        this.values = new float[1];
        this.values[0] = value;
    }

    public FloatSumEntry(int x, float[] values) {
        super(new IndexRange(x));
        this.values = values;
    }

    public float getValue() {
        return totalValue();
    }

    /**
     * Sums every stored value; a null array gives 0, and e.g. {1.5, 2.5} gives 4.0.
     */
    public float totalValue() {
        float[] current = this.values;
        if (current == null) {
            return 0.0f;
        }
        float result = 0.0f;
        for (int i = 0; i < this.values.length; i++) {
            result += this.values[i];
        }
        return result;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof FloatSumEntry)) {
            return false;
        }
        FloatSumEntry entity = (FloatSumEntry) obj;
        // Entries with different value arrays but the same range and sum are equal, e.g. {1, 3}
        // and {4}.
        return this.source.low == entity.source.low && this.source.high == entity.source.high && totalValue() == entity.totalValue();
    }

    public int hashCode() {
        return super.hashCode();
    }

    /**
     * The text form is "[(low, high) : sum]".
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        sb.append("(");
        sb.append(this.source.low);
        sb.append(", ");
        sb.append(this.source.high);
        sb.append(") : ");
        sb.append(totalValue());
        sb.append("]");
        return sb.toString();
    }
}
