package unnamed;

import android.util.SparseArray;

/**
 * What a period chart is drawn from: its bars keyed by index, the number of index slots, the y
 * axis lines (points, lowest value first) and the x axis labels, each keyed in ascending order.
 */
public final class ChartInput {
    public final SparseArray<FloatSumEntry> entries;
    public final int count;
    public final SparseArray<PanelInfo> points;
    public final SparseArray<ChartPoint> labels;

    public ChartInput(SparseArray<FloatSumEntry> entries, int count, SparseArray<PanelInfo> points, SparseArray<ChartPoint> labels) {
        this.entries = entries;
        this.count = count;
        this.points = points;
        this.labels = labels;
    }
}
