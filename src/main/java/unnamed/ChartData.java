/*
 * Holds the data for one chart: its points, its sub-range indices and a set of joiner indices.
 * Equality, hashing and the string form all cover the three fields together.
 */
package unnamed;

import java.util.List;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class ChartData {
    public final List<ChartPoint> points;
    public final List<RangeIndex> subIndices;
    public final Set<Integer> joinerIndices;

    /**
     * Each of the three collections must be non-null, or Intrinsics throws before any field is
     * assigned. The references are stored as given.
     */
    public ChartData(List<ChartPoint> points, List<RangeIndex> subIndices, Set<Integer> joinerIndices) {
        Intrinsics.checkNotNullParameter(points, "points");
        Intrinsics.checkNotNullParameter(subIndices, "subIndices");
        Intrinsics.checkNotNullParameter(joinerIndices, "joinerIndices");
        this.points = points;
        this.subIndices = subIndices;
        this.joinerIndices = joinerIndices;
    }

    /**
     * The same instance is equal at once. Otherwise the other object must be a ChartData whose
     * three fields compare equal, and any other type gives false.
     */
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof ChartData) {
                ChartData other = (ChartData) object;
                if (Intrinsics.areEqual(this.points, other.points) && Intrinsics.areEqual(this.subIndices, other.subIndices) && Intrinsics.areEqual(this.joinerIndices, other.joinerIndices)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * The field hashes are folded with factor 31, as (points·31 + subIndices)·31 + joinerIndices,
     * so the result stays consistent with equals.
     */
    public int hashCode() {
        List list = this.points;
        int result = (list != null ? list.hashCode() : 0) * 31;
        list = this.subIndices;
        result = (result + (list != null ? list.hashCode() : 0)) * 31;
        Set set = this.joinerIndices;
        return result + (set != null ? set.hashCode() : 0);
    }

    /**
     * The text starts with the label "ChartDataVo(", not the class name.
     */
    public String toString() {
        StringBuilder builder = TextHelpers.newStringBuilder("ChartDataVo(points=").append(this.points).append(", subIndices=").append(this.subIndices).append(", joinerIndices=").append(this.joinerIndices).append(")");
        return builder.toString();
    }
}
