/*
 * Shows one day's heart-rate chart and a text panel for the selected or latest value. On view
 * creation it adds a child sub-detail fragment once and passes the day to the local data view
 * model. It then starts loading atrial fibrillation events and combines measured data with that
 * event day through CombineTransform. Each combined LineChartData rebuilds the chart in
 * showChartData, whose touch handlers drive updateDataText. User info comes from an
 * activity-scoped view model, while local data (built with the user id) and atrial fibrillation
 * data are fragment-scoped. Views are looked up through a cache that onDestroyView clears.
 */
package com.normezo.heartrate.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.normezo.chart.chart.HMChart;
import com.normezo.heartrate.model.UserOfHeartRate;
import com.normezo.heartrate.viewmodel.AtrialFibViewModel;
import com.normezo.heartrate.viewmodel.LocalHRDataViewModel;
import com.normezo.heartrate.viewmodel.UserInfoViewModel;
import com.normezo.kwatchmanager.component.R;
import com.normezo.widget.typeface.TypefaceTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;
import unnamed.ChartBundle;
import unnamed.ChartHolder;
import unnamed.ChartPoint;
import unnamed.ChartPosition;
import unnamed.ChartSeries;
import unnamed.ChartTouchListener;
import unnamed.CommonUtilsKt;
import unnamed.FloatSumEntry;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import unnamed.HeartRateChartProvider;
import unnamed.HeartRateChartHelper;
import unnamed.HeartRateParsers;
import unnamed.IndexRange;
import kotlin.jvm.internal.Ref.IntRef;
import unnamed.IntSize;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import unnamed.LineChartData;
import unnamed.LiveDataCombineKt;
import unnamed.LogKt;
import unnamed.PanelInfo;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.ReflectionFactory;
import unnamed.TextHelpers;
import unnamed.TimeUtils;
import kotlin.Unit;
import unnamed.UserLegalInfoManager;

/**
 * <p>
 * 心率天详情
 * </p>
 */
