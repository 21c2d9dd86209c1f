package unnamed;

import android.graphics.Canvas;

import com.normezo.chart.chart.HMChart;

/**
 * Draws the vertical line through the selected entry, from the top of the draw area to the axis,
 * in the StyleConfig's colour and stroke width.
 */
public class HighlightRenderer extends ChartRenderer<StyleConfig> {

    public HighlightRenderer(HMChart chartHost, ChartConfig paintProvider) {
        super(chartHost, paintProvider);
    }

    @Override
    public void drawSeries(Canvas canvas, int start, int end, float factor) {
        ChartPosition selected = chartHost.getInteractiveManager().getCurrentHitPoint();
        if (selected == null || selected.dataIndex == -1) {
            return;
        }
        float x = toPixelX(getXValue(selected.dataIndex));
        DrawAreaManager area = chartHost.getDrawAreaManager();
        android.graphics.Paint paint = paintProvider.colorPaint(style.color);
        paint.setStrokeWidth(style.strokeWidth);
        canvas.drawLine(x, area.getTop(), x, area.getBottom(), paint);
    }
}
