/*
 * Hosts a chart inside a FrameLayout and wires chart touches to caller-supplied callbacks. The
 * ChartHolder is created lazily on first access through ChartProviderFactory, and every later
 * access reuses that instance. showChartData wraps the series, a draw config and a render theme in
 * a ChartContainerBase and passes it to the holder. It then installs a touch listener on the
 * holder's chart. A press on a valid point reports that point's data index and center x. A release
 * fires the up callback and always clears the interactive manager's current hit point.
 */
package com.normezo.sleep.napsleep.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.normezo.chart.chart.HMChart;
import com.normezo.kwatchmanager.component.R;

import java.util.Objects;

import unnamed.AppUtils;
import kotlin.LazyKt;
import unnamed.ChartHolder;
import unnamed.ChartPosition;
import unnamed.ChartSeries;
import unnamed.ChartStyle;
import unnamed.ChartTheme;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DrawConfig;
import unnamed.EmptyStateParams;
import kotlin.jvm.functions.Function2;
import unnamed.HmTouchListener;
import unnamed.InteractiveManager;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import unnamed.LineChartStyle;
import unnamed.LogKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;

public final class SleepDayChartView extends FrameLayout {
    /**
     * Holds a single property reference describing chartProvider, paired with the lazy delegate
     * field below; getChartProvider reads slot 0.
     */
    public static final KProperty[] $$delegatedProperties;
    public final Lazy chartProvider$delegate;

