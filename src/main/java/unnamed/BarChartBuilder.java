/*
 * Holds a list of bar items together with two index-keyed SparseArrays that the setters swap out
 * wholesale. Equality, hashing and the string form look only at the bar list, so two builders with
 * the same bars but different maps compare equal.
 */
package unnamed;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import android.util.SparseArray;

import java.util.List;

public final class BarChartBuilder {

    /**
     * The only field used by equals, hashCode and toString; it is final, while the two maps can be
     * replaced through the setters.
     */
    public final List<BarChartItem> bars;

    public SparseArray<ChartPoint> renderers;

    public SparseArray<PanelInfo> tooltipStyles;

    /**
     * Rejects a null bar list up front and starts both maps empty, so neither map field is null
     * after construction.
     */
    public BarChartBuilder(List<BarChartItem> bars) {
        Intrinsics.checkNotNullParameter(bars, "bars");
        this.bars = bars;
        this.renderers = new SparseArray<>();
        this.tooltipStyles = new SparseArray<>();
    }

    /**
     * Delegates with Kotlin's shared empty list, so a no-arg builder has zero bars.
     */
    public BarChartBuilder() {
        this(EmptyList.INSTANCE);
    }

    /** The x-axis labels, keyed by bar index. */
    public final void setLabelFormatStyles(SparseArray<ChartPoint> labels) {
        // Stores the caller's array reference itself, so later changes the caller makes to that
        // array are seen here.
        Intrinsics.checkNotNullParameter(labels, "<set-?>");
        this.renderers = labels;
    }

    /** The y-axis ticks, keyed 0 to size()-1. */
    public final void setTooltips(SparseArray<PanelInfo> ticks) {
        // The caller's array is kept as given, like the other setter; passing null fails the
        // non-null check.
        Intrinsics.checkNotNullParameter(ticks, "<set-?>");
        this.tooltipStyles = ticks;
    }

    /**
     * renderers and tooltipStyles are ignored here, matching hashCode, which also hashes only the
     * bar list.
     */
    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof BarChartBuilder) && Intrinsics.areEqual(this.bars, ((BarChartBuilder) other).bars);
        }
        return true;
    }

    public int hashCode() {
        List<BarChartItem> list = this.bars;
        if (list != null) {
            return list.hashCode();
        }
        return 0;
    }

    public String toString() {
        StringBuilder builder = TextHelpers.newBuilder("BarChartBuilder(bars=");
        builder.append(this.bars);
        builder.append(")");
        return builder.toString();
    }
}
