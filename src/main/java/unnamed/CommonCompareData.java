/*
 * An immutable pair of a current and a last int, with equality, hash and text all built from both
 * fields.
 */
package unnamed;

public final class CommonCompareData {
    public final int current;
    public final int last;

    public CommonCompareData(int current, int last) {
        this.current = current;
        this.last = last;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof CommonCompareData) {
            CommonCompareData commonCompareData = (CommonCompareData) obj;
            if (this.current == commonCompareData.current && this.last == commonCompareData.last) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash is current*31+last, so (2,5) gives 67. Distinct pairs can share a hash: (0,62)
        // and (2,0) both give 62.
        return (this.current * 31) + this.last;
    }

    @Override
    public String toString() {
        StringBuilder sb = TextHelpers.newStringBuilder("CommonCompareData(current=");
        sb.append(this.current);
        sb.append(", last=");
        // Produces text like CommonCompareData(current=2, last=5).
        return TextHelpers.appendAndBuild(sb, this.last, ")");
    }
}