public final class HeartRateDayDetailFragment extends HeartRateBaseFragment {
    /**
     * Property references for the five delegated properties: 0 userInfoViewModel, 1 localHRDataVM,
     * 2 atrialFibViewModel, 3 userId, 4 syncTimeCalendar. Each getter reads its entry, but only
     * the matching Lazy supplies the value, so indices must stay aligned when properties change.
     */
    public static final KProperty[] delegatedProperties;
    /**
     * Maps a view id to its View. findCachedView creates and fills it on first lookup, and
     * onDestroyView empties it so views of a destroyed hierarchy are not returned.
     */
    public HashMap viewCache;
    /**
     * Read from the platform config once, on first access. Later changes to the sync time are not
     * seen by this fragment instance.
     */
    public final Lazy syncTimeCalendar$delegate;
    /**
     * Both store and factory come from the hosting activity. The same UserInfoViewModel instance
     * is therefore shared with other fragments of that activity and outlives this fragment.
     */
    public final Lazy userInfoViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(UserInfoViewModel.class), new ActivityViewModelStoreProducer(this), this::getDefaultViewModelCreationExtras, new ActivityViewModelFactoryProducer(
            this));
    public final Lazy localHRDataVM$delegate;
    public final Lazy atrialFibViewModel$delegate;
    /**
     * Computed once, on first access. If the user info LiveData has no value yet, "" is cached for
     * this fragment's lifetime and is also what LocalHRDataViewModel receives.
     */
    public final Lazy userId$delegate;

    static {
        KProperty[] properties = new KProperty[5];
        PropertyReference1Impl userInfoViewModelProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HeartRateDayDetailFragment.class), "userInfoViewModel",
                "getUserInfoViewModel()Lcom/normezo/heartrate/viewmodel/UserInfoViewModel;");
        ReflectionFactory factory = unnamed.Reflection.factory;
        Objects.requireNonNull(factory);
        properties[0] = userInfoViewModelProperty;
        PropertyReference1Impl localHRDataVMProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HeartRateDayDetailFragment.class), "localHRDataVM",
                "getLocalHRDataVM()Lcom/normezo/heartrate/viewmodel/LocalHRDataViewModel;");
        Objects.requireNonNull(factory);
        properties[1] = localHRDataVMProperty;
        PropertyReference1Impl atrialFibViewModelProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HeartRateDayDetailFragment.class), "atrialFibViewModel",
                "getAtrialFibViewModel()Lcom/normezo/heartrate/viewmodel/AtrialFibViewModel;");
        Objects.requireNonNull(factory);
        properties[2] = atrialFibViewModelProperty;
        PropertyReference1Impl userIdProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HeartRateDayDetailFragment.class), "userId", "getUserId()Ljava/lang/String;");
        Objects.requireNonNull(factory);
        properties[3] = userIdProperty;
        PropertyReference1Impl syncTimeCalendarProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HeartRateDayDetailFragment.class), "syncTimeCalendar",
                "getSyncTimeCalendar()Ljava/util/Calendar;");
        Objects.requireNonNull(factory);
        properties[4] = syncTimeCalendarProperty;
        delegatedProperties = properties;
    }

    /**
     * The first call creates the view model, which forces userId and so reads the user info view
     * model. Later calls return the same instance.
     */
    public final LocalHRDataViewModel getLocalHRDataVM() {
        Lazy localHRDataVM = this.localHRDataVM$delegate;
        KProperty localhrdatavm = delegatedProperties[1];
        return (LocalHRDataViewModel) localHRDataVM.getValue();
    }

    public final UserInfoViewModel getUserInfoViewModel() {
        Lazy userInfoViewModel = this.userInfoViewModel$delegate;
        KProperty userInfoViewModel$v = delegatedProperties[0];
        return (UserInfoViewModel) userInfoViewModel.getValue();
    }

    public final AtrialFibViewModel getAtrialFibViewModel() {
        Lazy atrialFibViewModel = this.atrialFibViewModel$delegate;
        KProperty atrialFibViewModel$v = delegatedProperties[2];
        return (AtrialFibViewModel) atrialFibViewModel.getValue();
    }

    public final String getUserId() {
        Lazy userId = this.userId$delegate;
        KProperty userId$v = delegatedProperties[3];
        return (String) userId.getValue();
    }

    public final Calendar getSyncTimeCalendar() {
        Lazy syncTimeCalendar = this.syncTimeCalendar$delegate;
        KProperty syncTimeCalendar$v = delegatedProperties[4];
        return (Calendar) syncTimeCalendar.getValue();
    }

    /**
     * Returns the epoch time of the last minute with a valid heart rate on the shown day. When no
     * whole-day data is loaded, it falls back to the sync time.
     */
    public final long getLastValidHeartRateTime() {
        byte[] value = (byte[]) getLocalHRDataVM().getWholeDayHrData().getValue();
        if (value != null) {
            long startTime = getStartTime();
            Function1 parser = HeartRateParsers.wholeDayParser;
            Intrinsics.checkNotNullParameter(value, "$this$findLastValidHeartRateIndex");
            // Search backwards for the last valid heart rate; 0 when there is none
            int index = value.length;
            byte heartRate;
            do {
                // Running past the start pins index to 0, the same result as a valid value at
                // index 0. Both map to midnight.
                if (--index < 0) {
                    index = 0;
                    break;
                }
                heartRate = value[index];
            } while (!HeartRateParsers.heartRateRangeFilter.invoke(heartRate & 0xff).booleanValue());
            // Each byte counts as one minute after midnight of the start day. With the last valid
            // byte at index 605, the result is 10:05 on that day.
            Calendar convertUtcToCal = TextHelpers.calendarSetField("calendar", startTime, Calendar.HOUR_OF_DAY, 0);
            convertUtcToCal.set(Calendar.MINUTE, 0);
            convertUtcToCal.add(Calendar.MINUTE, index);
            Date time = convertUtcToCal.getTime();
            Intrinsics.checkNotNullExpressionValue(time, "calendar.time");
            return time.getTime();
        } else {
            Calendar syncTimeCalendar = getSyncTimeCalendar();
            if (syncTimeCalendar == null) {
                // Throws NullPointerException when there is neither whole-day data nor a sync
                // time.
                Intrinsics.throwNpe();
                throw null;
            } else {
                return syncTimeCalendar.getTimeInMillis();
            }
        }
    }

    /**
     * Clears the slide marker and returns the panel to its empty state: hidden label, "--" and the
     * day's date.
     */
    public final void resetChart() {
        getSlideHelper().reset();
        updateDataText(null, false, false);
    }

    /**
     * Converts an entry to epoch milliseconds. source.low is a five-minute slot index from
     * midnight of the start day, so low 150 gives 150 * 5 = 750 minutes, which is 12:30.
     */
    public final long getDataTime(FloatSumEntry floatSumEntry, boolean last) {
        long startTime = getStartTime();
        IndexRange baseIndex = floatSumEntry.source;
        Intrinsics.checkNotNullExpressionValue(baseIndex, "data.source");
        int i = baseIndex.low;
        Calendar calendar = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(calendar, "calendar");
        calendar.setTimeInMillis(startTime);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        int i3 = i * 5;
        calendar.add(Calendar.MINUTE, i3);
        Date time = calendar.getTime();
        Intrinsics.checkNotNullExpressionValue(time, "calendar.time");
        long timeInMillis = time.getTime();
        // For the latest entry on the sync day, the slot start is replaced by the last valid
        // minute. Slot 121 starts at 10:05, but a last reading at 10:08 shows 10:08.
        if (getSyncTimeCalendar() != null && last) {
            Calendar calendar2 = Calendar.getInstance();
            Intrinsics.checkNotNullExpressionValue(calendar2, "calendar");
            calendar2.setTimeInMillis(timeInMillis);
            if (isSameDay(getSyncTimeCalendar(), calendar2) && last) {
                timeInMillis = getLastValidHeartRateTime();
            }
        }
        return timeInMillis;
    }

    /**
     * Compares YEAR and DAY_OF_YEAR, each in its calendar's own time zone. A null on either side
     * gives false.
     */
    public final boolean isSameDay(Calendar calendar, Calendar calendar2) {
        boolean sameDay;
        if (calendar != null && calendar2 != null && calendar.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) && calendar.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR)) {
            sameDay = true;
        } else {
            sameDay = false;
        }
        return sameDay;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result leaves the loaded day unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 4097) {
            getLocalHRDataVM().fetchHRData(getStartTime(), HeartRateParsers.wholeDayParser);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");

        super.onViewCreated(view, bundle);
        // After recreation the FragmentManager restores child fragments itself. The sub-detail
        // fragment is added only when the container is empty, since adding it every time would
        // stack a second instance.
        if (getChildFragmentManager().findFragmentById(R.id.subHrFragmentContainer) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.subHrFragmentContainer, HeartRateSubDayDetailFragment.Companion.newInstance(getStartTime())).commit();
        }
        LocalHRDataViewModel localHRDataVM = getLocalHRDataVM();
        long startTime = getStartTime();
        // Locale.CHINA keeps the yyyy-MM-dd string passed to updateDate independent of the device
        // locale.
        String format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Long.valueOf(startTime));
        Intrinsics.checkNotNullExpressionValue(format, "SimpleDateFormat(\"yyyy-M…ocale.CHINA).format(date)");
        localHRDataVM.updateDate(format);
        getAtrialFibViewModel().loadData(getStartTime());
        observeDataForDate(getStartTime());
    }

    /**
     * Builds a fresh Calendar for the given day, which CombineTransform then mutates, and observes
     * the combined chart data. Because observation uses getViewLifecycleOwner, it stops when the
     * view is destroyed, and the method must only be called while a view exists. Each call adds
     * its own mediator and observer.
     */
    public final void observeDataForDate(long j) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(j);
        LiveData chartDataLiveData = getLocalHRDataVM().getMeasureHrData();
        LiveData eventDayLiveData = getAtrialFibViewModel().getEventDayLiveData();

        CombineTransform combineTransform = new CombineTransform(calendar);

        Intrinsics.checkNotNullParameter(chartDataLiveData, "$this$combine");
        Intrinsics.checkNotNullParameter(eventDayLiveData, "liveData");
        Intrinsics.checkNotNullParameter(combineTransform, "transform");
        // Recompute the chart data whenever either source changes
        MediatorLiveData combined = new MediatorLiveData<>();
        // The measured entries are the first source and the event day the second, matching
        // CombineTransform's parameter order.
        combined.addSource(chartDataLiveData, new LiveDataCombineKt.FirstSourceObserver<>(chartDataLiveData, combined, combineTransform, eventDayLiveData));
        combined.addSource(eventDayLiveData, new LiveDataCombineKt.SecondSourceObserver<>(chartDataLiveData, combined, combineTransform, eventDayLiveData));
        combined.observe(getViewLifecycleOwner(), new Observer<LineChartData>() {
            @Override
            public final void onChanged(LineChartData t) {
                HeartRateDayDetailFragment fragment = HeartRateDayDetailFragment.this;
                Intrinsics.checkNotNullExpressionValue(t, "it");
                applyChartDataOf(fragment, t);
            }
        });
    }

    /**
     * Rebuilds everything for each emitted LineChartData: legend visibility, the default text
     * panel, the y-axis top, and a new ChartHolder whose touch handlers capture this series.
     */
    public final void showChartData(LineChartData lineChartData) {
        LinearLayout llColorDesc = (LinearLayout) findCachedView(R.id.llColorDesc);
        Intrinsics.checkNotNullExpressionValue(llColorDesc, "llColorDesc");
        ArrayList<IntSize> arrayList = lineChartData.abnormalHr;
        // The colour legend appears only when at least one abnormal range exists; null and empty
        // both hide it.
        llColorDesc.setVisibility(arrayList != null && (arrayList.size() > 0) ? View.VISIBLE : View.GONE);

        SparseArray<FloatSumEntry> sparseArray = lineChartData.chartDatas;
        // 287 is the last of the 24 * 12 = 288 five-minute indices CombineTransform uses for a
        // day.
        ChartSeries chartSeries = new ChartSeries(sparseArray, 0, 287);
        // At first the panel shows the latest entry as a previous measurement (isCurrent false).
        // isLast true lets its time resolve to the last valid minute.
        updateDataText((FloatSumEntry) chartSeries.lastData, false, true);

        float topValue = 0.0F;
        // An empty series keeps the top at 0. Otherwise the maximum is rounded by roundToTenth,
        // then truncated to int for the axis ticks.
        if (chartSeries.count() > 0) {
            topValue = UserLegalInfoManager.roundToTenth(chartSeries.maxValue());
        }

        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        HeartRateChartHelper heart_rate_chart_helper = new HeartRateChartHelper(context);

        FrameLayout chart_container = (FrameLayout) findCachedView(R.id.chart_container);
        Intrinsics.checkNotNullExpressionValue(chart_container, "chart_container");

        SparseArray<ChartPoint> chart_label = UserLegalInfoManager.buildChartLabels(16, null);
        SparseArray<PanelInfo> panelArr = UserLegalInfoManager.buildAxisTicks((int) topValue);
        float f = (float) 0;
        ChartBundle chartData = new ChartBundle(f, topValue, chart_label, panelArr, chartSeries);

        ArrayList<IntSize> arrayList2 = lineChartData.abnormalHr;
        // A null abnormal list becomes empty, because the checks below require a non-null range
        // list.
        if (arrayList2 == null) {
            arrayList2 = new ArrayList<>();
        }

        // On touch-down, takes the entry at the midpoint of the touched index range. Only an entry
        // whose integer total is above 0 moves the marker and becomes the current value. A missing
        // entry, or a total below 1 such as 0.6 truncating to 0, resets the chart instead.
        final class ChartDownHandler extends Lambda implements Function2 {
            ChartDownHandler() {
                super(2);
            }

            @Override
            public Object invoke(Object obj, Object obj2) {
                onChartDown((ChartPosition) obj, (HMChart) obj2);
                return Unit.INSTANCE;
            }

            public final void onChartDown(ChartPosition position, HMChart chart) {
                Intrinsics.checkNotNullParameter(position, "i");
                Intrinsics.checkNotNullParameter(chart, "chart");
                LogKt.logDebug("HRDayDetailFragment", new ChartDownLogMessage(position));

                IndexRange posiIndex = position.positionIndex;
                Intrinsics.checkNotNullExpressionValue(posiIndex, "i.positionIndex");
                FloatSumEntry floatSumEntry = chart.getChartDataManager().getEntry(posiIndex.midpoint());
                if (floatSumEntry != null && ((int) floatSumEntry.totalValue()) > 0) {
                    getSlideHelper().moveTo(position.centerX);
                    // isLast is true only when the touched slot is the series' last entry, which
                    // lets getDataTime show the exact last valid minute.
                    updateCurrentDataOf(HeartRateDayDetailFragment.this, floatSumEntry, true, chartSeries.lastData.source.midpoint() == posiIndex.midpoint());
                    return;
                }
                resetChartOf(HeartRateDayDetailFragment.this);
            }
        };

        // On release the marker is cleared and the panel returns to the latest entry,
        // unhighlighted, matching the initial state from showChartData.
        final class ChartUpHandler extends Lambda<Unit> implements Function0<Unit> {
            ChartUpHandler() {
                super(0);
            }

            @Override
            public Unit invoke() {
                onChartUp();
                return Unit.INSTANCE;
            }

            public final void onChartUp() {
                getSlideHelper().reset();
                updateCurrentDataOf(HeartRateDayDetailFragment.this, (FloatSumEntry) chartSeries.lastData, false, true);
            }
        };

        // A touch on an area without data returns the panel to its empty state.
        final class EmptyAreaHandler extends Lambda<Unit> implements Function0<Unit> {
            EmptyAreaHandler() {
                super(0);
            }

            @Override
            public Unit invoke() {
                onEmptyAreaTouch();
                return Unit.INSTANCE;
            }

            public final void onEmptyAreaTouch() {
                resetChartOf(HeartRateDayDetailFragment.this);
            }
        };
        ChartDownHandler chartDownHandler = new ChartDownHandler();
        ChartUpHandler chartUpHandler = new ChartUpHandler();
        EmptyAreaHandler emptyAreaHandler = new EmptyAreaHandler();
        Intrinsics.checkNotNullParameter(chart_container, "chartContainer");
        Intrinsics.checkNotNullParameter(chartData, "data");
        Intrinsics.checkNotNullParameter(arrayList2, "abnormalRange");
        Intrinsics.checkNotNullParameter(chartDownHandler, "onTouchDownValue");
        Intrinsics.checkNotNullParameter(chartUpHandler, "onTouchUpValue");
        Intrinsics.checkNotNullParameter(emptyAreaHandler, "onTouchEmptyArea");
        Context holderContext = heart_rate_chart_helper.context;
        ChartHolder chartHolder = new ChartHolder(holderContext);
        boolean hasData;
        if (chartData.series.count() > 0) {
            hasData = true;
        } else {
            hasData = false;
        }
        IntRef chartStyle = new IntRef();
        chartStyle.element = 4;
        if (hasData) {
            chartStyle.element = 16550;
        }
        float labelX;
        // In right-to-left layouts the label sits at the left margin plus half the last x-axis
        // label width. Otherwise it sits at the container width minus that margin, for example
        // 1080 - 48 = 1032 px.
        if (UserLegalInfoManager.isRtl(chart_container)) {
            labelX = heart_rate_chart_helper.getMarginLeft() + heart_rate_chart_helper.getHalfLastXAxisWidth();
        } else {
            labelX = chart_container.getWidth() - heart_rate_chart_helper.getMarginLeft();
        }
        chartHolder.setup(new HeartRateChartProvider(heart_rate_chart_helper, chart_container, chartStyle, hasData, labelX, chartData, arrayList2), true, false, false, false);
        // The handlers are attached to this holder's chart, so each rebuild wires them to the
        // newly built series.
        chartHolder.getChart().setOnTouchListener(new ChartTouchListener(emptyAreaHandler, chartDownHandler, chartHolder, chartUpHandler));
    }

    /**
     * Static forwarders used by the local handler and lazy classes; each just calls the matching
     * instance method.
     */
    public static final void applyChartDataOf(HeartRateDayDetailFragment heartRateDayDetailFragment, LineChartData lineChartData) {
        heartRateDayDetailFragment.showChartData(lineChartData);
    }

    public static final void updateCurrentDataOf(HeartRateDayDetailFragment heartRateDayDetailFragment, FloatSumEntry floatSumEntry, boolean isCurrent, boolean isLast) {
        heartRateDayDetailFragment.updateDataText(floatSumEntry, isCurrent, isLast);
    }

    public static final void resetChartOf(HeartRateDayDetailFragment heartRateDayDetailFragment) {
        heartRateDayDetailFragment.resetChart();
    }

    public static final String getUserIdOf(HeartRateDayDetailFragment heartRateDayDetailFragment) {
        return heartRateDayDetailFragment.getUserId();
    }

    public static final UserInfoViewModel getUserInfoViewModelOf(HeartRateDayDetailFragment heartRateDayDetailFragment) {
        return heartRateDayDetailFragment.getUserInfoViewModel();
    }

    /**
     * Fills the text panel from one entry. isCurrent switches the highlighted background and the
     * current or pre-measure label, and a null entry shows the empty state.
     */
    public final void updateDataText(FloatSumEntry floatSumEntry, boolean isCurrent, boolean isLast) {
        String string;
        ConstraintLayout layout_chart_data = (ConstraintLayout) findCachedView(R.id.layout_chart_data);
        layout_chart_data.setBackgroundResource(isCurrent ? R.drawable.heart_rate_commom_bg_chart_data : 0);
        TypefaceTextView text_label = (TypefaceTextView) findCachedView(R.id.text_label);
        Intrinsics.checkNotNullExpressionValue(text_label, "text_label");
        text_label.setText(isCurrent ? getString(R.string.heart_rate_current_data) : getString(R.string.heart_rate_pre_measure));
        TypefaceTextView text_label2 = (TypefaceTextView) findCachedView(R.id.text_label);
        Intrinsics.checkNotNullExpressionValue(text_label2, "text_label");
        // INVISIBLE keeps the label's space so the layout does not shift, while the unit uses GONE
        // and collapses.
        text_label2.setVisibility(floatSumEntry == null ? View.INVISIBLE : View.VISIBLE);
        TypefaceTextView text_heart_rate = (TypefaceTextView) findCachedView(R.id.text_heart_rate);
        Intrinsics.checkNotNullExpressionValue(text_heart_rate, "text_heart_rate");
        if (floatSumEntry == null) {
            string = "--";
        } else {
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "Locale.getDefault()");
            // The value is truncated to int and formatted with the default locale, so 72.8 shows
            // as 72 in the device's digits.
            String string2 = String.format(locale, "%d", Arrays.copyOf(new Object[]{Integer.valueOf((int) floatSumEntry.totalValue())}, 1));
            Intrinsics.checkNotNullExpressionValue(string2, "java.lang.String.format(locale, format, *args)");
            string = string2;
        }
        text_heart_rate.setText(string);
        TypefaceTextView text_unit = (TypefaceTextView) findCachedView(R.id.text_unit);
        Intrinsics.checkNotNullExpressionValue(text_unit, "text_unit");
        text_unit.setVisibility(floatSumEntry == null ? View.GONE : View.VISIBLE);
        TypefaceTextView text_time = (TypefaceTextView) findCachedView(R.id.text_time);
        Intrinsics.checkNotNullExpressionValue(text_time, "text_time");
        String formattedTime;
        // Without an entry only the day's date is shown. With one, the entry's time from
        // getDataTime is shown with a date-and-time pattern.
        if (floatSumEntry == null) {
            long startTime = getStartTime();
            String string3 = CommonUtilsKt.getAppContext().getString(R.string.date_yMd_pattern_escape);
            Intrinsics.checkNotNullExpressionValue(string3, "context.getString(R.stri….date_yMd_pattern_escape)");
            formattedTime = TimeUtils.formatDate(string3, startTime);
            Intrinsics.checkNotNullExpressionValue(formattedTime, "TimeUtils.formatDate(pattern, time)");
        } else {
            long dataTime = getDataTime(floatSumEntry, isLast);
            String string4 = CommonUtilsKt.getAppContext().getString(R.string.date_yMdahhmm_unit_pattern_order_other);
            Intrinsics.checkNotNullExpressionValue(string4, "context.getString(R.stri…unit_pattern_order_other)");
            formattedTime = TimeUtils.formatDate(string4, dataTime);
            Intrinsics.checkNotNullExpressionValue(formattedTime, "TimeUtils.formatDate(endTimePattern, time)");
        }
        text_time.setText(formattedTime);
    }

    /**
     * Sets up the remaining lazy delegates. userInfoViewModel$delegate is already initialised by
     * its field initialiser before this body runs.
     */
    public HeartRateDayDetailFragment() {
        super(R.layout.heart_rate_fragment_detail);

        // The factory ignores modelClass and always builds LocalHRDataViewModel with the current
        // user id. That is correct only because the lazy below never requests another class.
        final class LocalHRDataVMFactoryProducer extends Lambda<ViewModelProvider.Factory>
                implements Function0<ViewModelProvider.Factory> {
            @Override
            public final ViewModelProvider.Factory invoke() {
                return new ViewModelProvider.Factory() {
                    @Override
                    public <T extends ViewModel> T create(Class<T> modelClass) {
                        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                        return (T) new LocalHRDataViewModel(getUserIdOf(HeartRateDayDetailFragment.this));
                    }
                };
            }

            LocalHRDataVMFactoryProducer() {
                super(0);
            }
        }
        LocalHRDataVMFactoryProducer localHRDataVMFactoryProducer = new LocalHRDataVMFactoryProducer();
        LocalVmOwnerFragment localOwnerProducer = new LocalVmOwnerFragment(this);
        // The store comes from this fragment, so the view model is cleared with the fragment
        // instead of being shared with the activity.
        this.localHRDataVM$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LocalHRDataViewModel.class), new LocalVmStoreProvider(localOwnerProducer), this::getDefaultViewModelCreationExtras, localHRDataVMFactoryProducer);

        AtrialVmOwnerFragment atrialOwnerProducer = new AtrialVmOwnerFragment(this);
        // A null factory producer makes createViewModelLazy use this fragment's default factory,
        // so AtrialFibViewModel has to be constructible by that factory.
        this.atrialFibViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AtrialFibViewModel.class), new AtrialVmStoreProvider(atrialOwnerProducer), this::getDefaultViewModelCreationExtras, null);

        final class UserIdProducer extends Lambda<String> implements Function0<String> {
            @Override
            public final String invoke() {
                UserOfHeartRate userOfHeartRate = (UserOfHeartRate) getUserInfoViewModelOf(HeartRateDayDetailFragment.this)
                        .getUserInfoLiveData().getValue();
                if (userOfHeartRate != null) {
                    String userId = userOfHeartRate.getUserId();
                    if (userId != null) {
                        return userId;
                    }
                }
                return "";
            }

            UserIdProducer() {
                super(0);
            }
        }
        this.userId$delegate = LazyKt.lazy(new UserIdProducer());

        this.syncTimeCalendar$delegate = LazyKt.lazy(SyncTimeProvider.INSTANCE);
    }

    /**
     * Returns the view for an id from the cache or from the current view hierarchy. When the
     * fragment has no view, it returns null without caching. A null lookup result is stored, but
     * it is retried next time because get also returns null for it.
     */
    @Override
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View findViewById = (View) this.viewCache.get(viewId);
        if (findViewById == null) {
            View view = getView();
            if (view == null) {
                return null;
            }
            findViewById = view.findViewById(viewId);
            this.viewCache.put(viewId, findViewById);
        }

        return findViewById;
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing after the view is destroyed makes the next view hierarchy be looked up afresh
        // instead of reusing detached views.
        super.onDestroyView();
        clearViewCache();
    }
}
