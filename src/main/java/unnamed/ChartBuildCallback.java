package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import androidx.core.graphics.ColorUtils;

import kotlin.jvm.internal.Ref.IntRef;

/**
 * Hands a period chart to HMChart: the series, the draw area from the fragment's measured paddings
 * (dimensions), and the theme built from the chart config and input: the bars, the x labels below
 * the axis, the y lines with their values on the right, and the no-data text.
 */
public final class ChartBuildCallback extends ChartHolder.ChartContainerBase {
    public final DimensionSet dimensions;
    public final Context context;
    public final IntRef flags;
    public final StyledText config;
    public final ChartInput input;
    public final ViewGroup container;
    public final float onePx;
    public final ChartSeries series;

    public ChartBuildCallback(DimensionSet dimensions, Context context, IntRef flags, StyledText config, ChartInput input, ViewGroup container, float onePx, ChartSeries series) {
        this.dimensions = dimensions;
        this.context = context;
        this.flags = flags;
        this.config = config;
        this.input = input;
        this.container = container;
        this.onePx = onePx;
        this.series = series;
    }

    @Override
    public ChartSeries getItem() {
        return series;
    }

    @Override
    public ViewGroup getContainer() {
        return container;
    }

    /** A container not laid out yet reports width 0, so the screen width stands in for it. */
    @Override
    public DrawConfig getStyle() {
        DrawConfig.Builder builder = new DrawConfig.Builder(context);
        int width = container.getWidth();
        builder.width = width != 0 ? width : context.getResources().getDisplayMetrics().widthPixels;
        builder.height = container.getHeight();
        builder.paddingLeft = dimensions.currentTextSize;
        builder.paddingRight = dimensions.lineHeight;
        builder.paddingTop = dimensions.paddingMedium;
        builder.paddingBottom = dimensions.captionSize + dimensions.paddingMedium;
        return new DrawConfig(builder);
    }

    @Override
    public ChartTheme getState() {
        DrawConfig draw = getStyle();
        ChartTheme.Builder theme = new ChartTheme.Builder();

        ChartDataSet.Builder bars = new ChartDataSet.Builder();
        bars.color = config.barColor;
        bars.cornerRadius = 2 * onePx;
        if (config.useGradient && config.gradientColors != null && config.gradientColors.length > 0) {
            GradientColors colors = config.gradientColors[0];
            bars.gradient = new int[]{colors.startColor.first, colors.endColor.first};
        }
        theme.bars = new ChartDataSet(bars);

        ChartStyle.Builder axis = new ChartStyle.Builder(context);
        axis.type = flags.element;
        axis.dataSets = input.labels;
        axis.dataSetStyles = input.points;
        axis.centerLabels = true;
        // The x labels are drawn this far below the draw area's top, which puts them under the axis.
        axis.labelOffsetX = draw.height - draw.paddingTop - draw.paddingBottom + dimensions.tinySpacing;
        axis.markerX = draw.width;
        axis.labelGap = dimensions.tinySpacing;
        axis.lineColor = ColorUtils.setAlphaComponent(config.labelColor, 0x33);
        theme.chartStyle = new ChartStyle(axis);
        theme.axisTheme.labelColor = config.labelColor;
        theme.axisTheme.labelSize = dimensions.captionSize;
        theme.axisTheme.axisColor = config.labelColor;
        theme.axisTheme.axisWidth = onePx;
        theme.axisTheme.markerColor = Color.TRANSPARENT;

        EmptyStateParams.Builder empty = new EmptyStateParams.Builder(context);
        empty.type = config.showBarLabel ? 2 : 0;
        empty.text = config.text;
        empty.textColor = config.textColor;
        empty.textSize = dimensions.subtitleSize;
        theme.emptyState = new EmptyStateParams(empty);
        return new ChartTheme(theme);
    }
}
