package unnamed;

import unnamed.ChartPosition;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import unnamed.Intrinsics;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Lambda;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.normezo.kwatchmanager.component.R;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Builds the axis, empty-state, draw and line styles for the heart-rate bar chart and wires its
 * touch callbacks. Fixed sizes are dp values scaled by display density once in the constructor.
 * The margins and half label widths are computed lazily on first read.
 */
public final class HeartRateChartHelper {
    /**
     * Holds references for the four lazy fields in the order marginLeft, marginRight,
     * halfFirstXAxisWidth, halfLastXAxisWidth. The getters index into this array, so the order
     * must match.
     */
    public static final KProperty[] delegatedProperties;
    public final Lazy halfFirstXAxisWidth;
    public final Lazy halfLastXAxisWidth;
    public final Paint labelPaint;
    public final float chartGap;
    public final float barPadding;
    public final float barWidth;
    public final float xAxisHeight;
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
     * The first call measures the last x-axis label with the shared labelPaint, and later calls
     * reuse that value.
     */
    public final float getHalfLastXAxisWidth() {
        Lazy lazy = this.halfLastXAxisWidth;
        KProperty property = delegatedProperties[3];
        return ((Number)lazy.getValue()).floatValue();
    }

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
     * In right-to-left layouts the foot margins swap sides, so the wider right margin follows the
     * visual end of the axis.
     */
    public final ChartStyle createAxisStyle(ViewGroup chartContainer, int type, boolean transparent, float offset, SparseArray<ChartPoint> xAxisData, SparseArray<PanelInfo> yAxisData) {
        Intrinsics.checkParameter(chartContainer, "chartContainer");
        Intrinsics.checkParameter(xAxisData, "xAxisData");
        Intrinsics.checkParameter(yAxisData, "yAxisData");

        ChartStyle.Builder builder = new ChartStyle.Builder(this.context);
        builder.gravity = type;
        builder.graphMargin = offset;
        builder.footHeight = this.xAxisHeight;
        builder.showFoot = true;
        builder.footColor = Color.parseColor("#B2B2B2");
        // A color of 0 is fully transparent, so no background is painted when transparent is true.
        builder.backgroundColor = transparent ? 0 : Color.parseColor("#F2F2F2");
        builder.footTextSize = this.context.getResources().getDimension(R.dimen.heart_rate_x_label_size);
        builder.footData = xAxisData;
        builder.leftFootColor = Color.parseColor("#b2b2b2");
        builder.rightFootWidth = 0;
        builder.leftFootTextSize = this.context.getResources().getDimension(R.dimen.heart_rate_y_label_size);
        builder.leftMarginSpace = this.barSpacing;
        builder.footMarginLeft = UserLegalInfoManager.isRtl(chartContainer) ? this.getMarginRight() : this.getMarginLeft();
        builder.footMarginRight = UserLegalInfoManager.isRtl(chartContainer) ? this.getMarginLeft() : this.getMarginRight();
        builder.leftFootData = yAxisData;
        // Dividers go on the right only in left-to-right layouts.
        builder.rightDividersPosition = !UserLegalInfoManager.isRtl(chartContainer);
        ChartStyle style = new ChartStyle(builder);
        Intrinsics.checkValue(style, "AxisStyle.Builder(contex…())\n            .create()");

        return style;
    }

    public final EmptyStateParams createNoDataStyle(Context context) {
        Intrinsics.checkParameter(context, "context");

        EmptyStateParams.Builder builder = new EmptyStateParams.Builder(context);
        builder.typeNoDataIcon = 2;
        builder.typeNoDataText = context.getString(R.string.heart_rate_no_data);
        builder.colorNoDataText = Color.parseColor("#b2b2b2");
        builder.sizeNoDataText = context.getResources().getDimension(R.dimen.heart_rate_x_label_size);
        EmptyStateParams params = new EmptyStateParams(builder);
        Intrinsics.checkValue(params, "NoDataStyle.Builder(cont…e))\n            .create()");

        return params;
    }

