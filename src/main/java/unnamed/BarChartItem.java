/*
 * Value holder for one bar of a chart, with equals and hashCode based on its fields: an index, a
 * heart-rate pair, an offset pair and an extra string.
 */
package unnamed;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
public final class BarChartItem {
    public final int index;
    public final Pair<Float, Float> heartRate;
    public final Pair<Float, Float> offset;
    public final String extra;

    public BarChartItem(int i, Pair<Float, Float> heartRate, Pair<Float, Float> offset, String str) {
        // Only offset is checked for null; heartRate and extra may be null, and equals and
        // hashCode handle that.
        Intrinsics.checkNotNullParameter(offset, "offset");
        this.index = i;
        this.heartRate = heartRate;
        this.offset = offset;
        this.extra = str;
    }

    @Override
    public String toString() {
        // The text begins with BarChartVo rather than the class name.
        return TextHelpers.appendTwo(TextHelpers.newStringBuilder("BarChartVo(index=").append(this.index).append(", heartRateValue=").append(this.heartRate).append(", offset=").append(this.offset).append(", extra="), this.extra, ")");
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof BarChartItem) && this.index == ((BarChartItem) obj).index && Intrinsics.areEqual(this.heartRate, ((BarChartItem) obj).heartRate) && Intrinsics.areEqual(this.offset, ((BarChartItem) obj).offset) && Intrinsics.areEqual(this.extra, ((BarChartItem) obj).extra);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier hash over index, heartRate, offset and extra, with a null
        // field counting as 0. These are the same fields equals compares, so equal items hash
        // alike.
        int i = this.index * 31;
        Pair<Float, Float> heartRate = this.heartRate;
        int hashCode = (i + (heartRate != null ? heartRate.hashCode() : 0)) * 31;
        Pair<Float, Float> offset = this.offset;
        int hashCode2 = (hashCode + (offset != null ? offset.hashCode() : 0)) * 31;
        String str = this.extra;
        return hashCode2 + (str != null ? str.hashCode() : 0);
    }
}
