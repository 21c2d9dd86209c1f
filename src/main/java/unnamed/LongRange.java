/*
 * An inclusive range of longs with step 1, built on SteppedLongRange. A range is empty when first
 * is greater than last. All empty ranges are equal to each other and share hash code -1.
 */
package unnamed;

public final class LongRange extends SteppedLongRange implements ClosedBounds {
    @Override
    public Comparable getEndInclusive() {
        return Long.valueOf(this.last);
    }

    @Override
    public Comparable getStart() {
        return Long.valueOf(this.first);
    }

    public LongRange(long from, long to) {
        super(from, to, 1);
    }

    public boolean isEmpty() {
        return this.first > this.last;
    }

    @Override
    public boolean equals(Object other) {
        if ((other instanceof LongRange)) {
            // Two ranges are equal when both are empty, for example 5..1 and 3..0, or when their
            // first and last values match.
            if (!this.isEmpty() || !((LongRange)other).isEmpty()) {
                LongRange other2 = (LongRange)other;
                if (this.first != other2.first || this.last != other2.last) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        if (this.isEmpty()) {
            return -1;
        } else {
            long start = this.first;
            long multiplier = 31;
            long end = this.last;
            // Each bound is folded to 32 bits the same way Long.hashCode does it, and first is
            // weighted by 31. For 1..2 this gives 31*1+2 = 33.
            return (int)(multiplier * (start ^ (long)(start >>> 32)) + (end ^ (long)(end >>> 32)));
        }
    }

    @Override
    public String toString() {
        long start = this.first;
        return start + ".." + this.last;
    }

    static {
        // Builds the empty range 1..0 when the class loads and discards it.
        new LongRange(1L, 0L);
    }
}
