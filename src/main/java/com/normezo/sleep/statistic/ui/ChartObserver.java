/*
 * Each SensorDataSource the view model publishes becomes a new bar chart inside the
 * chart_container frame. onChanged sums each entry's values into one bar height per index. It
 * takes the x range from the first and last point keys and the y range from the first and last
 * y-axis records, then sets the shared helper's paddings from measured label widths. Everything
 * goes to a ChartDrawer inside a new ChartHolder. Two local callbacks carry touches back: a
 * selection goes to the view model's selectChartIndex, and lifting the finger resets the tip
 * layout and restores the sleep-quotient summary.
 */
package com.normezo.sleep.statistic.ui;

import android.util.SparseArray;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.normezo.kwatchmanager.component.R;
import com.normezo.sleep.statistic.viewmodel.SleepStatisticsViewModel;

import java.util.Objects;

import unnamed.AppUtils;
import unnamed.SleepBarChartVo;
import unnamed.BuilderLogMessage;
import unnamed.ChartDrawer;
import unnamed.ChartHelper;
import unnamed.ChartHolder;
import unnamed.ChartPoint;
import unnamed.FloatSumEntry;
import unnamed.ChartPosition;
import unnamed.ChartSeries;
import unnamed.ChartSettings;
import unnamed.ChartTouchListener;
import unnamed.CollectionUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import unnamed.GradientColors;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.LogKt;
import unnamed.SensorDataSource;
import unnamed.ShareParam;
import kotlin.Unit;
import unnamed.PanelInfo;

/**
 * Keeps the view model and fragment so the touch callbacks built in onChanged can still reach them
 * after onChanged returns; the owner passed to the constructor is not stored.
 */
public final class ChartObserver<T> implements Observer<SensorDataSource> {
    public final SleepStatisticsViewModel viewModel;
    public final SleepStatisticsFragment fragment;

