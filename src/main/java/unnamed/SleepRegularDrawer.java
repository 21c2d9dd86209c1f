package unnamed;

import android.graphics.Color;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.core.graphics.ColorUtils;

/**
 * Hands the sleep regularity chart to HMChart: the wake-up series is the primary one (the axes
 * and touches follow it), the falling-asleep series goes with it; the y axis is in minutes of the
 * night with the observer's clock labels, the x axis has the period's day labels.
 */
public final class SleepRegularDrawer extends ChartHolder.ChartContainerBase {
    public final SleepRegularChartHelper helper;
    public final ItemsProvider builder;
    public final int flags;
    public final SparseArray<PanelInfo> yLabels;
    public final ViewGroup container;
    public final ChartSeries startSeries;
    public final ChartSeries endSeries;

    public SleepRegularDrawer(SleepRegularChartHelper helper, ItemsProvider builder, int flags, SparseArray<PanelInfo> yLabels,
                              ViewGroup container, ChartSeries startSeries, ChartSeries endSeries) {
        this.helper = helper;
        this.builder = builder;
        this.flags = flags;
        this.yLabels = yLabels;
        this.container = container;
        this.startSeries = startSeries;
        this.endSeries = endSeries;
    }

    @Override
    public ChartSeries getItem() {
        return endSeries;
    }

    @Override
    public ChartSeries[] getItems() {
        return new ChartSeries[]{startSeries};
    }

    @Override
    public ViewGroup getContainer() {
        return container;
    }

    @Override
    public DrawConfig getStyle() {
        return ChartDrawer.style(helper.context, container, helper.leftPadding, helper.rightPadding, helper.topPadding, helper.bottomPadding);
    }

    @Override
    public ChartTheme getState() {
        DrawConfig draw = getStyle();
        float onePx = AppUtils.dipToPx(helper.context, 1.0F);
        ChartTheme.Builder theme = new ChartTheme.Builder();

        ChartDataSet.Builder bars = new ChartDataSet.Builder();
        bars.color = helper.segmentColor;
        bars.highlightColor = helper.selectedColor;
        bars.highlightEnabled = true;
        bars.barRatio = 0.3f;
        bars.cornerRadius = 3 * onePx;
        theme.bars = new ChartDataSet(bars);

        // The chart tells its touch listener of a selection only while a highlight is enabled.
        ExtraConfig.Builder selection = new ExtraConfig.Builder();
        selection.highlightEnabled = true;
        theme.extra = new ExtraConfig(selection);

        ChartStyle.Builder axis = new ChartStyle.Builder(helper.context);
        axis.type = flags;
        axis.dataSets = builder.getPrimaryItems();
        axis.dataSetStyles = yLabels;
        axis.centerLabels = true;
        axis.labelOffsetX = draw.height - draw.paddingTop - draw.paddingBottom + 5 * onePx;
        // The y labels end at the left edge of the draw area.
        axis.markerX = helper.yAxisWidth;
        axis.labelGap = 5 * onePx;
        axis.lineColor = ColorUtils.setAlphaComponent(helper.labelColor, 0x33);
        theme.chartStyle = new ChartStyle(axis);
        theme.axisTheme.labelColor = helper.labelColor;
        theme.axisTheme.labelSize = helper.labelTextSize;
        theme.axisTheme.axisColor = helper.labelColor;
        theme.axisTheme.axisWidth = onePx;
        theme.axisTheme.markerColor = Color.TRANSPARENT;
        return new ChartTheme(theme);
    }
}