    /**
     * This static form takes the helper explicitly. The provider calls it each time the chart asks
     * for a draw config, so the size is read fresh.
     */
    public static final DrawConfig createDrawConfig(HeartRateChartHelper helper, ViewGroup chartContainer) {
        Objects.requireNonNull(helper);

        Context context = chartContainer.getContext();
        int width = chartContainer.getWidth();
        int height = chartContainer.getHeight();
        // A container that has not been laid out reports width 0, so the screen width is used
        // instead. Height has no fallback and may stay 0.
        if (width == 0) {
            Intrinsics.checkValue(context, "context");
            Resources resources = context.getResources();
            Intrinsics.checkValue(resources, "context.resources");
            width = resources.getDisplayMetrics().widthPixels;
        }

        float barPadding = helper.barPadding;
        DrawConfig.Builder builder = new DrawConfig.Builder(context);
        builder.height = height;
        builder.width = width;
        builder.barWidth = helper.barWidth;
        float startMargin;
        float startHalfLabelWidth;
        if (UserLegalInfoManager.isRtl(chartContainer)) {
            startMargin = helper.getMarginRight();
            startHalfLabelWidth = helper.getHalfLastXAxisWidth();
        } else {
            startMargin = helper.getMarginLeft();
            startHalfLabelWidth = ((Number)helper.halfFirstXAxisWidth.getValue()).floatValue();
        }
        // Half of the edge label's width is added so that a label centred on the first bar stays
        // inside the view. For example, a 15dp margin at density 2 is 30px, and with a 40px label
        // adding 20px the start margin is 50px.
        builder.startMargin = startHalfLabelWidth + startMargin;
        float endMargin;
        float endHalfLabelWidth;
        if (UserLegalInfoManager.isRtl(chartContainer)) {
            endMargin = helper.getMarginLeft();
            endHalfLabelWidth = helper.getHalfLastXAxisWidth();
        } else {
            endMargin = helper.getMarginRight();
            endHalfLabelWidth = ((Number)helper.halfFirstXAxisWidth.getValue()).floatValue();
        }
        builder.endMargin = endHalfLabelWidth + endMargin;
        builder.barSpacing = helper.chartGap;
        builder.barPadding = barPadding;
        DrawConfig config = new DrawConfig(builder);
        Intrinsics.checkValue(config, "DrawConfig.Builder(conte…th)\n            .create()");

        return config;
    }

