/*
 * Builds and shows the heart-rate bar chart inside a given ViewGroup. renderChart turns each
 * BarChartItem into a keyed entry and hands a new ChartHolder a provider whose callbacks build the
 * theme, series bounds and padding when asked. It then attaches a BarTouchListener. Pixel sizes
 * come from display density at construction. Margins and half edge-label widths are computed
 * lazily, once each, with the shared labelPaint. Start and end sides swap when the container lays
 * out right to left.
 */
package unnamed;

import unnamed.ChartPosition;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.normezo.kwatchmanager.component.R;

import java.util.Objects;
import kotlin.LazyKt;

public final class HeartRateChartHelper {
    /**
     * Property references for the four lazy fields, in the order marginLeft, marginRight,
     * halfFirstXAxisWidth, halfLastXAxisWidth; the getters index this array by that order.
     */
    public static final KProperty[] delegatedProperties;
    public final Lazy halfFirstXAxisWidth;
    public final Lazy halfLastXAxisWidth;
    /**
     * Shared by both label-width lazies, each of which sets the text size before measuring.
     */
    public final Paint labelPaint;
    public final float chartGap;
    public final float barPadding;
    public final float barWidth;
    /**
     * 30dp foot for the x labels, used as the bottom padding and to place the labels, e.g. 60px at
     * density 2.
     */
    public final float xAxisHeight;
    /**
     * 5dp, both the gap from the foot's top to the labels and the gap between labels, e.g. 10px at
     * density 2.
     */
    public final float barSpacing;
    public final Lazy marginLeft;
    public final Lazy marginRight;
    public final Context context;