    @Override
    public final void onChanged(SensorDataSource builder) {
        // The helper is the fragment's lazily created ChartHelper, so each onChanged reuses and
        // changes the paddings of the same instance.
        ChartHelper chartHelper = SleepStatisticsFragment.chartHelperOf(this.fragment);
        FrameLayout chartContainer = (FrameLayout) this.fragment.findCachedView(R.id.chart_container);
        Intrinsics.checkNotNullExpressionValue(chartContainer, "chart_container");
        Intrinsics.checkNotNullExpressionValue(builder, "it");
        // Adapts a one-argument Kotlin function: the touch listener calls invoke with a
        // ChartPosition, which goes to the view model's selectChartIndex, and invoke returns Unit
        // as Kotlin callers expect.
        final class SelectedValueCallback extends Lambda implements Function1 {
            public final void onSelected(ChartPosition index) {
                Intrinsics.checkNotNullParameter(index, "index");
                ChartObserver.this.viewModel.selectChartIndex(index);
            }

            @Override
            public Object invoke(Object value) {
                onSelected((ChartPosition) value);
                return Unit.INSTANCE;
            }

            SelectedValueCallback() {
                super(1);
            }
        }
        SelectedValueCallback selectedCallback = new SelectedValueCallback();
        // Runs when the finger is lifted from the chart. It resets the tip layout's translation,
        // and if the view model still has a sleep quotient summary it redraws it with showTip
        // false, which removes the tip background.
        final class TouchUpCallback extends Lambda implements Function0 {
            public final void onTouchUp() {
                SleepStatisticsFragment.viewSlideHelperOf(ChartObserver.this.fragment).resetTranslation();
                ShareParam summary = ChartObserver.this.viewModel.getSleepQuotient();
                if (summary != null) {
                    SleepStatisticsFragment.updateSummaryOf(ChartObserver.this.fragment, summary, false);
                }
            }

            @Override
            public Object invoke() {
                onTouchUp();
                return Unit.INSTANCE;
            }

            TouchUpCallback() {
                super(0);
            }
        }
        TouchUpCallback touchUpCallback = new TouchUpCallback();
        Objects.requireNonNull(chartHelper);
        Intrinsics.checkNotNullParameter(chartContainer, "chartParent");
        Intrinsics.checkNotNullParameter(builder, "builder");
        Intrinsics.checkNotNullParameter(selectedCallback, "onTouchSelectedValue");
        Intrinsics.checkNotNullParameter(touchUpCallback, "onTouchBarUpValue");
        LogKt.i("ChartHelper", new BuilderLogMessage(builder));
        // One point per entry index, with its height the sum of the entry's values. For example,
        // index 3 with values 120, 90 and 30 becomes point 3 at 240. A repeated index overwrites
        // the earlier point.
        SparseArray<FloatSumEntry> points = new SparseArray<>();
        for (SleepBarChartVo entry : builder.getEntries()) {
            int index = entry.index;
            points.put(index, new FloatSumEntry(index, CollectionUtils.sumFloats(entry.values)));
        }
        SparseArray<ChartPoint> xAxisData = builder.getPointSparse();
        // keyAt(0) and keyAt(size - 1) need at least one x-axis point. The keys, not the
        // positions, become the series' start and end index.
        int chartStart = xAxisData.keyAt(0);
        int chartEnd = builder.getPointSparse().keyAt(builder.getPointSparse().size() - 1);
        float maxY = 0.0F;
        float minY;
        // The y range comes from the first and last y-axis records, with 0 for both ends when
        // there are none. The last record's label is the title measured for the axis width.
        if (builder.getRecordSparse().size() != 0) {
            PanelInfo firstLabel = builder.getRecordSparse().get(0);
            Intrinsics.checkNotNullExpressionValue(firstLabel, "builder.yAxisData[0]");
            minY = firstLabel.value;
        } else {
            minY = 0.0F;
        }
        if (builder.getRecordSparse().size() != 0) {
            PanelInfo lastLabel = builder.getRecordSparse().get(builder.getRecordSparse().size() - 1);
            Intrinsics.checkNotNullExpressionValue(lastLabel, "builder.yAxisData[builder.yAxisData.size() - 1]");
            maxY = lastLabel.value;
        }
        String maxTitle;
        if (builder.getRecordSparse().size() != 0) {
            PanelInfo lastLabel = builder.getRecordSparse().get(builder.getRecordSparse().size() - 1);
            Intrinsics.checkNotNullExpressionValue(lastLabel, "builder.yAxisData[builder.yAxisData.size() - 1]");
            maxTitle = lastLabel.label;
        } else {
            maxTitle = "";
        }
        ChartSeries series = new ChartSeries(points);
        series.startIndex = chartStart;
        series.endIndex = chartEnd;
        series.minY = minY;
        series.maxY = maxY;
        Intrinsics.checkNotNullExpressionValue(maxTitle, "maxTitle");
        float titleWidth = chartHelper.measureText(maxTitle, chartHelper.yLabelPaint);
        // Axis width and right padding are both set to 20dp plus the measured top y label. For
        // example, at density 3 with a 45px title, that is 60 + 45 = 105px.
        chartHelper.rightPadding = chartHelper.yAxisWidth = AppUtils.dipToPx(chartHelper.context, 20.0F) + titleWidth;
        // Half of the first x label's width is added to the left padding and half of the last
        // one's to the right padding, which leaves room for labels centred on the end points.
        if (builder.getPointSparse().size() != 0) {
            float leftPadding = chartHelper.leftPadding;
            ChartPoint startLabel = builder.getPointSparse().get(chartStart);
            Intrinsics.checkNotNullExpressionValue(startLabel, "builder.xAxisData[chartStart]");
            String startTitle = startLabel.label;
            Intrinsics.checkNotNullExpressionValue(startTitle, "builder.xAxisData[chartStart].title");
            float startWidth = chartHelper.measureText(startTitle, chartHelper.xLabelPaint);
            float half = 2;
            chartHelper.leftPadding = startWidth / half + leftPadding;
            ChartPoint endLabel = builder.getPointSparse().get(chartEnd);
            Intrinsics.checkNotNullExpressionValue(endLabel, "builder.xAxisData[chartEnd]");
            String lastXLabel = endLabel.label;
            float rightPadding = chartHelper.rightPadding;
            Intrinsics.checkNotNullExpressionValue(lastXLabel, "lastXLabel");
            chartHelper.rightPadding = chartHelper.measureText(lastXLabel, chartHelper.xLabelPaint) / half + rightPadding;
        }
        boolean hasPoints = points.size() != 0;
        // The duration sits in an IntRef so the drawer gets a mutable holder. It is 166 when there
        // are no points and 16550 when any point exists.
        IntRef animDuration = new IntRef();
        animDuration.element = 166;
        if (hasPoints) {
            animDuration.element = 16550;
        }
        float barWidth = ChartHelper.barWidth;
        ChartSettings settings = chartHelper.settings;
        boolean drawValues = settings.drawValues;
        // Gradient colours come from the builder's samples only when the settings enable
        // gradients; otherwise the drawer gets null.
        GradientColors[] gradients = settings.useGradient ? builder.getSamples() : null;
        ChartHolder holder = new ChartHolder(chartHelper.context);
        // A new ChartHolder and ChartDrawer are created on every change, and the touch listener is
        // attached to the new holder's chart view only after setup.
        holder.setup(new ChartDrawer(chartHelper, animDuration, builder, drawValues, gradients, barWidth, chartContainer, series), true, false, false, false);
        holder.getChartView().setTouchListener(new ChartTouchListener(selectedCallback, holder, touchUpCallback));
    }

    public ChartObserver(SleepStatisticsViewModel viewModel, SleepStatisticsFragment fragment, LifecycleOwner owner) {
        this.viewModel = viewModel;
        this.fragment = fragment;
    }
}
