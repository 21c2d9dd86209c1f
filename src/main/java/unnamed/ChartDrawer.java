package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.core.graphics.ColorUtils;

import com.normezo.kwatchmanager.component.R;

import kotlin.jvm.internal.Ref.IntRef;

/**
 * Hands the sleep statistics bar chart to HMChart: the bars (one a day, or a month in a year, at
 * the keys of the x labels), the draw area from the helper's paddings, the x labels under the
 * axis, the y labels with their lines, and the no-data text. The axis flags come from the
 * observer.
 */
public final class ChartDrawer extends ChartHolder.ChartContainerBase {
    public final ChartHelper helper;
    public final IntRef flags;
    public final SensorDataSource builder;
    public final boolean drawValues;
    public final GradientColors[] gradients;
    public final float barWidth;
    public final ViewGroup container;
    public final ChartSeries series;

    public ChartDrawer(ChartHelper helper, IntRef flags, SensorDataSource builder, boolean drawValues,
                       GradientColors[] gradients, float barWidth, ViewGroup container, ChartSeries series) {
        this.helper = helper;
        this.flags = flags;
        this.builder = builder;
        this.drawValues = drawValues;
        this.gradients = gradients;
        this.barWidth = barWidth;
        this.container = container;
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
        return style(helper.context, container, helper.leftPadding, helper.rightPadding, helper.topPadding, helper.bottomPadding);
    }

    static DrawConfig style(Context context, ViewGroup container, float left, float right, float top, float bottom) {
        DrawConfig.Builder style = new DrawConfig.Builder(context);
        int width = container.getWidth();
        style.width = width != 0 ? width : context.getResources().getDisplayMetrics().widthPixels;
        style.height = container.getHeight();
        style.paddingLeft = left;
        style.paddingRight = right;
        style.paddingTop = top;
        style.paddingBottom = bottom;
        return new DrawConfig(style);
    }

    @Override
    public ChartTheme getState() {
        DrawConfig draw = getStyle();
        float onePx = AppUtils.dipToPx(helper.context, 1.0F);
        ChartTheme.Builder theme = new ChartTheme.Builder();

        ChartDataSet.Builder bars = new ChartDataSet.Builder();
        IntPair[] colours = builder.getSegments();
        bars.color = colours != null && colours.length > 0 ? colours[0].first : Color.BLUE;
        bars.highlightColor = colours != null && colours.length > 0 ? colours[0].second : Color.BLACK;
        bars.highlightEnabled = drawValues;
        bars.barRatio = barWidth;
        bars.cornerRadius = 2 * onePx;
        if (gradients != null && gradients.length > 0) {
            bars.gradient = new int[]{gradients[0].startColor.first, gradients[0].endColor.first};
        }
        theme.bars = new ChartDataSet(bars);

        // The chart tells its touch listener of a selection only while a highlight is enabled.
        ExtraConfig.Builder selection = new ExtraConfig.Builder();
        selection.highlightEnabled = drawValues;
        theme.extra = new ExtraConfig(selection);

        SparseArray<ChartPoint> xLabels = builder.getPointSparse();
        ChartStyle.Builder axis = new ChartStyle.Builder(helper.context);
        axis.type = flags.element;
        axis.dataSets = xLabels;
        axis.dataSetStyles = builder.getRecordSparse();
        axis.centerLabels = true;
        // The x labels are drawn this far below the draw area's top, which puts them under the axis.
        axis.labelOffsetX = draw.height - draw.paddingTop - draw.paddingBottom + 5 * onePx;
        axis.markerX = draw.width;
        axis.labelGap = 5 * onePx;
        axis.lineColor = ColorUtils.setAlphaComponent(helper.labelColor, 0x33);
        theme.chartStyle = new ChartStyle(axis);
        theme.axisTheme.labelColor = helper.labelColor;
        theme.axisTheme.labelSize = helper.xLabelPaint.getTextSize();
        theme.axisTheme.axisColor = helper.labelColor;
        theme.axisTheme.axisWidth = onePx;
        theme.axisTheme.markerColor = Color.TRANSPARENT;

        EmptyStateParams.Builder empty = new EmptyStateParams.Builder(helper.context);
        empty.type = 2;
        empty.text = helper.context.getString(R.string.sleep_no_data_text);
        empty.textColor = helper.labelColor;
        empty.textSize = helper.yLabelPaint.getTextSize();
        theme.emptyState = new EmptyStateParams(empty);
        return new ChartTheme(theme);
    }
}
