package unnamed;

import android.util.SparseArray;

/**
 * A night's OD events as the day's OD chart shows them: one bar per event range (values, keyed by
 * the minute of the sport day where it starts), the chart's minute range minX..maxX, the x labels,
 * the y lines, and the tip text of each bar; isEmpty when the night has none to show.
 */
public final class OdChartData {
    public boolean isEmpty;
    public String dateText = "";
    public final SparseArray<FloatSumEntry> values = new SparseArray<>();
    public int minX;
    public int maxX;
    /** Minutes added to the start of each bar. */
    public int startOffset;
    public final SparseArray<ChartPoint> xAxisData = new SparseArray<>();
    public final SparseArray<PanelInfo> yAxisData = new SparseArray<>();
    public final SparseArray<String> tips = new SparseArray<>();
}
