/*
 * Supplies the pieces a chart holder draws for the heart-rate view. getItem copies the bundle's
 * min and max onto its series and hands that series out; getState builds the theme from the
 * helper's axis and no-data styles plus a line style whose bands are the abnormal ranges; getStyle
 * and getContainer pass the helper's draw config and the host view through. The bundle, ranges and
 * position holder are the caller's objects, so changes made to them after construction show up in
 * later calls.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.normezo.kwatchmanager.component.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Ref.IntRef;

/**
 * Supplies the heart-rate chart: series bounds, axis style, and a line style that highlights abnormal
 * ranges.
 */
public final class HeartRateChartProvider extends ChartHolder.ChartContainerBase {
    public final ViewGroup container;
    public final ArrayList<IntSize> abnormalRange;
    public final boolean hadHrData;
    public final IntRef position;
    public final ChartBundle provider;
    public final float scale;
    public final HeartRateChartHelper helper;

    public HeartRateChartProvider(HeartRateChartHelper heartRateChartHelper, ViewGroup viewGroup, IntRef intHolder, boolean hadHrData, float scale, ChartBundle chartBundle, ArrayList<IntSize> abnormalRange) {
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
    public ChartSeries getItem() {
        // The series takes its bounds from the bundle on each fetch, so a bundle updated since the
        // last call is reflected.
        this.provider.series.minValue = this.provider.minValue;
        this.provider.series.maxValue = this.provider.maxValue;
        return this.provider.series;
    }

    @Override
    public ChartTheme getState() {
        ChartTheme.Builder builder = new ChartTheme.Builder();
        // Left to right, the labels sit at the container's current width less the margin, as the
        // day page places them, so they follow the chart when its size changes.
        float labelX = UserLegalInfoManager.isRtl(this.container) ? this.scale : this.container.getWidth() - this.helper.getMarginLeft();
        // position.element is read at build time, so whatever the shared holder holds now is what
        // the axis style gets.
        builder.chartStyle = this.helper.createAxisStyle(this.container, this.position.element, this.hadHrData, labelX, this.provider.xLabels, this.provider.yLabels);
        this.helper.applyAxisTheme(builder.axisTheme);
        Context context = this.helper.context;
        ArrayList<IntSize> ranges = this.abnormalRange;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(ranges, "abnormalRange");
        // Every band gets the same pair: the shadow color, then 0, a fully transparent color.
        int[] bgColors = new int[]{ContextCompat.getColor(context, R.color.heart_rate_abnormal_hr_line_shadow), 0};
        ArrayList<int[]> shadowColorList = new ArrayList<>();
        // One shadow color set per abnormal range.
        for (IntSize range : ranges) {
            shadowColorList.add(bgColors);
        }
        LineChartStyle.Builder lineStyleBuilder = new LineChartStyle.Builder(context);
        lineStyleBuilder.drawType = 4;
        lineStyleBuilder.lineColor = ContextCompat.getColor(context, R.color.heart_rate_hr_whole_day_line_color);
        // Stroke is 3 dp in pixels: at density 2.0 it is 6 px.
        lineStyleBuilder.strokeWidth = context.getResources().getDisplayMetrics().density * 3.0f;
        // The same list of ranges both marks the bands and sets how many shadow pairs were built,
        // so the two lists stay the same length.
        lineStyleBuilder.bands = ranges;
        lineStyleBuilder.bandLineColor = ContextCompat.getColor(context, R.color.heart_rate_abnormal_hr_line_color);
        lineStyleBuilder.bandColors = shadowColorList;
        builder.lineStyle = new LineChartStyle(lineStyleBuilder);
        builder.emptyState = this.helper.createNoDataStyle(this.helper.context);
        return new ChartTheme(builder);
    }

    @Override
    public DrawConfig getStyle() {
        return HeartRateChartHelper.createDrawConfig(this.helper, this.container);
    }

    @Override
    public ViewGroup getContainer() {
        return this.container;
    }
}
