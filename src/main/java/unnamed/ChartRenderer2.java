package unnamed;

import android.graphics.Canvas;

import com.normezo.chart.chart.HMChart;

import java.util.Objects;

/**
 * Draws through the base renderer, then requires a non-null renderConfig or throws
 * NullPointerException.
 */
public class ChartRenderer2 extends ChartRenderer<ChartDataSet> {
    public ChartRenderer2(HMChart chart, ChartConfig config) {
        super(chart, config);
    }

    @Override // unnamed.ChartRenderer
    public void draw(Canvas canvas, int width, int height, float maxScaleableX) {
        super.draw(canvas, width, height, maxScaleableX);
        Objects.requireNonNull(this.renderConfig);
        Objects.requireNonNull(this.renderConfig);
        Objects.requireNonNull(this.renderConfig);
        Objects.requireNonNull(this.renderConfig);
    }
}
