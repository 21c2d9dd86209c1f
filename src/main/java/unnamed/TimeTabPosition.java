/*
 * An immutable pair of a time type and a position, compared, hashed and printed by both fields.
 */
package unnamed;

public final class TimeTabPosition {
    public final int pos;
    public final int timeType;

    /**
     * Arguments come time type first, then position.
     */
    public TimeTabPosition(int timeType, int pos) {
        this.timeType = timeType;
        this.pos = pos;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof TimeTabPosition) {
            TimeTabPosition timeIndex = (TimeTabPosition) obj;
            return this.timeType == timeIndex.timeType && this.pos == timeIndex.pos;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash is timeType*31+pos, so (1,2) gives 33.
        return (this.timeType * 31) + this.pos;
    }

    @Override
    public String toString() {
        // The printed name is TimeIndex, not the class name TimeTabPosition.
        StringBuilder sb = TextHelpers.newStringBuilder("TimeIndex(timeType=");
        sb.append(this.timeType);
        sb.append(", pos=");
        return TextHelpers.appendAndBuild(sb, this.pos, ")");
    }
}
