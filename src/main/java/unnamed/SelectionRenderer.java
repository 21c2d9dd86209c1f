package unnamed;

import android.graphics.Canvas;

import com.normezo.chart.chart.HMChart;

/** Draws a dot on the selected entry, in the selection PointStyle's colour and radius. */
public class SelectionRenderer extends ChartRenderer<PointStyle> {

    public SelectionRenderer(HMChart chartHost, ChartConfig paintProvider) {
        super(chartHost, paintProvider);
    }

    @Override
    public void drawSeries(Canvas canvas, int start, int end, float factor) {
        ChartPosition selected = chartHost.getInteractiveManager().getCurrentHitPoint();
        if (selected == null || selected.dataIndex == -1) {
            return;
        }
        canvas.drawCircle(toPixelX(getXValue(selected.dataIndex)), getPixelY(selected.dataIndex),
                style.radius, paintProvider.colorPaint(style.color));
    }
}
