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
}
