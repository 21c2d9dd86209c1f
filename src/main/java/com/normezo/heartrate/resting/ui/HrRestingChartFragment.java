/*
 * Shows one month of resting heart-rate data as a chart header above a list of readings, with the
 * month chosen by the pager position in the arguments. onCreate reads the arguments and creates a
 * RestingHrViewModel for the user. onCreateView builds a RecyclerView whose first header is the
 * inflated chart layout, and onViewCreated binds views from that header, so these steps must run
 * in that order. onActivityCreated sends the month's start and end millis to the view model and
 * observes its list and chart LiveData, which feed showHrList and showChart. showChart stores the
 * series in hrData and asks the ChartHolder to draw, and the holder pulls size and colour settings
 * back through chartCallback, which reads hrData and userAge.
 */
package com.normezo.heartrate.resting.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.normezo.heartrate.viewmodel.RestingHrViewModel;
import com.normezo.kwatchmanager.component.R;
import com.normezo.mifit.analytics.Analytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.ChartHolder;
import unnamed.ChartSeries;
import unnamed.ChartStyle;
import unnamed.ChartTheme;
import unnamed.CommonUtilsKt;
import unnamed.DrawConfig;
import unnamed.FloatSumEntry;
import unnamed.HeartRateSample;
import unnamed.HostConfig;
import unnamed.HrChartResult;
import unnamed.IntSize;
import kotlin.jvm.internal.Reflection;
import unnamed.KoinHolder;
import unnamed.LineChartStyle;
import unnamed.LogKt;
import kotlin.jvm.internal.Intrinsics;
import unnamed.TextHelpers;
import unnamed.TimeUtils;
import unnamed.UrlRouter;
import unnamed.ViewHost;

public class HrRestingChartFragment extends Fragment {
    private static final String EXTRA_POSITION = "EXTRA_POSITION";
    private static final String EXTRA_USER_ID = "EXTRA_USER_ID";
    private static final String EXTRA_USER_AGE = "EXTRA_USER_AGE";

    /**
     * These views are looked up in headerView by bindViews and stay null until onViewCreated,
     * which is why scheduleLayoutUpdate checks dayScale.
     */
    public ViewGroup chartContainer;
    public ChartHolder chartView;
    public ViewGroup chartArea;
    public View dayScale;
    public TextView dayFirst;
    public TextView dayFirstThird;
    public TextView dayLastThird;
    public TextView dayLast;
    public TextView chartMessage;
    public TextView emptyView;
    public View listContainer;

    /**
     * Built in showChart and read by chartCallback and buildChartStyle; it stays null until the
     * first non-empty chart emission.
     */
    public ChartSeries hrData;
    /**
     * Pager index that getCalendarForPage turns into a month.
     */
    public int position;
    public String userId;
    /**
     * Age in years; it is 0 when the argument is missing, which makes the zone base in
     * buildChartStyle 220.
     */
    public int userAge;
    public RestingHrViewModel viewModel;

    public RecyclerView recyclerView;
    public RestingHrAdapter adapter;
    public View headerView;

    /**
     * The arguments go into the fragment's Bundle, so the framework restores them when it
     * recreates the fragment; readArguments reads them back in onCreate.
     */
    public static HrRestingChartFragment newInstance(int position, String userId, int userAge) {
        HrRestingChartFragment fragment = new HrRestingChartFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_POSITION, position);
        args.putString(EXTRA_USER_ID, userId);
        args.putInt(EXTRA_USER_AGE, userAge);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Class name, a bar, then the page's date from formatDate; buildChartParams uses it to tag its
     * size log.
     */
    public final String buildLogTag() {
        return HrRestingChartFragment.class.getSimpleName() + "|" + formatDate(getCalendarForPage(position));
    }

