package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.normezo.chart.chart.HMChart;

/**
 * Draws the horizontal value lines: count lines evenly from the axis to the top of the draw
 * area, in the WheelStyle's colour and stroke.
 */
public class AxisRenderer extends ChartRenderer<WheelStyle> {

    public AxisRenderer(HMChart chartHost, ChartConfig paintProvider) {
        super(chartHost, paintProvider);
    }

    @Override
    public void onDraw(Canvas canvas, int start, int end, float factor) {
        if (!style.visible || style.count <= 0) {
            return;
        }
        DrawAreaManager area = chartHost.getDrawAreaManager();
        Paint paint = paintProvider.colorPaint(style.color);
        paint.setStrokeWidth(style.stroke);
        float step = (area.getBottom() - area.getTop()) / style.count;
        for (int i = 0; i <= style.count; i++) {
            float y = area.getBottom() - i * step;
            canvas.drawLine(area.getLeft(), y, area.getRight(), y, paint);
        }
    }
}
