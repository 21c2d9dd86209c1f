package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.normezo.chart.chart.HMChart;

import java.util.Objects;

/**
 * Draws the bars: one per visible entry, barRatio of its slot wide, from its value down to the
 * axis; the selected one in highlightColor when highlighting is on. Requires a non-null config.
 */
public class BarChartRenderer extends ChartRenderer<ChartDataSet> {
    public BarChartRenderer(HMChart chart, ChartConfig config) {
        super(chart, config);
    }

    @Override // unnamed.ChartRenderer
    public void draw(Canvas canvas, int width, int height, float maxScaleableX) {
        super.draw(canvas, width, height, maxScaleableX);
        Objects.requireNonNull(this.style);
        Objects.requireNonNull(this.style);
        Objects.requireNonNull(this.style);
        Objects.requireNonNull(this.style);
    }

    @Override
    public void drawSeries(Canvas canvas, int start, int end, float factor) {
        int selected = chartHost.getInteractiveManager().getCurrentHitPoint().dataIndex;
        for (int i = start; i <= end; i++) {
            if (!chartHost.getChartDataManager().hasValue(i)) {
                continue;
            }
            RectF slot = chartHost.getHmDataCacheCenter().getEntryRect(i);
            float half = slot.width() / 2f * style.barRatio;
            // An entry of more values is a range (the heart rate's): it stands on its first value.
            float[] values = chartHost.getChartDataManager().getEntry(i).values;
            float bottom = values != null && values.length > 1 ? valueToY(values[0]) : slot.bottom;
            RectF bar = new RectF(slot.centerX() - half, slot.top, slot.centerX() + half, bottom);
            int color = style.highlightEnabled && i == selected ? style.highlightColor : style.color;
            Paint paint = paintProvider.colorPaint(color);
            if (style.gradient != null && color == style.color) {
                paint.setShader(new LinearGradient(0f, bar.top, 0f, bar.bottom, style.gradient[0], style.gradient[1], Shader.TileMode.CLAMP));
            }
            canvas.drawRoundRect(bar, style.cornerRadius, style.cornerRadius, paint);
        }
    }
}
