package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.normezo.chart.chart.HMChart;

/** Draws a vertical line at each marked index that is in view. */
public class MarkRenderer extends ChartRenderer<ExtraConfig> {

    public MarkRenderer(HMChart chartHost, ChartConfig paintProvider) {
        super(chartHost, paintProvider);
    }

    @Override
    public void drawSeries(Canvas canvas, int start, int end, float factor) {
        DrawAreaManager area = chartHost.getDrawAreaManager();
        Paint paint = paintProvider.colorPaint(style.color);
        paint.setStrokeWidth(style.width);
        for (int index : style.indexes) {
            if (index >= start && index <= end) {
                float x = toPixelX(getXValue(index));
                canvas.drawLine(x, area.getTop(), x, area.getBottom(), paint);
            }
        }
    }
}
