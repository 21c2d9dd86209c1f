package unnamed;

import unnamed.Intrinsics;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.normezo.kwatchmanager.component.R;

import java.util.ArrayList;

/**
 * Supplies the heart-rate chart: series bounds, axis style, a line style that highlights abnormal
 * ranges, and a dashed grid.
 */
public final class HeartRateChartProvider extends ChartHolder.ChartContainerBase {
    public final ViewGroup container;
    public final ArrayList abnormalRange;
    public final boolean hadHrData;
    public final IntHolder position;
    public final ChartBundle provider;
    public final float scale;
    public final HeartRateChartHelper helper;

    public HeartRateChartProvider(HeartRateChartHelper heartRateChartHelper, ViewGroup viewGroup, IntHolder intHolder, boolean hadHrData, float scale, ChartBundle chartBundle, ArrayList abnormalRange) {
        super();
        this.helper = heartRateChartHelper;
        this.container = viewGroup;
        this.position = intHolder;
        this.hadHrData = hadHrData;
        this.scale = scale;
        this.provider = chartBundle;
        this.abnormalRange = abnormalRange;
    }

    @Override
    public ChartPosition getCurrentIndex() {
        ChartPosition currentIndex = super.getCurrentIndex();
        Intrinsics.checkNotNullExpressionValue(currentIndex, "super.getCurrentIndex()");
        return currentIndex;
    }

    @Override
    public ChartSeries getSeries() {
        // Bounds are copied onto the series on every call, so it always scales to the provider's
        // current min and max.
        this.provider.series.minValue = this.provider.minValue;
        this.provider.series.maxValue = this.provider.maxValue;
        return this.provider.series;
    }

    @Override
    public RenderConfig createRenderConfig() {
        RenderConfig.Builder builder = new RenderConfig.Builder();
        builder.axisStyle = this.helper.createAxisStyle(this.container, this.position.element, this.hadHrData, this.scale, this.provider.xLabels, this.provider.yLabels);
        Context context = this.helper.context;
        ArrayList<RangeItem> ranges = this.abnormalRange;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(ranges, "abnormalRange");
        int[] fillColors = {ContextCompat.getColor(context, R.color.heart_rate_hr_chart_bg_start_color), ContextCompat.getColor(context, R.color.heart_rate_hr_chart_bg_end_color)};
        // The abnormal shadow runs from the shadow color to 0, which is fully transparent.
        int[] bgColors = new int[]{ContextCompat.getColor(context, R.color.heart_rate_abnormal_hr_line_shadow), 0};
        ArrayList shadowColorList = new ArrayList();
        ArrayList addResults = new ArrayList(MiscUtils.sizeOrDefault(ranges, 10));
        // One shadow color set per abnormal range.
        for (RangeItem rangeItem : ranges) {
            // Every list entry is the same bgColors array, so changing it affects all ranges.
            addResults.add(Boolean.valueOf(shadowColorList.add(bgColors)));
        }
        LineChartData2.Builder lineStyleBuilder = new LineChartData2.Builder(context);
        lineStyleBuilder.lineMode = 4;
        lineStyleBuilder.lineColor = ContextCompat.getColor(context, R.color.heart_rate_hr_whole_day_line_color);
        lineStyleBuilder.drawPoints = false;
        // Gives 3 dp in pixels, for example 9 px at density 3.0.
        lineStyleBuilder.lineWidth = context.getResources().getDisplayMetrics().density * 3.0f;
        lineStyleBuilder.smoothLine = true;
        lineStyleBuilder.fillGradientColors = fillColors;
        lineStyleBuilder.abnormalRanges = ranges;
        lineStyleBuilder.abnormalStyle = 1;
        lineStyleBuilder.highlightAbnormal = true;
        lineStyleBuilder.abnormalLineColor = ContextCompat.getColor(context, R.color.heart_rate_abnormal_hr_line_color);
        lineStyleBuilder.abnormalShadowColors = bgColors;
        lineStyleBuilder.abnormalPointColor = ContextCompat.getColor(context, R.color.heart_rate_abnormal_hr_line_color);
        lineStyleBuilder.abnormalShadowColorList = shadowColorList;
        // The gradient is stored, but fill drawing is turned off.
        lineStyleBuilder.drawFill = false;
        LineChartData2 lineStyle = new LineChartData2(lineStyleBuilder);
        Intrinsics.checkNotNullExpressionValue(lineStyle, "lineStyleBuilder.create()");
        builder.lineStyle = lineStyle;
        StyleConfig.Builder gridStyleBuilder = new StyleConfig.Builder(context);
        // Axis and grid share the grey #B2B2B2. Highlights use #FF5353.
        gridStyleBuilder.gridCount = 10;
        gridStyleBuilder.showGrid = true;
        gridStyleBuilder.axisColor = Color.parseColor("#B2B2B2");
        gridStyleBuilder.axisWidth = MiscUtils.dimenToPixels(context, 1.0f);
        gridStyleBuilder.gridColor = Color.parseColor("#B2B2B2");
        gridStyleBuilder.gridWidth = MiscUtils.dimenToPixels(context, 1.0f);
        gridStyleBuilder.dashLength = MiscUtils.dimenToPixels(context, 3.0f);
        gridStyleBuilder.dashGap = MiscUtils.dimenToPixels(context, 1.0f);
        gridStyleBuilder.highlightColor = Color.parseColor("#FF5353");
        builder.gridStyle = new StyleConfig(gridStyleBuilder);
        builder.noDataStyle = this.helper.createNoDataStyle(this.helper.context);
        RenderConfig renderConfig = new RenderConfig(builder);
        Intrinsics.checkNotNullExpressionValue(renderConfig, "RenderConfig.Builder()\n \u2026                .create()");
        return renderConfig;
    }

    @Override
    public DrawConfig getDrawConfig() {
        return HeartRateChartHelper.createDrawConfig(this.helper, this.container);
    }

    @Override
    public ViewGroup getContainer() {
        return this.container;
    }
}
