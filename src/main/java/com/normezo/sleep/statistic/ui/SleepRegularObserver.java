/*
 * Each ItemsProvider the view model publishes becomes a sleep-regularity chart in the sleepRegular
 * frame. Each segment gives two points at the same index, one for its start value and one for its
 * end value. These form two series for SleepRegularDrawer, sharing one y range padded by 60 below
 * the first and above the last y-axis value. The y labels are a clone of the builder's and may
 * gain a "(+1)" label, so the builder's own array is left as it was. A touch selection sends the
 * segment and an offset to the view model's showSelectedInfo, and lifting the finger resets the
 * regular tip's translation and hides it.
 */
package com.normezo.sleep.statistic.ui;

import android.graphics.Paint;
import android.util.SparseArray;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.normezo.kwatchmanager.component.R;
import com.normezo.sleep.statistic.viewmodel.SleepStatisticsViewModel;

import java.util.Objects;

import unnamed.ChartHolder;
import unnamed.ChartPoint;
import unnamed.FloatSumEntry;
import unnamed.ChartSeries;
import unnamed.CommonUtilsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ItemsProvider;
import kotlin.jvm.internal.Lambda;
import unnamed.LogKt;
import unnamed.SleepRegularChartHelper;
import unnamed.SleepRegularDrawer;
import unnamed.SleepRegularLogMessage;
import unnamed.SleepRegularSegment;
import unnamed.SleepRegularTouchListener;
import unnamed.TimeUtils;
import kotlin.Unit;
import unnamed.PanelInfo;

public final class SleepRegularObserver<T> implements Observer<ItemsProvider> {
    public final SleepStatisticsViewModel viewModel;
    public final SleepStatisticsFragment fragment;

