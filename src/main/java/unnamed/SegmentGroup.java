/*
 * Holds a key, an offsets array and two points on the same row y. Equality and hashing use only
 * the key.
 */
package unnamed;

public final class SegmentGroup {
    public final int key;
    public final int[] offsets;
    public final ResultPoint[] points;

    public SegmentGroup(int key, int[] offsets, int x0, int x1, int y) {
        this.key = key;
        this.offsets = offsets;
        // The two points are (x0, y) and (x1, y), stored as floats.
        this.points = new ResultPoint[]{new ResultPoint((float) x0, (float) y), new ResultPoint((float) x1, (float) y)};
    }

    @Override
    public boolean equals(Object o) {
        // Offsets and points are ignored, so groups with the same key are equal whatever their
        // contents.
        if(!(o instanceof SegmentGroup))
            return false;
        SegmentGroup other = (SegmentGroup) o;
        return this.key == other.key;
    }

    @Override
    public int hashCode() {
        return this.key;
    }
}
