/*
 * Closed range of chars with step 1, built on CharProgression. Every empty range (start greater
 * than end) equals every other empty range and hashes to -1, which keeps equals and hashCode
 * consistent.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class CharRange extends CharProgression implements ClosedRange {
    static {
        new CharRange((char) 1, (char) 0);
    }

    public CharRange(char start, char endInclusive) {
        super(start, endInclusive, 1);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CharRange) {
            // The endpoint comparison is skipped only when both ranges are empty, so 'b'..'a'
            // equals 'z'..'y' but not 'a'..'a'.
            if (!isEmpty() || !((CharRange) obj).isEmpty()) {
                CharRange charRange = (CharRange) obj;
                if (!(this.a == charRange.a && this.b == charRange.b)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public Comparable getEndInclusive() {
        return this.b;
    }

    @Override
    public Comparable getStart() {
        return this.a;
    }

    @Override
    public int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        // For 'a'..'c' this gives 97 * 31 + 99 = 3106.
        return (this.a * 31) + this.b;
    }

    public boolean isEmpty() {
        return Intrinsics.compare(this.a, this.b) > 0;
    }

    @Override
    public String toString() {
        return this.a + ".." + this.b;
    }
}
