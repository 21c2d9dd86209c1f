package unnamed;

import android.graphics.Color;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.normezo.kwatchmanager.component.R;

/**
 * Hands the day's OD chart to HMChart: the event bars over the night's minutes, the x labels
 * under the axis, the y lines with their values, in a draw area heightDp high that leaves the
 * helper's label room on each side.
 */
public final class OdChartDrawer extends ChartHolder.ChartContainerBase {
    public final OdChartHelper helper;
    public final int flags;
    public final OdChartData data;
    public final ViewGroup container;
    public final FloatHolder endPadding;
    public final ChartSeries series;

    public OdChartDrawer(OdChartHelper helper, int flags, OdChartData data, ViewGroup container, FloatHolder endPadding, ChartSeries series) {
        this.helper = helper;
        this.flags = flags;
        this.data = data;
        this.container = container;
        this.endPadding = endPadding;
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
        DrawConfig.Builder builder = new DrawConfig.Builder(helper.context);
        int width = container.getWidth();
        builder.width = width != 0 ? width : helper.context.getResources().getDisplayMetrics().widthPixels;
        builder.height = container.getHeight();
        builder.paddingLeft = helper.startPadding;
        builder.paddingRight = endPadding.value;
        builder.paddingTop = helper.labelMargin;
        builder.paddingBottom = helper.xLabelPaint.getTextSize() + helper.labelMargin;
        return new DrawConfig(builder);
    }

    @Override
    public ChartTheme getState() {
        DrawConfig draw = getStyle();
        ChartTheme.Builder theme = new ChartTheme.Builder();

        ChartDataSet.Builder bars = new ChartDataSet.Builder();
        bars.color = ContextCompat.getColor(helper.context, R.color.risk_level_medium_color);
        bars.barRatio = 1.0F;
        theme.bars = new ChartDataSet(bars);

        ChartStyle.Builder axis = new ChartStyle.Builder(helper.context);
        axis.type = flags;
        axis.dataSets = data.xAxisData;
        axis.dataSetStyles = data.yAxisData;
        axis.centerLabels = true;
        // The x labels are drawn this far below the draw area's top, which puts them under the axis.
        axis.labelOffsetX = draw.height - draw.paddingTop - draw.paddingBottom + helper.labelMargin / 2;
        axis.markerX = draw.width;
        axis.labelGap = helper.labelMargin / 2;
        axis.lineColor = ColorUtils.setAlphaComponent(helper.yLabelPaint.getColor(), 0x33);
        theme.chartStyle = new ChartStyle(axis);
        theme.axisTheme.labelColor = helper.xLabelPaint.getColor();
        theme.axisTheme.labelSize = helper.xLabelPaint.getTextSize();
        theme.axisTheme.axisColor = helper.xLabelPaint.getColor();
        theme.axisTheme.axisWidth = AppUtils.dimenToPixels(helper.context, 1.0F);
        theme.axisTheme.markerColor = Color.TRANSPARENT;
        return new ChartTheme(theme);
    }
}