    /**
     * Returns a boxed value, and updateWearHint treats null the same as false.
     */
    public static Boolean isWatchDevice() {
        return CommonUtilsKt.getDeviceInfo().isWatchName();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the factory below, because the factory captures userId when it builds
        // the view model.
        readArguments();
        // The provider keeps one model per fragment scope, so the factory runs only when none
        // exists yet, and a kept model keeps the userId it was built with.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new RestingHrViewModel(userId);
            }
        }).get(RestingHrViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The returned root is the RecyclerView itself; the chart layout lives inside it as the
        // adapter's header.
        initListView();
        return recyclerView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews reads from headerView, so it depends on onCreateView having already run
        // initListView.
        bindViews();
        initChartView();
        setWarningIcon();
        updateWearHint();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only the visible page aligns and fills its day labels here; hidden pages do this in
        // setUserVisibleHint when they become visible.
        if (getUserVisibleHint()) {
            scheduleLayoutUpdate();
            updateDateLabels();
        }
        // Data is requested for every page, whether or not it is visible.
        loadRestingHr();
    }

    public final void loadRestingHr() {
        long start = getStartMillis(position);
        long end = getEndMillis(position);
        // Sets the time range before observing, so the streams below reflect this page's month.
        viewModel.updateRequestTime(start, end);
        observeHrList();
        observeChartData();

    }

    public final void observeHrList() {
        // Bound to the view lifecycle, so the observer is removed when the fragment's view is
        // destroyed.
        viewModel.getRestingHrList().observe(getViewLifecycleOwner(), this::showHrList);
    }

    public final void observeChartData() {
        viewModel.getChartData().observe(getViewLifecycleOwner(), this::showChart);
    }

    public final void readArguments() {
        Bundle args = getArguments();
        // Without arguments the fields keep their defaults: position 0, userId null and userAge 0.
        if (args == null) {
            return;
        }
        position = args.getInt(EXTRA_POSITION, 0);
        userId = args.getString(EXTRA_USER_ID);
        userAge = args.getInt(EXTRA_USER_AGE, 0);
    }

    public final void initListView() {
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RestingHrAdapter();
        recyclerView.setAdapter(adapter);
        // The RecyclerView is passed only for layout params and the view is not attached (false);
        // the adapter adds it as the header.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.heart_rate_fragment_hr_resting_chart, recyclerView, false);
        adapter.setHeaderView(headerView);
    }


    public final void bindViews() {
        View view = headerView;
        chartContainer = view.findViewById(R.id.chart_container);
        chartArea = view.findViewById(R.id.chart_area);

        dayScale = view.findViewById(R.id.day_scale);
        dayFirst = view.findViewById(R.id.day_first);
        dayFirstThird = view.findViewById(R.id.day_first_third);
        dayLastThird = view.findViewById(R.id.day_last_third);
        dayLast = view.findViewById(R.id.day_last);
        chartMessage = view.findViewById(R.id.chart_message);

        listContainer = view.findViewById(R.id.list_container);
        emptyView = view.findViewById(R.id.empty_view);

        // The help button routes through onHelpClicked to openHelpPage.
        view.findViewById(R.id.btn_intro).setOnClickListener(this::onHelpClicked);
    }

    private void onHelpClicked(View view) {
        openHelpPage();
    }

    public final void setWarningIcon() {
        // mutate() gives this drawable its own state, so tinting it does not change other uses of
        // the same resource; it becomes the top compound drawable of chartMessage.
        final Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_hr_warning);
        final int tintColor = ContextCompat.getColor(getContext(), R.color.heart_rate_main_bg);
        // tint the warning icon shown above the chart message
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrappedDrawable, tintColor);
        chartMessage.setCompoundDrawablesWithIntrinsicBounds(null, wrappedDrawable, null, null);
    }

    public final void initChartView() {
        // The holder is not added to any layout here; it reaches its container through
        // chartCallback.getContainer() when showChart is called.
        chartView = new ChartHolder(getContext());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getView() is null before onCreateView and after the view is destroyed; this check keeps
        // label updates away from views that are not bound.
        if (isVisibleToUser && getView() != null) {
            scheduleLayoutUpdate();
            updateDateLabels();
        }
    }

    public final void scheduleLayoutUpdate() {
        // dayScale is null until bindViews runs, for example when visibility changes before the
        // view exists.
        if (dayScale == null) {
            return;
        }
        // Posted so that it runs after layout, when dayScale has a measured width.
        dayScale.post(this::alignDayLabels);
    }

    private void alignDayLabels() {
        // Centres each inner label on a third of the inner width: for a width of 300 and a
        // 40-pixel label, the margin is 300/3 - 40/2 = 80, so the label's centre lands 100 from
        // the left; the last-third label is mirrored from the right edge.
        float width = dayScale.getWidth()
                - dayScale.getPaddingLeft()
                - dayScale.getPaddingRight();
        float w1 = dayFirstThird.getPaint().measureText(dayFirstThird.getText().toString());
        float w2 = dayLastThird.getPaint().measureText(dayLastThird.getText().toString());

        RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) dayFirstThird.getLayoutParams();
        firstParams.leftMargin = (int) (width / 3f - w1 / 2f);
        dayFirstThird.requestLayout();

        RelativeLayout.LayoutParams lastParams = (RelativeLayout.LayoutParams) dayLastThird.getLayoutParams();
        lastParams.rightMargin = (int) (width / 3f - w2 / 2f);
        dayLastThird.requestLayout();

    }

    public final void updateDateLabels() {
        Calendar calendar = getCalendarForPage(position);
        int min = calendar.getActualMinimum(Calendar.DAY_OF_MONTH);
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Picks the first day, two inner days and the last day of the page's month. With 31 days
        // delta is 10.33, giving days 11 and 21; with 30 days it gives 10 and 20; with 28 days it
        // gives 10 and 19.
        int count = max - min + 1;
        float delta = count * 1.0f / 3;

        final int start = (int) Math.ceil(delta);
        final int end = (int) Math.ceil(delta * 2);

        // The same calendar is reused, so each set moves only the day and keeps the month.
        calendar.set(Calendar.DAY_OF_MONTH, min);
        dayFirst.setText(TimeUtils.formatShortDate(getContext(), calendar.getTime(), true));
        calendar.set(Calendar.DAY_OF_MONTH, start);
        dayFirstThird.setText(TimeUtils.formatShortDate(getContext(), calendar.getTime(), true));
        calendar.set(Calendar.DAY_OF_MONTH, end);
        dayLastThird.setText(TimeUtils.formatShortDate(getContext(), calendar.getTime(), true));
        calendar.set(Calendar.DAY_OF_MONTH, max);
        dayLast.setText(TimeUtils.formatShortDate(getContext(), calendar.getTime(), true));
    }

    public final void updateWearHint() {
        // watch or ring hint
        Boolean isWatch = isWatchDevice();
        // A null result falls back to the ring hint.
        if (isWatch != null && isWatch) {
            emptyView.setText(R.string.heart_rate_wear_watch_to_measure_rest_hr);
        } else {
            emptyView.setText(R.string.heart_rate_wear_ring_to_measure_rest_hr);
        }
    }

    /**
     * Handed to chartView.showChart; the holder calls back here for the container, the single
     * series, and size and style objects that are rebuilt on each call.
     */
    public ViewHost chartCallback = new ChartHolder.ChartContainerBase() {
        @Override
        public ViewGroup getContainer() {
            return chartContainer;
        }

        @Override
        public ChartSeries getItem() {
            return hrData;
        }

        @Override
        public ChartSeries[] getItems() {
            // Only one series is supplied, through getItem.
            return null;
        }

        @Override
        public DrawConfig getStyle() {
            return buildChartParams();
        }

        @Override
        public ChartTheme getState() {
            return buildChartStyle();
        }
    };


    private void showHrList(List<HeartRateSample> list) {
        // A null or empty list hides the list container and shows the wear hint in emptyView.
        if (list == null || list.isEmpty()) {
            listContainer.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            // reverse the list order
            List<HeartRateSample> reversed = new ArrayList<>(list);
            // Reversing a copy leaves the LiveData's list untouched while the adapter shows the
            // readings in the opposite order to the one emitted.
            Collections.reverse(reversed);
            adapter.setNewData(reversed);
            listContainer.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // Under the Hol theme the list is framed as a card, with a bold title header in slot 1
            // below the chart header in slot 0 and a rounded footer; new header and footer views
            // are built on each non-empty emission.
            if (CommonUtilsKt.isHolTheme()) {
                // getDimension returns pixels as a float, and the casts truncate it.
                int height55 = (int) getResources().getDimension(R.dimen.heart_rate_size_55dp);
                int width11 = (int) getResources().getDimension(R.dimen.heart_rate_size_11dp);
                int width15 = (int) getResources().getDimension(R.dimen.heart_rate_size_15dp);
                int height6 = (int) getResources().getDimension(R.dimen.heart_rate_size_6dp);
                ViewGroup.LayoutParams headerViewParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height55);
                TextView headerView = new TextView(getContext());
                headerView.setLayoutParams(headerViewParams);
                headerView.setTextColor(ContextCompat.getColor(getContext(), R.color.heart_rate_black90));
                headerView.setTypeface(null, Typeface.BOLD);
                headerView.setTextSize(18);
                headerView.setText(getResources().getText(R.string.heart_rate_last_data));
                headerView.setBackgroundResource(R.drawable.hol_bg_card_up);
                headerView.setPadding(width15, width15, 0, height6);

                adapter.setHeaderView(headerView, 1);
                // This cast relies on the adapter having given the view LinearLayout params when
                // it placed it in its header container, so it must stay after setHeaderView; the
                // footer below depends on the same order.
                LinearLayout.LayoutParams headerViewMarginParams = (LinearLayout.LayoutParams) headerView.getLayoutParams();
                headerViewMarginParams.setMargins(width11, width11, width11, 0);
                headerView.setLayoutParams(headerViewMarginParams);

                View footerView = new View(getContext());
                ViewGroup.LayoutParams footerViewParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width15);
                footerView.setBackgroundResource(R.drawable.hol_bg_card_down);
                footerView.setLayoutParams(footerViewParams);
                adapter.setFooterView(footerView);
                LinearLayout.LayoutParams footerViewMarginParams = (LinearLayout.LayoutParams) footerView.getLayoutParams();
                footerViewMarginParams.setMargins(width11, 0, width11, 0);
                footerView.setLayoutParams(footerViewMarginParams);
            }
        }
    }

    private void showChart(HrChartResult result) {
        SparseArray<FloatSumEntry> entries = null;
        // A null result and null entries both count as no data.
        if (result != null && result.entries != null) {
            entries = result.entries;
        }

        // No data shows the placeholder background and a message; hrData and any chart already
        // drawn are not cleared here.
        if (entries == null || entries.size() <= 0) {
            chartArea.setBackgroundResource(R.drawable.heart_rate_no_hr_chart_bg);
            chartMessage.setVisibility(View.VISIBLE);
            chartMessage.setText(R.string.heart_rate_no_rest_heart_rate);
        } else {
            chartArea.setBackgroundResource(R.drawable.heart_rate_chart_bg);
            chartMessage.setVisibility(View.GONE);
            // The series spans the whole sparse array, from index 0 to its size; showChart then
            // pulls params and style through chartCallback.
            hrData = new ChartSeries(entries, 0, entries.size());
            chartView.showChart(chartCallback, true, false);
        }
    }

    public final DrawConfig buildChartParams() {
        // Before layout the container reports 0, so the width falls back to the screen width and
        // the height to the fixed chart-height dimension.
        int chartWidth = chartContainer.getWidth();
        int chartHeight = chartContainer.getHeight();
        int topHeight = getResources().getDimensionPixelOffset(R.dimen.heart_rate_whole_day_hr_chart_margin_top);
        if (chartWidth == 0) {
            chartWidth = getResources().getDisplayMetrics().widthPixels;
        }
        if (chartHeight == 0) {
            chartHeight = getResources().getDimensionPixelOffset(R.dimen.heart_rate_whole_day_hr_chart_height);
        }

        LogKt.logFormatted(buildLogTag(), TextHelpers.buildStringFive("chartWidth:", chartWidth, ",chartHeight:", chartHeight, "").toString());
        DrawConfig.Builder builder = new DrawConfig.Builder(getActivity());
        builder.height = chartHeight;
        builder.width = chartWidth;
        builder.marginTop = topHeight;
        return new DrawConfig(builder);
    }

    public final ChartTheme buildChartStyle() {
        final ChartTheme.Builder builder = new ChartTheme.Builder();
        final Context context = getContext();
        final ChartSeries tape = hrData;
        // An empty list is passed to the line style as its bands.
        ArrayList<IntSize> points = new ArrayList<IntSize>();

        // The gradient uses the fixed chart-height dimension, not the container's measured height.
        int chartHeight = context.getResources().getDimensionPixelOffset(R.dimen.heart_rate_whole_day_hr_chart_height);
        int[] colors = new int[]{ContextCompat.getColor(context, R.color.heart_rate_chart_bg_start_color), ContextCompat.getColor(context, R.color.heart_rate_chart_bg_end_color)};
        int[] gradientColor = new int[]{ContextCompat.getColor(context, R.color.heart_rate_abnormal_hr_line_shadow), 0};
        // Index 0 is the rest colour, and indices 1 to 5 share one line colour.
        int[] areaColor = new int[]{
                ContextCompat.getColor(context, R.color.heart_rate_hr_tape_rest),
                ContextCompat.getColor(context, R.color.heart_rate_hr_whole_day_line_color),
                ContextCompat.getColor(context, R.color.heart_rate_hr_whole_day_line_color),
                ContextCompat.getColor(context, R.color.heart_rate_hr_whole_day_line_color),
                ContextCompat.getColor(context, R.color.heart_rate_hr_whole_day_line_color),
                ContextCompat.getColor(context, R.color.heart_rate_hr_whole_day_line_color),
        };

        float mHrMax = 220;
        float mMaxRatio = 0.9f;
        float mModerateRato = 0.8f;
        float mFatBurnRatio = 0.7f;
        float mAerobicRatio = 0.6f;
        float mAnaerobicRatio = 0.5f;

        // Zone bounds come from 220 minus age: for age 30 the base is 190, so the 90, 80, 70, 60
        // and 50 percent bounds are 171, 152, 133, 114 and 95.
        float mHrMax90 = (mHrMax - userAge) * mMaxRatio;
        float mHrMax80 = (mHrMax - userAge) * mModerateRato;
        float mHrMax70 = (mHrMax - userAge) * mFatBurnRatio;
        float mHrMax60 = (mHrMax - userAge) * mAerobicRatio;
        float mHrMax50 = (mHrMax - userAge) * mAnaerobicRatio;

        //计算颜色量
        float fHrMax = tape.getMaxValue();
        // Each stop is a zone bound taken as a fraction of the series maximum; with age 30 and a
        // maximum of 100 the stops are 0, 0.95, 1.14, 1.33, 1.52 and 1.71.
        float[] places = new float[]{0, mHrMax50 / fHrMax, mHrMax60 / fHrMax, mHrMax70 / fHrMax, mHrMax80 / fHrMax, mHrMax90 / fHrMax};
        int fLen;
        // fLen is 1 plus the number of zone bounds at or below the series maximum. A maximum of
        // 100 at age 30 lies between 95 and 114, so fLen is 2; below 95 it is 1, and at 171 or
        // above it is 6.
        if (fHrMax >= mHrMax90) {
            fLen = 6;
        } else if (fHrMax >= mHrMax80 && fHrMax < mHrMax90) {
            fLen = 5;
        } else if (fHrMax >= mHrMax70 && fHrMax < mHrMax80) {
            fLen = 4;
        } else if (fHrMax >= mHrMax60 && fHrMax < mHrMax70) {
            fLen = 3;
        } else if (fHrMax >= mHrMax50 && fHrMax < mHrMax60) {
            fLen = 2;
        } else {
            fLen = 1;
        }

        // Colours and stops are cut to the same length, since LinearGradient expects arrays of
        // equal length.
        int[] area = Arrays.copyOfRange(areaColor, 0, fLen);
        float[] place = Arrays.copyOfRange(places, 0, fLen);

        LineChartStyle.Builder lineBuilder = new LineChartStyle.Builder(context);
        // Line width and single-point radius are one density-independent pixel each.
        lineBuilder.strokeWidth = context.getResources().getDisplayMetrics().density * 1.0f;
        lineBuilder.singlePointRadius = context.getResources().getDisplayMetrics().density * 1.0f;
        lineBuilder.drawType = 2;
        lineBuilder.upperFillColors = colors;
        lineBuilder.bands = points;
        lineBuilder.lineColor = ContextCompat.getColor(context, R.color.heart_rate_abnormal_hr_line_color);
        lineBuilder.lowerFillColors = gradientColor;
        lineBuilder.fillToSelection = false;

        if (fLen > 1) {
            // The gradient runs vertically from the bottom (y = chartHeight) to the top (y = 0),
            // so stop 0 sits at the bottom and CLAMP carries the end colours past the last stop.
            // With fLen 2 the line starts in the rest colour at the bottom and reaches the line
            // colour 95% of the way up.
            lineBuilder.shader = new LinearGradient(0.0f, chartHeight, 0.0f, 0.0f, area, place, Shader.TileMode.CLAMP);
        } else {
            // One colour cannot form a gradient, so both line colours are set directly.
            lineBuilder.upperLineColor = area[0];
            lineBuilder.lowerLineColor = area[0];
        }
        builder.lineStyle = new LineChartStyle(lineBuilder);

        ChartStyle.Builder styleBuilder = new ChartStyle.Builder(getContext());
        styleBuilder.type = 1;
        builder.chartStyle = new ChartStyle(styleBuilder);

        return new ChartTheme(builder);
    }

    public final void openHelpPage() {
        // The relative path is resolved against the configured host, and the Kotlin null check
        // throws if no URL comes back.
        String url = HostConfig.resolveUrl("t/cms.hollywood.faq.heart");
        Intrinsics.checkNotNull(url, "url");
        ((UrlRouter) KoinHolder.getKoinApplication().getKoin().get(Reflection.getOrCreateKotlinClass(UrlRouter.class), null, null)).open(url);
        // The help click is logged after the page is opened.
        Analytics.event(getContext(), "Chart_ViewClickRestingHeartHelp");
    }


    /**
     * Shifts the current date by position + 1 - getMonthOffset() months, so the page whose
     * position equals the offset minus one is the current month and each lower position is one
     * month earlier. Time of day and the clamped day of month are carried over from the current
     * time.
     */
    public static Calendar getCalendarForPage(int position) {
        int offsetMonth = getMonthOffset();
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, position + 1 - offsetMonth);
        return calendar;
    }

    /**
     * A fixed first day of the earliest month; the time of day comes from the current time, but
     * callers read only the year and month.
     */
    public static Calendar getBaseDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, 2017);
        calendar.set(Calendar.MONTH, Calendar.MARCH);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar;
    }

    public static int getMonthOffset() {
        Calendar base = getBaseDate();
        Calendar current = Calendar.getInstance();
        int baseYear = base.get(Calendar.YEAR);
        int baseMonth = base.get(Calendar.MONTH);
        int currentYear = current.get(Calendar.YEAR);
        // The current month, the base month and the year gap in months are combined by
        // TextHelpers.computeOffset, and getCalendarForPage subtracts the result.
        return TextHelpers.computeOffset(current.get(Calendar.MONTH), baseMonth, (currentYear - baseYear) * 12, 1);
    }


    /**
     * The day is set to the first of the month, but hours through milliseconds keep the values
     * from Calendar.getInstance(), so the result is the current time of day on that date.
     */
    public final long getStartMillis(int position) {
        Calendar calendar = getCalendarForPage(position);
        int min = calendar.getActualMinimum(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, min);
        return calendar.getTimeInMillis();
    }

    /**
     * Same as getStartMillis, but on the last day of the month.
     */
    public final long getEndMillis(int position) {
        Calendar calendar = getCalendarForPage(position);
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, max);
        return calendar.getTimeInMillis();
    }

    public static String formatDate(Calendar calendar) {
        // Calendar months start at 0, hence the +1; month and day are zero-padded to two digits.
        return String.format(Locale.getDefault(), "%d-%02d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Parses year-month-day text in the default locale; on failure it prints the trace and returns
     * null, and convert handles that by showing the raw string.
     */
    public static Date parseDate(String date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            return dateFormat.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Renders one heart_rate_item_heart_rate row per HeartRateSample; the fragment feeds it
     * reversed lists through setNewData.
     */
    public static class RestingHrAdapter extends BaseQuickAdapter<HeartRateSample, BaseViewHolder> {

        public RestingHrAdapter() {
            super(R.layout.heart_rate_item_heart_rate);
        }

        @Override
        public void convert(final BaseViewHolder helper, HeartRateSample item) {
            Context context = helper.itemView.getContext();
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_hr);
            final ColorStateList colorStateList = ContextCompat.getColorStateList(context, R.color.heart_rate_bf3_list_not_stand);
            ImageView iconView = (ImageView) helper.getView(R.id.hr_icon);
            // Wrapping a mutated copy lets the colour state list tint this row's icon only.
            Drawable wrappedDrawable = DrawableCompat.wrap(drawable.mutate());
            DrawableCompat.setTintList(wrappedDrawable, colorStateList);
            iconView.setImageDrawable(wrappedDrawable);

            // Concatenation turns the int value into text.
            helper.setText(R.id.hr_value, "" + item.value);

            Date date = parseDate(item.date);

            if (date == null) {
                helper.setText(R.id.hr_date, item.date);
            } else {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);

                Calendar now = Calendar.getInstance();
                // Readings from the current year use the short date form; older ones use the
                // year-month-day pattern from resources.
                if (now.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
                    helper.setText(R.id.hr_date, TimeUtils.formatShortDate(CommonUtilsKt.getAppContext(), date, false));
                } else {
                    helper.setText(R.id.hr_date, new SimpleDateFormat(CommonUtilsKt.getAppContext().getString(R.string.date_yMd_unit_pattern), Locale.getDefault()).format(date));
                }
            }

            // Rows are for display only, so they are not clickable and the arrow is hidden.
            helper.itemView.setClickable(false);
            helper.getView(R.id.right_arrow).setVisibility(View.GONE);

            // mark label by value
            TextView markView = (TextView) helper.getView(R.id.hr_mark);
            final int value = item.value;

            String text = "";
            int color = Color.WHITE;
            // The bands are: below 55 low, 55 to 79 normal, and 80 or above high, so 54 is low, 79
            // normal and 80 high. Text stays white under the Hol theme and takes a band colour
            // otherwise.
            if (value < 55) {
                text = context.getString(R.string.heart_rate_mark_low);
                if (!CommonUtilsKt.isHolTheme()) {
                    color = ContextCompat.getColor(context, R.color.heart_rate_hr_tape_fat_burn);
                }

                // Outside the Hol theme getMarkBackground returns null, so setBackground clears
                // any background the row had.
                markView.setBackground(getMarkBackground(context, false));
            } else if (value >= 55 && value <= 79) {
                text = context.getString(R.string.heart_rate_mark_normal);
                if (!CommonUtilsKt.isHolTheme()) {
                    color = ContextCompat.getColor(context, R.color.heart_rate_black40);
                }

                markView.setBackground(getMarkBackground(context, true));
            } else {
                text = context.getString(R.string.heart_rate_mark_high);
                if (!CommonUtilsKt.isHolTheme()) {
                    color = ContextCompat.getColor(context, R.color.heart_rate_main_bg);
                }

                markView.setBackground(getMarkBackground(context, false));
            }
            markView.setText(text);
            markView.setTextColor(color);
        }

        @Nullable
        public final Drawable getMarkBackground(Context context, boolean isNormal) {
            // A resource id of 0 means there is no drawable, and null is returned.
            int resId = getMarkDrawableRes(isNormal);
            if (resId != 0) {
                return ContextCompat.getDrawable(context, resId);
            } else {
                return null;
            }
        }

        @DrawableRes
        public final int getMarkDrawableRes(boolean isNormal) {
            // Only the Hol theme has mark drawables, one for the normal band and one for both
            // other bands.
            if (CommonUtilsKt.isHolTheme()) {
                return isNormal ? R.drawable.heart_rate_hol_mark_normal : R.drawable.heart_rate_hol_mark_un_normal;
            } else {
                return 0;
            }
        }

    }


}