    @Override
    public final void onChanged(ItemsProvider builder) {
        SleepRegularChartHelper regularHelper = SleepStatisticsFragment.regularChartHelperOf(this.fragment);
        FrameLayout regularContainer = (FrameLayout) this.fragment.findCachedView(R.id.sleepRegular);
        Intrinsics.checkNotNullExpressionValue(regularContainer, "sleepRegular");
        Intrinsics.checkNotNullExpressionValue(builder, "it");
        // Two-argument Kotlin function adapter: invoke casts the segment and unboxes the offset
        // Number to float before forwarding, then returns Unit.
        final class SelectedValueCallback extends Lambda implements Function2 {
            public final void onSelected(SleepRegularSegment time, float offset) {
                Intrinsics.checkNotNullParameter(time, "time");
                SleepRegularObserver.this.viewModel.showSelectedInfo(time, offset);
            }

            @Override
            public Object invoke(Object time, Object offset) {
                onSelected((SleepRegularSegment) time, ((Number) offset).floatValue());
                return Unit.INSTANCE;
            }

            SelectedValueCallback() {
                super(2);
            }
        }
        SelectedValueCallback selectedCallback = new SelectedValueCallback();
        final class TouchUpCallback extends Lambda implements Function0 {
            /**
             * Called when the finger is lifted: the regular tip slides back and is set gone,
             * undoing what the tip-position observer in the fragment showed.
             */
            public final void onTouchUp() {
                SleepStatisticsFragment.sleRegularSlideHelperOf(SleepRegularObserver.this.fragment).resetTranslation();
                TextView regularTip = (TextView) SleepRegularObserver.this.fragment.findCachedView(R.id.regularTipTv);
                Intrinsics.checkNotNullExpressionValue(regularTip, "regularTipTv");
                CommonUtilsKt.setVisibleOrGone(regularTip, false);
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
        Objects.requireNonNull(regularHelper);
        Intrinsics.checkNotNullParameter(regularContainer, "chartParent");
        Intrinsics.checkNotNullParameter(builder, "builder");
        Intrinsics.checkNotNullParameter(selectedCallback, "onTouchSelectedValue");
        Intrinsics.checkNotNullParameter(touchUpCallback, "onTouchBarUpValue");
        LogKt.i("SleepRegularChartHelper", new SleepRegularLogMessage(builder));
        // Requires at least one primary item; its first and last keys become the index range of
        // both series.
        int chartStart = builder.getPrimaryItems().keyAt(0);
        int chartEnd = builder.getPrimaryItems().keyAt(builder.getPrimaryItems().size() - 1);
        float lastValue = 0.0F;
        float firstValue;
        if (builder.getSecondaryItems().size() != 0) {
            PanelInfo firstLabel = builder.getSecondaryItems().get(0);
            Intrinsics.checkNotNullExpressionValue(firstLabel, "builder.yAxisData[0]");
            firstValue = firstLabel.value;
        } else {
            firstValue = 0.0F;
        }
        // The y range is widened by 60 on each side. For example, first and last y values 1320 and
        // 1440 give minY 1260 and maxY 1500. That adds no "(+1)" label, because maxY must be above
        // 1500.
        float hourMinutes = 60;
        float minY = firstValue - hourMinutes;
        if (builder.getSecondaryItems().size() != 0) {
            PanelInfo lastLabel = builder.getSecondaryItems().get(builder.getSecondaryItems().size() - 1);
            Intrinsics.checkNotNullExpressionValue(lastLabel, "builder.yAxisData[builder.yAxisData.size() - 1]");
            lastValue = lastLabel.value;
        }
        float maxY = lastValue + hourMinutes;
        if (builder.getSecondaryItems().size() != 0) {
            PanelInfo lastLabel = builder.getSecondaryItems().get(builder.getSecondaryItems().size() - 1);
        }
        // Working on a clone keeps the extra label out of the builder's own y-axis data, which the
        // touch listener still receives.
        SparseArray<PanelInfo> yLabels = builder.getSecondaryItems().clone();
        Intrinsics.checkNotNullExpressionValue(yLabels, "builder.yAxisData.clone()");
        // adds a "(+1)" label when the range reaches past midnight into the next day
        if (maxY > 1500 && minY <= 1380) {
            float textSize = regularHelper.labelTextSize;
            Paint paint = new Paint();
            paint.setTextSize(textSize);
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // Places the label 60 below maxY and lower still by the text height in chart units:
            // font height times the y range, divided by 99dp in pixels. For example, a 30px font
            // height, a range of 300 and 297px for 99dp give maxY - 60 - 30.3.
            float labelValue = maxY - hourMinutes - (fontMetrics.bottom - fontMetrics.top) * (maxY - minY) / TimeUtils.dpToPx(regularHelper.context, 99.0F);
            // Using the current size as the key puts the label after keys 0..n-1 of the cloned
            // array.
            yLabels.put(yLabels.size(), new PanelInfo(labelValue, "(+1)"));
        }
        SparseArray<FloatSumEntry> startPoints = new SparseArray<>();
        for (SleepRegularSegment segment : builder.getItemList()) {
            int index = segment.index;
            int start = segment.startIndex;
            // A start value of zero or less is drawn at minY, the bottom of the shared range; end
            // values below follow the same rule.
            startPoints.put(index, new FloatSumEntry(index, start > 0 ? start : minY));
        }
        SparseArray<FloatSumEntry> endPoints = new SparseArray<>();
        for (SleepRegularSegment segment : builder.getItemList()) {
            int index = segment.index;
            int end = segment.endIndex;
            endPoints.put(index, new FloatSumEntry(index, end > 0 ? end : minY));
        }
        // Both series carry the same index and y bounds, so start and end points map onto one
        // coordinate system.
        ChartSeries startSeries = new ChartSeries(startPoints);
        startSeries.startIndex = chartStart;
        startSeries.endIndex = chartEnd;
        startSeries.minY = minY;
        startSeries.maxY = maxY;
        ChartSeries endSeries = new ChartSeries(endPoints);
        endSeries.startIndex = chartStart;
        endSeries.endIndex = chartEnd;
        endSeries.minY = minY;
        endSeries.maxY = maxY;
        if (builder.getSecondaryItems().size() != 0) {
            float leftPadding = regularHelper.leftPadding;
            PanelInfo firstLabel = builder.getSecondaryItems().get(0);
            Intrinsics.checkNotNullExpressionValue(firstLabel, "builder.yAxisData[0]");
            String firstTitle = firstLabel.label;
            Intrinsics.checkNotNullExpressionValue(firstTitle, "builder.yAxisData[0].title");
            // Only when y labels exist: the first y title's width is added to the current left
            // padding, and the sum becomes both the left padding and yAxisWidth.
            regularHelper.yAxisWidth = regularHelper.leftPadding = regularHelper.measureText(firstTitle, regularHelper.labelPaint) + leftPadding;
            if (builder.getPrimaryItems().size() != 0) {
                float currentLeftPadding = regularHelper.leftPadding;
                ChartPoint startLabel = builder.getPrimaryItems().get(chartStart);
                Intrinsics.checkNotNullExpressionValue(startLabel, "builder.xAxisData[chartStart]");
                String startTitle = startLabel.label;
                Intrinsics.checkNotNullExpressionValue(startTitle, "builder.xAxisData[chartStart].title");
                float startWidth = regularHelper.measureText(startTitle, regularHelper.labelPaint);
                float half = 2;
                // Half of the first x label's width is added to the left padding. The right
                // padding is set, not added, to half of the last x label's width.
                regularHelper.leftPadding = startWidth / half + currentLeftPadding;
                ChartPoint endLabel = builder.getPrimaryItems().get(chartEnd);
                Intrinsics.checkNotNullExpressionValue(endLabel, "builder.xAxisData[chartEnd]");
                String endTitle = endLabel.label;
                Intrinsics.checkNotNullExpressionValue(endTitle, "builder.xAxisData[chartEnd].title");
                regularHelper.rightPadding = regularHelper.measureText(endTitle, regularHelper.labelPaint) / half;
            }
        }
        ChartHolder holder = new ChartHolder(regularHelper.context);
        // A new holder and drawer are built on every change; the drawer gets the extended label
        // clone, not the builder's own y-axis data.
        holder.setup(new SleepRegularDrawer(regularHelper, builder, 166, yLabels, regularContainer, startSeries, endSeries), true, false, false, false);
        // Besides both callbacks, the touch listener also receives the helper and the builder.
        holder.getChartView().setTouchListener(new SleepRegularTouchListener(regularHelper, holder, builder, selectedCallback, touchUpCallback));
    }

    public SleepRegularObserver(SleepStatisticsViewModel viewModel, SleepStatisticsFragment fragment, LifecycleOwner owner) {
        this.viewModel = viewModel;
        this.fragment = fragment;
    }
}
