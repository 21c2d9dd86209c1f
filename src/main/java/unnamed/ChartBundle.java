package unnamed;

import android.util.SparseArray;

/**
 * One heart-rate line chart's input: the y range, the x labels (ChartPoint by index), the y
 * ticks (PanelInfo by value) and the series of points.
 */
public final class ChartBundle {
    public final float minValue;
    public final float maxValue;
    public final SparseArray<ChartPoint> xLabels;
    public final SparseArray<PanelInfo> yLabels;
    public final ChartSeries series;

    public ChartBundle(float minValue, float maxValue, SparseArray<ChartPoint> xLabels, SparseArray<PanelInfo> yLabels, ChartSeries series) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.xLabels = xLabels;
        this.yLabels = yLabels;
        this.series = series;
    }
}