    /**
     * Turns each bar into a min/max range and shows the chart. xAxisData must not be empty, and
     * yAxisData must hold keys 0 and size()-1, because these are read without checks.
     */
    public final void renderChart(ViewGroup chartContainer, BarChartBuilder builder, Function2<? super ChartPosition, ? super BarChartItem, Unit> onBarTouchDownValue, Function0<Unit> onTouchUpValue, Function0<Unit> onTouchEmptyArea) {
        Intrinsics.checkParameter(chartContainer, "chartContainer");
        Intrinsics.checkParameter(builder, "builder");
        Intrinsics.checkParameter(onBarTouchDownValue, "onBarTouchDownValue");
        Intrinsics.checkParameter(onTouchUpValue, "onTouchUpValue");
        Intrinsics.checkParameter(onTouchEmptyArea, "onTouchEmptyArea");
        ChartHolder chart = new ChartHolder(this.context);
        SparseArray<ChartEntry> entries = new SparseArray<>();

        for (BarChartItem bar : builder.bars) {
            ArrayList<Float> values = new ArrayList<>();
            Pair<Float, Float> entry = bar.heartRate;
            // A bar with no heart rate still gets an entry, with an empty range, so its index
            // stays in the data.
            if (entry != null) {
                float min = ((Number)entry.getFirst()).floatValue();
                float max = ((Number)entry.getSecond()).floatValue();
                // Widens the range by the bar's offsets. A heart rate of 60–90 with offset (2, 3)
                // gives 58–93.
                values.add(min - ((Number)bar.offset.first).floatValue());
                values.add(((Number)bar.offset.second).floatValue() + max);
            }

            float[] range = CollectionsKt.toFloatArray(values);
            int index = bar.index;
            entries.put(index, new ChartEntry(index, range));
        }

        ChartData chartData = new ChartData(entries);
        // This counts entries, not heart rates, so bars with no value still make withValues true.
        // The gravity passed to the axis style then changes from 4 to 16550.
        boolean withValues = entries.size() != 0;
        IntHolder chartType = new IntHolder();
        chartType.value = 4;
        float offset;
        if (withValues) {
            chartType.value = 16550;
        }

        if (UserLegalInfoManager.isRtl(chartContainer)) {
            offset = this.getMarginLeft() + this.getHalfLastXAxisWidth();
        } else {
            offset = chartContainer.getWidth() - this.getMarginLeft();
        }

        // The y bounds are looked up by key, not by position, so yAxisData keys must run from 0 to
        // size()-1. A missing key fails the null check.
        int startX = builder.renderers.keyAt(0);
        SparseArray<ChartPoint> xAxisData = builder.renderers;
        int endX = xAxisData.keyAt(xAxisData.size() - 1);
        PanelInfo firstY = builder.tooltipStyles.get(0);
        Intrinsics.checkValue(firstY, "builder.tooltipStyles[0]");
        float startY = firstY.value;
        SparseArray<PanelInfo> yAxisData = builder.tooltipStyles;
        PanelInfo lastY = yAxisData.get(yAxisData.size() - 1);
        Intrinsics.checkValue(lastY, "builder.tooltipStyles[builder.tooltipStyles.size() - 1]");
        float endY = lastY.value;
        // The offset is copied into a final local so the anonymous provider can capture it.
        float graphOffset = offset;
        ChartHolder.ChartConfigProvider configProvider = new ChartHolder.ChartConfigProvider() {
            @Override
            public RenderConfig getRenderConfig() {
                RenderConfig.Builder renderBuilder = new RenderConfig.Builder();
                // withValues is passed as transparent, so the grey background shows only when
                // there are no bars.
                renderBuilder.axisStyle = HeartRateChartHelper.this.createAxisStyle(chartContainer, chartType.value, withValues, graphOffset, builder.renderers, builder.tooltipStyles);
                renderBuilder.noDataStyle = HeartRateChartHelper.this.createNoDataStyle(HeartRateChartHelper.this.context);
                LineStyle.Builder lineBuilder = new LineStyle.Builder(HeartRateChartHelper.this.context);
                lineBuilder.strokeCap = 4;
                lineBuilder.isPaintDotAnim = CommonUtilsKt.isHollywoodPlatform();
                lineBuilder.isShowDot = true;
                lineBuilder.dotRadius = 2;
                lineBuilder.lineStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0F, chartContainer.getContext().getResources().getDisplayMetrics());
                lineBuilder.ifShowArea = true;
                lineBuilder.areaAlpha = 128;
                lineBuilder.ifOnlyDrawing = true;
                if (CommonUtilsKt.isHollywoodPlatform()) {
                    lineBuilder.lineGradient = new GradientColors[]{new GradientColors("#FF4E53", "#FF9393")};
                } else {
                    lineBuilder.lineColor = new Segment[]{new Segment(Color.parseColor("#FF5353"))};
                }

                LineStyle lineStyle = new LineStyle(lineBuilder);
                Intrinsics.checkValue(lineStyle, "builder.create()");
                renderBuilder.lineStyle = lineStyle;
                RenderConfig renderConfig = new RenderConfig(renderBuilder);
                Intrinsics.checkValue(renderConfig, "RenderConfig.Builder()\n …                .create()");
                return renderConfig;
            }

            @Override
            public ChartData getChartData() {
                // Each call writes the same bounds into the one shared ChartData and returns it.
                ChartData data = chartData;
                data.startX = startX;
                data.endX = endX;
                data.startY = startY;
                data.endY = endY;
                return data;
            }

            @Override
            public DrawConfig getDrawConfig() {
                return HeartRateChartHelper.createDrawConfig(HeartRateChartHelper.this, chartContainer);
            }

            @Override
            public ViewGroup getContainer() {
                return chartContainer;
            }
        };
        chart.showChart(configProvider, true, false);
        chart.getChart().setTouchListener(new BarTouchListener(builder, onTouchEmptyArea, onBarTouchDownValue, onTouchUpValue));
    }

    public HeartRateChartHelper(Context context) {
        Intrinsics.checkParameter(context, "context");

        this.context = context;
        this.labelPaint = new Paint();
        // Each spacing is a dp value times density. For example, 5dp at density 3 is 15px.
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
        this.marginLeft = AppUtils.createLazy(new MarginLeftLambda());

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
        this.marginRight = AppUtils.createLazy(new MarginRightLambda());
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
                // The text size is set before measuring because both lambdas share labelPaint.
                paint.setTextSize(helper.context.getResources().getDimension(R.dimen.heart_rate_x_label_size));
                // ChartLabels.xAxisLabels must not be empty.
                return paint.measureText(ChartLabels.xAxisLabels[0]) / 2;
            }

            public HalfFirstXAxisWidthLambda() {
                super(0);
            }
        }
        this.halfFirstXAxisWidth = AppUtils.createLazy(new HalfFirstXAxisWidthLambda());

        // Half of the last x-axis label's width at the label text size
        final class HalfLastXAxisWidthLambda extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                HeartRateChartHelper helper = HeartRateChartHelper.this;
                Paint paint = helper.labelPaint;
                paint.setTextSize(helper.context.getResources().getDimension(R.dimen.heart_rate_x_label_size));
                String[] labels = ChartLabels.xAxisLabels;
                return paint.measureText(labels[ArraysKt.getLastIndex(labels)]) / 2;
            }

            public HalfLastXAxisWidthLambda() {
                super(0);
            }
        }
        this.halfLastXAxisWidth = AppUtils.createLazy(new HalfLastXAxisWidthLambda());
    }
}