    static {
        KProperty[] properties = new KProperty[4];
        properties[0] = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HeartRateChartHelper.class),
                "marginLeft", "getMarginLeft()F");
        properties[1] = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HeartRateChartHelper.class),
                "marginRight", "getMarginRight()F");
        properties[2] = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HeartRateChartHelper.class),
                "halfFirstXAxisWidth", "getHalfFirstXAxisWidth()F");
        properties[3] = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HeartRateChartHelper.class),
                "halfLastXAxisWidth", "getHalfLastXAxisWidth()F");
        delegatedProperties = properties;
    }

    /**
     * The first call runs HalfLastXAxisWidthLambda; later calls return the cached value.
     */
    public final float getHalfLastXAxisWidth() {
        Lazy lazy = this.halfLastXAxisWidth;
        KProperty property = delegatedProperties[3];
        return ((Number)lazy.getValue()).floatValue();
    }

    /**
     * The left margin in pixels, 15dp or 28dp depending on the platform check.
     */
    public final float getMarginLeft() {
        Lazy lazy = this.marginLeft;
        KProperty property = delegatedProperties[0];
        return ((Number)lazy.getValue()).floatValue();
    }

    public final float getMarginRight() {
        Lazy lazy = this.marginRight;
        KProperty property = delegatedProperties[1];
        return ((Number)lazy.getValue()).floatValue();
    }

    /**
     * The axis: x labels under the draw area, y labels beside the marker line at offset, and a
     * line across the chart at each y tick. type picks what is drawn (see AxisOverlayRenderer);
     * a color of 0 is fully transparent, so no background is painted when transparent is true.
     */
    public final ChartStyle createAxisStyle(ViewGroup chartContainer, int type, boolean transparent, float offset, SparseArray<ChartPoint> xAxisData, SparseArray<PanelInfo> yAxisData) {
        Intrinsics.checkNotNullParameter(chartContainer, "chartContainer");
        Intrinsics.checkNotNullParameter(xAxisData, "xAxisData");
        Intrinsics.checkNotNullParameter(yAxisData, "yAxisData");

        ChartStyle.Builder builder = new ChartStyle.Builder(this.context);
        builder.type = type;
        // markerX is the offset worked out in renderChart. For the label offset below, a
        // 600px-high container at density 2 gives 600 − 60 + 10 = 550px.
        builder.markerX = offset;
        // The x labels sit in the foot below the draw area, which ends xAxisHeight above the
        // container's bottom.
        builder.labelOffsetX = chartContainer.getHeight() - this.xAxisHeight + this.barSpacing;
        builder.centerLabels = true;
        builder.lineColor = Color.parseColor("#33B2B2B2");
        builder.backgroundColor = transparent ? 0 : Color.parseColor("#F2F2F2");
        builder.dataSets = xAxisData;
        builder.labelGap = this.barSpacing;
        builder.dataSetStyles = yAxisData;
        return new ChartStyle(builder);
    }

    /** The label and axis colours and sizes of the heart-rate charts. */
    public final void applyAxisTheme(AxisTheme axisTheme) {
        axisTheme.labelColor = Color.parseColor("#B2B2B2");
        axisTheme.labelSize = this.context.getResources().getDimension(R.dimen.heart_rate_x_label_size);
        axisTheme.axisColor = Color.parseColor("#B2B2B2");
        axisTheme.axisWidth = this.context.getResources().getDisplayMetrics().density;
        axisTheme.markerColor = Color.parseColor("#B2B2B2");
        axisTheme.markerWidth = this.context.getResources().getDisplayMetrics().density;
    }

    /**
     * The text uses the same dimension as the x labels, so the empty message matches the axis
     * labels in size.
     */
    public final EmptyStateParams createNoDataStyle(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        EmptyStateParams.Builder builder = new EmptyStateParams.Builder(context);
        builder.type = 2;
        builder.text = context.getString(R.string.heart_rate_no_data);
        builder.textColor = Color.parseColor("#b2b2b2");
        builder.textSize = context.getResources().getDimension(R.dimen.heart_rate_x_label_size);
        return new EmptyStateParams(builder);
    }

    /**
     * Called through the provider's getStyle, so the size is read again on each call. A width of
     * 0, as before layout, falls back to the screen width; the height is passed on as it is.
     */
    public static final DrawConfig createDrawConfig(HeartRateChartHelper helper, ViewGroup chartContainer) {
        Objects.requireNonNull(helper);

        Context context = chartContainer.getContext();
        int width = chartContainer.getWidth();
        int height = chartContainer.getHeight();
        if (width == 0) {
            Intrinsics.checkNotNullExpressionValue(context, "context");
            Resources resources = context.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
            width = resources.getDisplayMetrics().widthPixels;
        }

        DrawConfig.Builder builder = new DrawConfig.Builder(context);
        builder.height = height;
        builder.width = width;
        float startMargin;
        float startHalfLabelWidth;
        // In a right-to-left layout the start edge is on the right, so it takes the right margin
        // and the last label's half width.
        if (UserLegalInfoManager.isRtl(chartContainer)) {
            startMargin = helper.getMarginRight();
            startHalfLabelWidth = helper.getHalfLastXAxisWidth();
        } else {
            startMargin = helper.getMarginLeft();
            startHalfLabelWidth = ((Number)helper.halfFirstXAxisWidth.getValue()).floatValue();
        }
        // Half of the edge label's width is added so that a label centred on the first point stays
        // inside the view. For example, a 15dp margin at density 2 is 30px, and with a 40px label
        // adding 20px the start margin is 50px.
        builder.paddingLeft = startHalfLabelWidth + startMargin;
        // The end padding takes the opposite margin from the start side: marginRight left to
        // right, marginLeft right to left, each plus a half label width.
        float endMargin;
        float endHalfLabelWidth;
        if (UserLegalInfoManager.isRtl(chartContainer)) {
            endMargin = helper.getMarginLeft();
            endHalfLabelWidth = helper.getHalfLastXAxisWidth();
        } else {
            endMargin = helper.getMarginRight();
            endHalfLabelWidth = ((Number)helper.halfFirstXAxisWidth.getValue()).floatValue();
        }
        builder.paddingRight = endHalfLabelWidth + endMargin;
        // The foot below the draw area holds the x labels.
        builder.paddingBottom = helper.xAxisHeight;
        return new DrawConfig(builder);
    }

    /**
     * Requires builder.renderers to hold at least one entry. builder.tooltipStyles must have
     * values under key 0 and key size − 1, since they are read with get, which looks up by key,
     * not position. If either key is missing, the null checks throw.
     */
    public final void renderChart(ViewGroup chartContainer, BarChartBuilder builder, Function2<? super ChartPosition, ? super BarChartItem, Unit> onBarTouchDownValue, Function0<Unit> onTouchUpValue, Function0<Unit> onTouchEmptyArea) {
        Intrinsics.checkNotNullParameter(chartContainer, "chartContainer");
        Intrinsics.checkNotNullParameter(builder, "builder");
        Intrinsics.checkNotNullParameter(onBarTouchDownValue, "onBarTouchDownValue");
        Intrinsics.checkNotNullParameter(onTouchUpValue, "onTouchUpValue");
        Intrinsics.checkNotNullParameter(onTouchEmptyArea, "onTouchEmptyArea");
        ChartHolder chart = new ChartHolder(this.context);
        SparseArray<FloatSumEntry> entries = new SparseArray<>();

        // Each bar becomes one entry keyed by its own index, whether or not it has a heart rate.
        for (BarChartItem bar : builder.bars) {
            float[] range;
            Pair<Float, Float> entry = bar.heartRate;
            if (entry != null) {
                // Widens the range by the bar's offsets. A heart rate of 60–90 with offset (2, 3)
                // gives 58–93, kept as the bottom and the height above it, so the entry's total is
                // the top of the bar.
                float low = entry.getFirst() - bar.offset.getFirst();
                float high = bar.offset.getSecond() + entry.getSecond();
                range = new float[]{low, high - low};
            } else {
                // A bar with no heart rate gets an empty range but keeps its slot.
                range = new float[0];
            }
            int index = bar.index;
            // put replaces any earlier entry under the same key, so with duplicate indices the
            // last bar wins.
            entries.put(index, new FloatSumEntry(index, range));
        }

        // This counts entries, not heart rates, so bars with no value still make withValues true.
        // The type passed to the axis style then changes from 4 to 16550.
        boolean withValues = entries.size() != 0;
        // The type lives in a holder so the provider below can read it through a final reference.
        IntHolder chartType = new IntHolder();
        chartType.value = 4;
        float offset;
        if (withValues) {
            chartType.value = 16550;
        }

        // The offset is worked out now from the current width, not when the provider is called.
        // Left to right at density 3 in a 1080px view, 1080 − 45 = 1035px.
        if (UserLegalInfoManager.isRtl(chartContainer)) {
            offset = this.getMarginLeft() + this.getHalfLastXAxisWidth();
        } else {
            offset = chartContainer.getWidth() - this.getMarginLeft();
        }

        // SparseArray keeps its keys sorted, so startX and endX are the smallest and largest x
        // keys.
        int startX = builder.renderers.keyAt(0);
        SparseArray<ChartPoint> xAxisData = builder.renderers;
        int endX = xAxisData.keyAt(xAxisData.size() - 1);
        PanelInfo firstY = builder.tooltipStyles.get(0);
        Intrinsics.checkNotNullExpressionValue(firstY, "builder.tooltipStyles[0]");
        float startY = firstY.value;
        SparseArray<PanelInfo> yAxisData = builder.tooltipStyles;
        PanelInfo lastY = yAxisData.get(yAxisData.size() - 1);
        Intrinsics.checkNotNullExpressionValue(lastY, "builder.tooltipStyles[builder.tooltipStyles.size() - 1]");
        float endY = lastY.value;
        // This one series is shared with the provider, which sets its y bounds in getItem.
        ChartSeries series = new ChartSeries(entries, startX, endX);
        float graphOffset = offset;
        // ChartHolder pulls the theme, series, draw config and container through these callbacks.
        // getState and getStyle build new objects on each call.
        ChartHolder.ChartContainerBase configProvider = new ChartHolder.ChartContainerBase() {
            @Override
            public ChartTheme getState() {
                ChartTheme.Builder theme = new ChartTheme.Builder();
                theme.chartStyle = HeartRateChartHelper.this.createAxisStyle(chartContainer, chartType.value, withValues, graphOffset, builder.renderers, builder.tooltipStyles);
                HeartRateChartHelper.this.applyAxisTheme(theme.axisTheme);
                theme.emptyState = HeartRateChartHelper.this.createNoDataStyle(HeartRateChartHelper.this.context);
                ChartDataSet.Builder bars = new ChartDataSet.Builder();
                // The gradient is set only on that platform; otherwise the bars have a single
                // colour.
                if (CommonUtilsKt.isHollywoodPlatform()) {
                    bars.color = Color.parseColor("#FF4E53");
                    bars.gradient = new int[]{Color.parseColor("#FF4E53"), Color.parseColor("#FF9393")};
                } else {
                    bars.color = Color.parseColor("#FF5353");
                }
                // A 2dp corner radius, e.g. 6px at density 3.
                bars.cornerRadius = 2 * chartContainer.getContext().getResources().getDisplayMetrics().density;
                theme.bars = new ChartDataSet(bars);
                return new ChartTheme(theme);
            }

            @Override
            public ChartSeries getItem() {
                // Each call writes the same bounds into the one shared series and returns it.
                series.minValue = startY;
                series.maxValue = endY;
                return series;
            }

            @Override
            public DrawConfig getStyle() {
                return HeartRateChartHelper.createDrawConfig(HeartRateChartHelper.this, chartContainer);
            }

            @Override
            public ViewGroup getContainer() {
                return chartContainer;
            }
        };
        chart.showChart(configProvider, true, false);
        // The listener reads builder.bars when touched, so touches map onto the list this chart
        // was built from.
        chart.getChart().setTouchListener(new BarTouchListener(builder, onTouchEmptyArea, onBarTouchDownValue, onTouchUpValue));
    }

    /**
     * At density 2, barSpacing is 10px, barWidth 30px, chartGap 40px, barPadding 12px and
     * xAxisHeight 60px.
     */
    public HeartRateChartHelper(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        this.context = context;
        this.labelPaint = new Paint();
        this.barSpacing = 5.0F * context.getResources().getDisplayMetrics().density;

        // On CommonUtilsKt.isHollywoodPlatform() the margins are 28dp left and 48dp right, instead
        // of 15dp and 35dp.
        final class MarginLeftLambda extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return CommonUtilsKt.isHollywoodPlatform()
                        ? AppUtils.dpToPx(HeartRateChartHelper.this.context, 28.0F)
                        : AppUtils.dpToPx(HeartRateChartHelper.this.context, 15.0F);
            }

            public MarginLeftLambda() {
                super(0);
            }
        }
        // The margin is computed on first access and cached, so the platform check runs once per
        // helper.
        this.marginLeft = LazyKt.lazy(new MarginLeftLambda());

        final class MarginRightLambda extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return CommonUtilsKt.isHollywoodPlatform()
                        ? AppUtils.dpToPx(HeartRateChartHelper.this.context, 48.0F)
                        : AppUtils.dpToPx(HeartRateChartHelper.this.context, 35.0F);
            }

            public MarginRightLambda() {
                super(0);
            }
        }
        this.marginRight = LazyKt.lazy(new MarginRightLambda());
        this.barWidth = 15.0F * context.getResources().getDisplayMetrics().density;
        this.chartGap = 20.0F * context.getResources().getDisplayMetrics().density;
        this.barPadding = 6.0F * context.getResources().getDisplayMetrics().density;
        this.xAxisHeight = 30.0F * context.getResources().getDisplayMetrics().density;

        // Half of the first x-axis label's width at the label text size
        final class HalfFirstXAxisWidthLambda extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                HeartRateChartHelper helper = HeartRateChartHelper.this;
                Paint paint = helper.labelPaint;
                // The text size is set here because labelPaint is shared with the other lazy and
                // may not have it set yet.
                paint.setTextSize(helper.context.getResources().getDimension(R.dimen.heart_rate_x_label_size));
                // ChartLabels.dayTimes must not be empty.
                return paint.measureText(ChartLabels.dayTimes[0]) / 2;
            }

            public HalfFirstXAxisWidthLambda() {
                super(0);
            }
        }
        this.halfFirstXAxisWidth = LazyKt.lazy(new HalfFirstXAxisWidthLambda());

        // Half of the last x-axis label's width at the label text size
        final class HalfLastXAxisWidthLambda extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                HeartRateChartHelper helper = HeartRateChartHelper.this;
                Paint paint = helper.labelPaint;
                paint.setTextSize(helper.context.getResources().getDimension(R.dimen.heart_rate_x_label_size));
                String[] labels = ChartLabels.dayTimes;
                // The last label is measured here, to pad the start side in right-to-left layouts.
                return paint.measureText(labels[ArraysKt.getLastIndex(labels)]) / 2;
            }

            public HalfLastXAxisWidthLambda() {
                super(0);
            }
        }
        this.halfLastXAxisWidth = LazyKt.lazy(new HalfLastXAxisWidthLambda());
    }
}