    static {
        // One slot, because chartProvider is the only delegated property in this class.
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SleepDayChartView.class), "chartProvider",
                "getChartProvider()Lcom/normezo/chart/chart/ChartProvider;");
        Objects.requireNonNull(unnamed.Reflection.factory);
        properties[0] = property;
        $$delegatedProperties = properties;
    }

    /**
     * Supplies the debug log text for a press that hit no point, as a function; the string is
     * concatenated only when invoke runs.
     */
    public static final class OnDownInvalidMessage extends Lambda<String> implements Function0<String> {

        public final ChartPosition position;

        public OnDownInvalidMessage(ChartPosition chartPosition) {
            super(0);
            this.position = chartPosition;
        }

        @Override
        public final String invoke() {
            return "onDown INVALID_INDEX:" + this.position;
        }
    }

    /**
     * Release counterpart of OnDownInvalidMessage, used when a touch is lifted over no valid
     * point.
     */
    public static final class OnUpInvalidMessage extends Lambda<String> implements Function0<String> {

        public final ChartPosition position;

        public OnUpInvalidMessage(ChartPosition chartPosition) {
            super(0);
            this.position = chartPosition;
        }

        @Override
        public final String invoke() {
            return "onUp INVALID_INDEX:" + this.position;
        }
    }

    /**
     * Builds a new theme on every call. It sets a line style with a stroke width of 1 through
     * AppUtils.dimenToPixels, highlighting on and drawType 2. It adds an empty-state message from
     * the no_sleep_data string at text size 13, and axis labels at text size 12. The result is
     * what the container's getState hands to the chart.
     */
    public final ChartTheme createRenderConfig() {
        ChartTheme.Builder builder = new ChartTheme.Builder();
        LineChartStyle.Builder lineStyle = new LineChartStyle.Builder(getContext());
        lineStyle.strokeWidth = AppUtils.dimenToPixels(getContext(), 1.0f);
        lineStyle.drawType = 2;
        lineStyle.highlightEnabled = true;
        builder.lineStyle = new LineChartStyle(lineStyle);
        EmptyStateParams.Builder emptyState = new EmptyStateParams.Builder(getContext());
        emptyState.gravity = 2;
        emptyState.text = getContext().getString(R.string.no_sleep_data);
        emptyState.textColor = Color.parseColor("#ff191919");
        emptyState.textSize = AppUtils.toTextSizePx(getContext(), 13.0f);
        builder.emptyState = new EmptyStateParams(emptyState);
        ChartStyle.Builder chartStyle = new ChartStyle.Builder(getContext());
        // Axis label size and color are written straight into the builder's own axisTheme instead
        // of through a separate builder.
        builder.axisTheme.labelSize = AppUtils.toTextSizePx(getContext(), 12.0f);
        builder.axisTheme.labelColor = Color.parseColor("#33000000");
        builder.chartStyle = new ChartStyle(chartStyle);
        ChartTheme create3 = new ChartTheme(builder);
        Intrinsics.checkNotNullExpressionValue(create3, "RenderConfig.Builder()\n \u2026())\n            .create()");
        return create3;
    }

    /**
     * Sizes the drawing area from the view's current dimensions, with padding of 17 at the top and
     * 15 on each side, all converted through AppUtils.dimenToPixels, and zero offset.
     */
    public final DrawConfig createDrawConfig(float ratio) {
        int i;
        int width = getWidth();
        int height = getHeight();
        // Before layout the view's width is 0, so the screen width stands in. For example, an
        // unmeasured view on a 1080-pixel-wide display gets width 1080, while a laid-out 720-pixel
        // view keeps 720.
        if (width == 0) {
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            Resources resources = context.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
            i = resources.getDisplayMetrics().widthPixels;
        } else {
            i = width;
        }
        DrawConfig.Builder builder = new DrawConfig.Builder(getContext());
        builder.width = i;
        // Height has no fallback and is passed through as measured, including 0 before layout.
        builder.height = height;
        builder.offset = 0.0f;
        builder.paddingTop = AppUtils.dimenToPixels(getContext(), 17.0f);
        builder.paddingLeft = AppUtils.dimenToPixels(getContext(), 15.0f);
        builder.paddingRight = AppUtils.dimenToPixels(getContext(), 15.0f);
        DrawConfig create = new DrawConfig(builder);
        Intrinsics.checkNotNullExpressionValue(create, "DrawConfig.Builder(conte\u2026f))\n            .create()");
        return create;
    }

    /**
     * The first call runs ChartProviderFactory and creates the ChartHolder; every later call
     * returns that same holder.
     */
    private final ChartHolder getChartProvider() {
        Lazy lazy = this.chartProvider$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (ChartHolder) lazy.getValue();
    }

    /**
     * Hands the series to the chart and attaches the touch listener. The down callback receives
     * the touched data index and that point's center x. The up callback fires on a release over a
     * valid point. Calling it again replaces the previous listener on the same chart.
     */
    public final void showChartData(final ChartSeries chartSeries, final Function2<? super Integer, ? super Float, Unit> onTouchSectionDown, final Function0<Unit> onTouchSectionUp) {
        Intrinsics.checkNotNullParameter(chartSeries, "chartDataList");
        Intrinsics.checkNotNullParameter(onTouchSectionDown, "onTouchSectionDown");
        Intrinsics.checkNotNullParameter(onTouchSectionUp, "onTouchSectionUp");
        ChartHolder chartProvider = getChartProvider();
        // Adapts this view for the holder: the view itself is the container, the given series is
        // the item, and style and theme are built fresh on each request.
        ChartHolder.ChartContainerBase chartContainerBase = new ChartHolder.ChartContainerBase() {

            @Override
            public ChartSeries[] getItems() {
                return null;
            }

            @Override
            public ViewGroup getContainer() {
                return SleepDayChartView.this;
            }

            @Override
            public DrawConfig getStyle() {
                // Asked lazily, so the size reflects the view at the moment the chart requests its
                // style. createDrawConfig takes no part of its ratio, so 1 goes in.
                return createDrawConfig(1.0f);
            }

            @Override
            public ChartSeries getItem() {
                return chartSeries;
            }

            @Override
            public ChartTheme getState() {
                return createRenderConfig();
            }
        };
        // True only when the series has at least one entry; it is passed to the holder as the
        // second option.
        boolean hasData = chartSeries.count() > 0;
        chartProvider.showChartWithOptions(chartContainerBase, hasData, false, false, false);
        // The chart is fetched from the holder after showChartWithOptions has run with the new
        // container.
        HMChart chart = getChartProvider().getChart();
        // Translates the chart's hit results into the two callbacks and filters out hits that
        // matched no point.
        chart.setHmTouchListener(new HmTouchListener() {

            @Override
            public void onPointSelected(ChartPosition chartPosition) {
                Intrinsics.checkNotNullParameter(chartPosition, "i");
                // A press that matched no point is only logged; the down callback is skipped, so
                // callers never see ChartPosition.NONE's index.
                if (Intrinsics.areEqual(chartPosition, ChartPosition.NONE)) {
                    LogKt.d$default("SleepDayChartView", null, new OnDownInvalidMessage(chartPosition), 2);
                    return;
                }
                onTouchSectionDown.invoke(Integer.valueOf(chartPosition.dataIndex), Float.valueOf(chartPosition.centerX));
            }

            @Override
            public void onTouchReleased(ChartPosition chartPosition) {
                Intrinsics.checkNotNullParameter(chartPosition, "i");
                // An invalid release is logged instead of triggering the up callback.
                if (Intrinsics.areEqual(chartPosition, ChartPosition.NONE)) {
                    LogKt.d$default("SleepDayChartView", null, new OnUpInvalidMessage(chartPosition), 2);
                } else {
                    onTouchSectionUp.invoke();
                }
                // Runs after every release, valid or not, so the manager never keeps the last hit
                // point once the finger is lifted.
                HMChart hmChart = getChartProvider().getChart();
                Intrinsics.checkNotNullExpressionValue(hmChart, "chartProvider.chart");
                InteractiveManager interactiveManager = hmChart.getInteractiveManager();
                Intrinsics.checkNotNullExpressionValue(interactiveManager, "chartProvider.chart.interactiveManager");
                interactiveManager.currentHitPoint = ChartPosition.NONE;
            }
        });
    }

    /**
     * Factory passed to LazyKt.lazy; it captures the constructor's context and builds the
     * ChartHolder when first invoked.
     */
    public static final class ChartProviderFactory extends Lambda<ChartHolder> implements Function0<ChartHolder> {

        public final Context context;

        public ChartProviderFactory(Context context) {
            super(0);
            this.context = context;
        }

        @Override
        public final ChartHolder invoke() {
            return new ChartHolder(this.context);
        }
    }

    /**
     * Passes 0 as the default style attribute. The chart holder is not built here; only the lazy
     * recipe for it is stored.
     */
    public SleepDayChartView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        this.chartProvider$delegate = LazyKt.lazy(new ChartProviderFactory(context));
    }

    /**
     * Bit 2 of i means the attribute set was omitted: i = 2 forces attributeSet to null, while i =
     * 0 keeps it. The marker is not read.
     */
    public SleepDayChartView(Context context, AttributeSet attributeSet, int i, DefaultConstructorMarker marker) {
        this(context, (i & 2) != 0 ? null : attributeSet);
    }
}
