package unnamed;

import android.graphics.RectF;

import com.normezo.chart.chart.HMChart;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The chart's coordinates: the x and y scales over the draw area, the x of each index (cached
 * off the main thread by PrepareTask), entry rectangles and hit tests.
 */
public class HmDataCacheCenter {
    public static final Executor executor = Executors.newSingleThreadExecutor();

    public final HMChart chart;
    public ScaleBase xScale;
    public ScaleBase yScale;
    public float startX;
    public float endX;
    public float firstValidX;
    public float lastValidX;
    /** The x of each index from the primary's startIndex, as of the last PrepareTask. */
    private volatile float[] indexXs;
    private volatile int cachedFirstIndex;

    public HmDataCacheCenter(HMChart chart) {
        this.chart = chart;
    }

    /** Caches the x of every index of the primary series, then redraws the chart. */
    public class PrepareTask implements Runnable {
        public final Object tag;

        public PrepareTask(Object tag) {
            this.tag = tag;
        }

        @Override
        public void run() {
            ChartSeries primary = chart.getChartDataManager().getPrimary();
            ScaleBase scale = xScale;
            if (primary == null || scale == null) {
                return;
            }
            int count = Math.max(0, primary.endIndex - primary.startIndex + 1);
            float[] xs = new float[count];
            for (int i = 0; i < count; i++) {
                xs[i] = scale.toPixel(primary.startIndex + i);
            }
            cachedFirstIndex = primary.startIndex;
            indexXs = xs;
            chart.postInvalidate();
        }
    }

    /** The x of an index in the chart's unzoomed coordinates. */
    public float getIndexX(int index) {
        float[] xs = indexXs;
        int i = index - cachedFirstIndex;
        if (xs != null && i >= 0 && i < xs.length && xScale != null && xs.length > 0
                && xs[0] == xScale.toPixel(cachedFirstIndex)) {
            return xs[i];
        }
        return xScale == null ? 0f : xScale.toPixel(index);
    }

    /** The x pixel of a value on the x scale, in unzoomed coordinates. */
    public float valueToPixel(float value) {
        return xScale.toPixel(value);
    }

    /** The y of a value, larger values higher up, with the y zoom the chart animates. */
    public float getValueY(float value, float factor) {
        float min = yScale.domainMin;
        float scaled = min + (value - min) * factor;
        return yScale.rangeMin + yScale.rangeMax - yScale.toPixel(scaled);
    }

    /** The point under an x in unzoomed coordinates: the index's entry, or dataIndex -1 where there is none. */
    public ChartPosition findHitPoint(float x, float y) {
        ChartSeries primary = chart.getChartDataManager().getPrimary();
        if (primary == null || xScale == null) {
            return new ChartPosition(-1, new IndexRange(-1));
        }
        int index = Math.round(xScale.inverseTransform(x));
        index = Math.max(primary.startIndex, Math.min(primary.endIndex, index));
        FloatSumEntry entry = primary.get(index);
        if (entry == null) {
            return new ChartPosition(-1, new IndexRange(index));
        }
        return new ChartPosition(index, new IndexRange(entry.source.low, entry.source.high));
    }

    /** The rectangle of the entry at an index in view coordinates: its x range, from its value down to the axis. */
    public RectF getEntryRect(int index) {
        InteractiveManager interactive = chart.getInteractiveManager();
        FloatSumEntry entry = chart.getChartDataManager().getEntry(index);
        int low = entry == null ? index : entry.source.low;
        int high = entry == null ? index : entry.source.high;
        float half = Math.abs(getIndexX(index + 1) - getIndexX(index)) / 2f;
        float a = getIndexX(low) * interactive.scaleFactorX - interactive.currentViewOffsetX;
        float b = getIndexX(high) * interactive.scaleFactorX - interactive.currentViewOffsetX;
        float bottom = chart.getDrawAreaManager().getBottom();
        float top = entry == null ? bottom : getValueY(entry.totalValue(), interactive.maxValuePor);
        return new RectF(Math.min(a, b) - half, top, Math.max(a, b) + half, bottom);
    }

    public float getFirstEntryX() {
        return firstValidX;
    }

    public float getLastEntryX() {
        return lastValidX;
    }
}
