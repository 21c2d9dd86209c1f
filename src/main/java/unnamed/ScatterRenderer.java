package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.normezo.chart.chart.HMChart;

/** Draws a dot at each visible entry, in the scatter PointStyle's colour and radius. */
public class ScatterRenderer extends ChartRenderer<PointStyle> {

    public ScatterRenderer(HMChart chartHost, ChartConfig paintProvider) {
        super(chartHost, paintProvider);
    }

    @Override
    public void drawSeries(Canvas canvas, int start, int end, float factor) {
        Paint paint = paintProvider.colorPaint(style.color);
        for (int i = start; i <= end; i++) {
            if (chartHost.getChartDataManager().hasValue(i)) {
                canvas.drawCircle(toPixelX(getXValue(i)), getPixelY(i), style.radius, paint);
            }
        }
    }
}
