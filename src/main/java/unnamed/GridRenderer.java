package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.normezo.chart.chart.HMChart;

/**
 * Draws the vertical grid: count + 1 lines evenly across the index range, in the first of the
 * IndicatorDrawable's colours and its stroke width.
 */
public class GridRenderer extends ChartRenderer<IndicatorDrawable> {

    public GridRenderer(HMChart chartHost, ChartConfig paintProvider) {
        super(chartHost, paintProvider);
    }

    @Override
    public void onDraw(Canvas canvas, int start, int end, float factor) {
        ChartSeries primary = chartHost.getChartDataManager().getPrimary();
        if (primary == null || style.count <= 0 || style.colors == null || style.colors.length == 0) {
            return;
        }
        DrawAreaManager area = chartHost.getDrawAreaManager();
        Paint paint = paintProvider.colorPaint(style.colors[0]);
        paint.setStrokeWidth(style.strokeWidth);
        float step = (primary.endIndex - primary.startIndex) / (float) style.count;
        for (int i = 0; i <= style.count; i++) {
            float x = toPixelX(primary.startIndex + i * step);
            canvas.drawLine(x, area.getTop(), x, area.getBottom(), paint);
        }
    }
}
