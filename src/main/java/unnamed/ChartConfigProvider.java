/*
 * Supplies a chart binder with one line renderer, one bar renderer, a container view and two
 * configuration objects that are rebuilt on every call. getState turns theme colors, host colors
 * and the shared point array into line, bar, empty-state and axis settings. getStyle sizes the
 * drawing area from the container. Both methods read host.context, so the host must hold a usable
 * context before either is called.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.normezo.kwatchmanager.component.R;

public final class ChartConfigProvider extends ChartBinder.ConfigProvider {
    public final ChartHost host;
    public final ChartTheme theme;
    public final SparseArray points;
    public final ViewGroup container;
    public final ChartRenderer stressLineChart;
    public final ChartRenderer stressBarChart;

    public ChartConfigProvider(ChartHost chartHost, ChartTheme theme, int i, SparseArray sparseArray, ViewGroup viewGroup, ChartRenderer lineChart, ChartRenderer barChart) {
        this.host = chartHost;
        this.theme = theme;
        this.points = sparseArray;
        this.container = viewGroup;
        this.stressLineChart = lineChart;
        this.stressBarChart = barChart;
    }

    /**
     * Only the bar renderer is offered as a secondary item; the line renderer is returned by
     * getItem.
     */
    @Override
    public ChartRenderer[] getItems() {
        return new ChartRenderer[]{this.stressBarChart};
    }

    @Override
    public ChartRenderer getItem() {
        return this.stressLineChart;
    }

    @Override
    public RenderConfig getState() {
        // Each call builds a new RenderConfig, so later changes to the theme or host show up the
        // next time the state is requested.
        RenderConfig.Builder builder = new RenderConfig.Builder();
        LineConfig.Builder lineBuilder = new LineConfig.Builder(this.host.context);
        // Line and points take theme color index 1 and bars take index 0, so getIndexes() must
        // return at least two entries or this throws ArrayIndexOutOfBoundsException.
        lineBuilder.lineColor = this.theme.getIndexes()[1];
        lineBuilder.mode = 4;
        lineBuilder.pointColor = this.theme.getIndexes()[1];
        lineBuilder.pointStrokeWidth = CommonUtils.dpToPx(this.host.context, 1.0f);
        lineBuilder.pointRadius = 10.0f;
        lineBuilder.showPoints = true;
        lineBuilder.gridColor = ContextCompat.getColor(this.host.context, R.color.slp_color_b2);
        lineBuilder.lineWidth = CommonUtils.dpToPx(this.host.context, 1.0f);
        lineBuilder.fillAlpha = 32;
        // In Android ARGB ints the first color has alpha 0x38 and the second has alpha 0, with the
        // same RGB, so the fill fades from a faint tint to fully transparent.
        lineBuilder.gradientColors = new int[]{0x38985ffc, 0x985ffc};
        builder.lineConfig = new LineConfig(lineBuilder);
        BarConfig.Builder barBuilder = new BarConfig.Builder(this.host.context);
        barBuilder.barColors = new int[]{this.theme.getIndexes()[0]};
        barBuilder.mode = 4;
        barBuilder.highlightColors = new int[]{this.theme.getIndexes()[0]};
        barBuilder.strokeWidth = CommonUtils.dpToPx(this.host.context, 1.0f);
        barBuilder.cornerRadius = 10.0f;
        // Uses the same faint-to-transparent pattern as the line gradient, wrapped in an outer
        // array that holds one gradient for the single bar color.
        barBuilder.gradientColors = new int[][]{new int[]{0x38ffba00, 0xffba00}};
        builder.barConfig = new BarConfig(barBuilder);
        EmptyConfig.Builder emptyBuilder = new EmptyConfig.Builder(this.host.context);
        emptyBuilder.gravity = 2;
        // Empty-state text, drawn in black at alpha 0x66 and sized 12sp converted to pixels.
        emptyBuilder.text = "暂无数据";
        emptyBuilder.textColor = Color.parseColor("#66000000");
        emptyBuilder.textSize = CommonUtils.spToPx(this.host.context, 12.0f);
        builder.emptyConfig = new EmptyConfig(emptyBuilder);
        AxisConfig.Builder axisBuilder = new AxisConfig.Builder(this.host.context);
        axisBuilder.flags = 166;
        axisBuilder.showLabels = true;
        axisBuilder.labelColor = Color.parseColor("#66000000");
        axisBuilder.gridColor = 0x1a000000;
        axisBuilder.labelTextSize = CommonUtils.spToPx(this.host.context, 12.0f);
        // Axis items come from the theme. Highlight and marker colors follow the host's line
        // color, and the text color follows host.textColor.
        axisBuilder.items = this.theme.getPrimaryItems();
        axisBuilder.highlightColor = this.host.lineColor;
        axisBuilder.labelSpacing = CommonUtils.dpToPx(this.host.context, 20.0f);
        axisBuilder.secondaryLabelColor = Color.parseColor("#66000000");
        axisBuilder.gridStyle = 0;
        axisBuilder.textColor = this.host.textColor;
        axisBuilder.labelPadding = CommonUtils.dpToPx(this.host.context, 5.0f);
        axisBuilder.markerColor = this.host.lineColor;
        axisBuilder.points = this.points;
        builder.axisConfig = new AxisConfig(axisBuilder);
        RenderConfig config = new RenderConfig(builder);
        // Throws if the builder produced null, so callers always receive a non-null config.
        Intrinsics.checkNotNullExpressionValue(config, "RenderConfig.Builder()\n \u2026                .create()");
        return config;
    }

    @Override
    public DrawConfig getStyle() {
        int width = this.container.getWidth();
        int height = this.container.getHeight();
        // A zero width usually means the container has not been laid out yet, so the screen width
        // in pixels is used instead. Height has no such fallback and can stay 0.
        if (width == 0) {
            Resources resources = this.host.context.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
            width = resources.getDisplayMetrics().widthPixels;
        }
        DrawConfig.Builder builder = new DrawConfig.Builder(this.host.context);
        builder.height = height;
        builder.width = width;
        builder.padding = CommonUtils.dpToPx(this.host.context, 30.0f);
        builder.xAxisColor = this.host.xAxisColor;
        builder.yAxisColor = this.host.yAxisColor;
        builder.barColor = this.host.barColor;
        builder.barWidth = CommonUtils.dpToPx(this.host.context, 8.0f);
        DrawConfig config = new DrawConfig(builder);
        Intrinsics.checkNotNullExpressionValue(config, "DrawConfig.Builder(conte\u2026                .create()");
        return config;
    }

    @Override
    public ViewGroup getContainer() {
        return this.container;
    }
}
