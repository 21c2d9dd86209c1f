package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.normezo.chart.chart.HMChart;

/**
 * Draws one kind of shape of the chart from its config (style), with the paints the chart's
 * renderers share. draw() is called with the visible index range and the y zoom; it keeps them
 * and hands on to the drawing steps a renderer overrides.
 */
public abstract class ChartRenderer<T extends BaseShapeConfig> {
    public final HMChart chartHost;
    public final ChartConfig paintProvider;
    public T style;
    public int visibleStart;
    public int visibleEnd;
    /** The y zoom the chart animates after a scroll (1 when not zoomed). */
    public float yFactor = 1f;

    public ChartRenderer(HMChart chartHost, ChartConfig paintProvider) {
        this.chartHost = chartHost;
        this.paintProvider = paintProvider;
    }

    public void draw(Canvas canvas, int start, int end, float factor) {
        ChartSeries primary = chartHost.getChartDataManager().getPrimary();
        visibleStart = start >= 0 || primary == null ? start : primary.startIndex;
        visibleEnd = end >= 0 || primary == null ? end : primary.endIndex;
        yFactor = factor;
        onDraw(canvas, visibleStart, visibleEnd, factor);
        drawSeries(canvas, visibleStart, visibleEnd, factor);
        drawLabel(canvas, visibleStart, visibleEnd, factor);
    }

    /** Background step. */
    public void onDraw(Canvas canvas, int start, int end, float factor) {
    }

    /** Data step. */
    public void drawSeries(Canvas canvas, int start, int end, float factor) {
    }

    /** Text step. */
    public void drawLabel(Canvas canvas, int start, int end, float factor) {
    }

    /** The x value of an index. */
    public float getXValue(int index) {
        return index;
    }

    /** The view x of an x value at the chart's zoom and offset. */
    public float toPixelX(float value) {
        InteractiveManager interactive = chartHost.getInteractiveManager();
        return chartHost.getHmDataCacheCenter().xScale.toPixel(value) * interactive.scaleFactorX
                - interactive.currentViewOffsetX;
    }

    /** The number of indexes in view. */
    public int getVisibleCount() {
        return Math.max(0, visibleEnd - visibleStart + 1);
    }

    /** An x kept inside the draw area. */
    public float adjustX(float x) {
        DrawAreaManager area = chartHost.getDrawAreaManager();
        return Math.max(area.getLeft(), Math.min(area.getRight(), x));
    }

    /** The height of a label's text in a paint. */
    public float labelHeight(Paint paint, String text) {
        if (text == null || text.isEmpty()) {
            return 0f;
        }
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    /** The view y of a value. */
    public float valueToY(float value) {
        return chartHost.getHmDataCacheCenter().getValueY(value, yFactor);
    }

    /** The view y of the entry at an index (the axis where there is none). */
    public float getPixelY(int index) {
        FloatSumEntry entry = chartHost.getChartDataManager().getEntry(index);
        return entry == null ? chartHost.getDrawAreaManager().getBottom() : valueToY(entry.totalValue());
    }

    /**
     * Puts the chart of a temperature day page into the container: a dot a reading across the day.
     * onSelect gets the touched reading, onClear runs when the touch ends.
     */
    public static void render(android.widget.FrameLayout container, TempDayStatistics data,
            kotlin.jvm.functions.Function2<TempChartView.Selection, TempDayPoint, kotlin.Unit> onSelect,
            kotlin.jvm.functions.Function0<kotlin.Unit> onClear) {
        java.util.List<TempChartView.Entry> entries = new java.util.ArrayList<>();
        for (TempDayPoint point : data.getPoints()) {
            long time = point.getTimestamp();
            int minute = (int) ((time - DatePageCalculator.INSTANCE.millis(DatePageCalculator.INSTANCE.day(time))) / 60000);
            entries.add(new TempChartView.Entry(minute, point.getCelsius(), point.getCelsius()));
        }
        show(container, new TempChartView(container.getContext(), 24 * 60, entries, (selection, index) -> {
            onSelect.invoke(selection, data.getPoints().get(index));
            return kotlin.Unit.INSTANCE;
        }, onClear));
    }

    /**
     * Puts the chart of a temperature week, month or year page into the container: a low-high bar
     * a day (a month). onSelect gets the touched bar's range and time.
     */
    public static void render(android.widget.FrameLayout container, TempDayDetail data,
            kotlin.jvm.functions.Function4<TempChartView.Selection, kotlin.Pair<Float, Float>, kotlin.Pair<Float, Float>, Long, kotlin.Unit> onSelect,
            kotlin.jvm.functions.Function0<kotlin.Unit> onClear) {
        java.util.List<TempChartView.Entry> entries = new java.util.ArrayList<>();
        for (TempDayItem item : data.getItems()) {
            entries.add(new TempChartView.Entry(item.getSlot(), item.getMin(), item.getMax()));
        }
        show(container, new TempChartView(container.getContext(), data.getSlots(), entries, (selection, index) -> {
            TempLatestValue value = TempLatestItemMapper.INSTANCE.map(data.getItems().get(index));
            onSelect.invoke(selection, value.getCurrent(), value.getPrevious(), data.getItems().get(index).getTimestamp());
            return kotlin.Unit.INSTANCE;
        }, onClear));
    }

    private static void show(android.widget.FrameLayout container, android.view.View chart) {
        container.removeAllViews();
        container.addView(chart, new android.widget.FrameLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
