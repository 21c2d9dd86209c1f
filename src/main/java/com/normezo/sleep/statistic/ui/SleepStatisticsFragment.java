/*
 * Shows sleep statistics for one period mode (day, week, month or year) and one user, both read
 * from the arguments that Factory.newInstance builds. onViewCreated runs in a fixed order:
 * observeViewModel reads user_id, time_mode and time and registers every observer, and only then
 * is the analysis child fragment added with the stored time. Loading starts in lazyLoad, which
 * gives the view model a TimeParam. Its LiveData then drive the summary, the bar chart through
 * ChartObserver, the regularity chart through SleepRegularObserver, both tips and the quotient
 * view. Trend data are kept in statistics and passed to the home view model only while this
 * fragment's mode is the selected one.
 */
package com.normezo.sleep.statistic.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.normezo.kwatchmanager.component.R;
import com.normezo.sleep.baseui.LazyFragment;
import com.normezo.sleep.daysleep.quotient.view.SleepQuotientView;
import com.normezo.sleep.sleepstatefeel.ui.MYSleepStateFeelFragment;
import com.normezo.sleep.sleepstatefeel.ui.WeekSleepStateFeelFragment;
import com.normezo.sleep.statistic.sleepanalysis.ui.SleepAnalysisFragment;
import com.normezo.sleep.statistic.viewmodel.SleepStatisticsViewModel;
import com.normezo.sleep.view.UnitTextView;
import com.normezo.widget.typeface.TypefaceTextView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import unnamed.AppContextHolder;
import kotlin.LazyKt;
import unnamed.CalendarMode;
import unnamed.ChartHelper;
import unnamed.CommonUtilsKt;
import unnamed.DateTimeUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.NoWhenBranchMatchedException;
import kotlin.properties.Delegates;
import kotlin.Pair;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.properties.ReadWriteProperty;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.ReflectionFactory;
import unnamed.SleepChildDataSource;
import unnamed.SleepRegularChartHelper;
import unnamed.SleepQuotientParam;
import unnamed.ShareInfo;
import unnamed.ShareParam;
import unnamed.TimeParam;
import unnamed.TimeUtils;
import unnamed.ViewTranslator;

public final class SleepStatisticsFragment extends LazyFragment {
    /**
     * Property references by index: 0 view model, 1 chartHelper, 2 regularChartHelper, 3 time, 4
     * viewSlideHelper, 5 sleRegularSlideHelper. The static initialiser fills them, and the time
     * delegate needs index 3.
     */
    public static final KProperty[] delegates;
    public static final Factory factory = new Factory(null);

    /**
     * Resolved on first access through ViewModelCreator, with this fragment as the lifecycle owner
     * and no qualifier or parameter producer.
     */
    public final Lazy sleepStatisticsViewModel = LazyKt.lazy(new ViewModelCreator(this, null, null));
    public final Lazy chartHelper;
    public final Lazy regularChartHelper;
    /**
     * Last trend data received, sent again on every lazy resume; null until the first trend
     * arrives.
     */
    public ShareInfo statistics;
    /**
     * View lookups keyed by id. findCachedView creates the map on demand and onDestroyView empties
     * it.
     */
    public HashMap viewCache;
    /**
     * A Kotlin notNull delegate: reading it before setTime throws IllegalStateException, so time
     * must come from the arguments before getTime is called.
     */
    public final ReadWriteProperty time = Delegates.INSTANCE.notNull();
    /**
     * Stays WEEK unless observeViewModel finds a time_mode argument.
     */
    public CalendarMode timeMode = CalendarMode.WEEK;

    public String userId = "";
    /**
     * Both slide helpers look up their views on first read, so that first read has to happen while
     * the fragment's view exists.
     */
    public final Lazy viewSlideHelper = LazyKt.lazy(new TipLayoutProducer());
    public final Lazy sleRegularSlideHelper = LazyKt.lazy(new RegularTipProducer());

    public SleepStatisticsFragment() {
        super(R.layout.fragment_sleep_statistics);
        // Both helpers are made on first use because their producers call requireContext, which
        // throws while the fragment is not attached.
        this.chartHelper = LazyKt.lazy(new ChartHelperProducer());
        this.regularChartHelper = LazyKt.lazy(new RegularChartHelperProducer());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        setupQuotientTitle();
        // observeViewModel must run before addAnalysisFragment, because it stores time from the
        // arguments and getTime throws while time is unset.
        observeViewModel();
        addAnalysisFragment(getTime(), timeMode);
    }

    @Override
    public void lazyLoad() {
        loadData();
    }

    @Override
    public void onLazyResume() {
        getSleepHomeViewModel().setUserId("");
        // Sends the stored trend again on resume; refreshChart passes it on only when this mode is
        // selected, and it may still be null.
        refreshChart(statistics);
    }

    public final void setTime(long value) {
        // delegates[3] is the reference for the time property, which the delegate's setValue and
        // getValue require.
        time.setValue(this, delegates[3], value);
    }

    public final long getTime() {
        return ((Number) time.getValue(this, delegates[3])).longValue();
    }

    public final SleepStatisticsViewModel getSleepStatisticsViewModel() {
        Lazy lazy = sleepStatisticsViewModel;
        KProperty property = delegates[0];
        return (SleepStatisticsViewModel) lazy.getValue();
    }

    public final ChartHelper getChartHelper() {
        Lazy lazy = chartHelper;
        KProperty property = delegates[1];
        return (ChartHelper) lazy.getValue();
    }

    public final SleepRegularChartHelper getRegularChartHelper() {
        Lazy lazy = regularChartHelper;
        KProperty property = delegates[2];
        return (SleepRegularChartHelper) lazy.getValue();
    }

    /**
     * When isEmpty is true the time label becomes invisible but keeps its space, and the quotient
     * view and chart intro become gone. When it is false all three are shown. The noDataView is
     * set gone in both cases.
     */
    public final void updateNoDataVisibility(boolean isEmpty) {
        TypefaceTextView timeLabel = (TypefaceTextView) findCachedView(R.id.sleep_time_lable);
        Intrinsics.checkNotNullExpressionValue(timeLabel, "sleep_time_lable");
        CommonUtilsKt.setInvisible(timeLabel, isEmpty);
        TextView noDataView = (TextView) findCachedView(R.id.noDataView);
        Intrinsics.checkNotNullExpressionValue(noDataView, "noDataView");
        CommonUtilsKt.setVisibleOrGone(noDataView, false);
        int quotientInfoId = R.id.sleep_quotient_info;
        SleepQuotientView quotientView = (SleepQuotientView) findCachedView(quotientInfoId);
        Intrinsics.checkNotNullExpressionValue(quotientView, "sleep_quotient_info");
        boolean hasData = isEmpty ^ true;
        CommonUtilsKt.setVisibleOrGone(quotientView, hasData);
        SleepQuotientView quotientViewAgain = (SleepQuotientView) findCachedView(quotientInfoId);
        Intrinsics.checkNotNullExpressionValue(quotientViewAgain, "sleep_quotient_info");
        CommonUtilsKt.setVisibleOrGone(quotientViewAgain, hasData);
        View chartIntro = findCachedView(R.id.sleep_statistics_chart_intro);
        Intrinsics.checkNotNullExpressionValue(chartIntro, "sleep_statistics_chart_intro");
        CommonUtilsKt.setVisibleOrGone(chartIntro, hasData);
    }

    /**
     * Works like a Kotlin default-argument bridge: if bit 2 of mask is set, showTip was omitted
     * and defaults to false. For example, mask 2 with showTip true still passes false, while mask
     * 0 passes showTip through. marker is ignored.
     */
    public static void updateSummaryWithDefaults(SleepStatisticsFragment fragment, ShareParam summary, boolean showTip, int mask, Object marker) {
        fragment.updateSummary(summary, (mask & 2) != 0 ? false : showTip);
    }

    public final void updateSummary(ShareParam value, boolean showTip) {
        ((LinearLayout) findCachedView(R.id.tipLayout)).setBackgroundResource(showTip ? R.drawable.slp_info_rect_tip_bg : 0);
        // A null average shows the no-data string with an empty second value. Otherwise
        // formatDurationParts splits the duration into strings for the UnitTextView, and
        // Arrays.copyOf passes a copy of them as the varargs array.
        Number value1 = value.average;
        if (value1 != null) {
            int duration = value1.intValue();
            UnitTextView averageView = (UnitTextView) findCachedView(R.id.active_daily_average);
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            String[] parts = TimeUtils.formatDurationParts(duration, context);
            averageView.setValues(Arrays.copyOf(parts, parts.length));
        } else {
            ((UnitTextView) findCachedView(R.id.active_daily_average))
                    .setValues(getResources().getString(R.string.sleep_no_data_text), "");
        }

        // The summary's title and dateText are always written, whether or not the average exists.
        TextView textView = (TypefaceTextView) findCachedView(R.id.sleep_time_lable);
        Intrinsics.checkNotNullExpressionValue(textView, "sleep_time_lable");
        textView.setText(value.title);
        textView = (TypefaceTextView) findCachedView(R.id.sleep_time);
        Intrinsics.checkNotNullExpressionValue(textView, "sleep_time");
        textView.setText(value.dateText);
    }

    public final void setupQuotientTitle() {
        // Sets the home view model's user id to an empty string, then sets the average-night-score
        // title on the quotient view.
        getSleepHomeViewModel().setUserId("");
        ((SleepQuotientView) findCachedView(R.id.sleep_quotient_info)).setSleepScoreTitle(R.string.sleep_avg_night_score);
    }

    public final void observeViewModel() {
        Bundle arguments = getArguments();
        String argUserId;
        // A missing arguments bundle and a missing user_id key both fall back to an empty user id.
        if (arguments == null || (argUserId = arguments.getString("user_id")) == null) {
            argUserId = "";
        }

        userId = argUserId;
        LifecycleOwner owner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
        Bundle timeArguments = getArguments();
        // Without arguments the mode stays WEEK, time stays unset and no state-feel fragment is
        // added. time_mode must be the name of a CalendarMode constant, or valueOf throws
        // IllegalArgumentException.
        if (timeArguments != null) {
            String mode = timeArguments.getString("time_mode");
            if (mode != null) {
                Intrinsics.checkNotNullExpressionValue(mode, "it");
                this.timeMode = CalendarMode.valueOf(mode);
            }
            // getLong returns 0 for an absent key, so a bundle without time still sets it, to 0.
            long time = timeArguments.getLong("time");
            this.setTime(time);
            addStateFeelFragment(userId, getTime(), timeMode);
        }

        SleepStatisticsViewModel viewModel = getSleepStatisticsViewModel();
        // The user id reaches the view model before any LiveData is observed. All observers below
        // use the view lifecycle owner, so they stop with the view.
        viewModel.setUserId(userId);
        viewModel.isEmptyLiveData().observe(owner, new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean empty) {
                SleepStatisticsFragment fragment = SleepStatisticsFragment.this;
                Intrinsics.checkNotNullExpressionValue(empty, "it");
                SleepStatisticsFragment.updateNoDataVisibilityOf(fragment, empty.booleanValue());
            }
        });
        viewModel.getSleepQuotientLiveData().observe(owner, new Observer<ShareParam>() {
            @Override
            public final void onChanged(ShareParam it) {
                SleepStatisticsFragment fragment = SleepStatisticsFragment.this;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // Summaries published directly by the view model are always shown without the tip
                // background, because mask 2 forces showTip to false.
                SleepStatisticsFragment.updateSummaryWithDefaults(fragment, it, false, 2, null);
            }
        });
        // Every chart or detail change rebuilds its chart through the matching observer class.
        viewModel.getChartLiveData().observe(owner, new ChartObserver<>(viewModel, this, owner));
        viewModel.getSleepDetailLiveData().observe(owner, new SleepRegularObserver<>(viewModel, this, owner));
        viewModel.getHasDataLiveData().observe(owner, new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean visible) {
                ConstraintLayout regularLayout = (ConstraintLayout) SleepStatisticsFragment.this.findCachedView(R.id.slpRegularLayout);
                Intrinsics.checkNotNullExpressionValue(regularLayout, "slpRegularLayout");
                Intrinsics.checkNotNullExpressionValue(visible, "it");
                // The regularity section is gone whenever the view model reports false for it.
                CommonUtilsKt.setVisibleOrGone(regularLayout, visible);
            }
        });
        viewModel.getSelectRegularLiveData().observe(owner, new Observer<String>() {
            @Override
            public final void onChanged(String it) {
                TextView regularTip = (TextView) SleepStatisticsFragment.this.findCachedView(R.id.regularTipTv);
                Intrinsics.checkNotNullExpressionValue(regularTip, "regularTipTv");
                regularTip.setText(it);
            }
        });
        viewModel.getRegularTipPosition().observe(owner, new Observer<Float>() {
            @Override
            public final void onChanged(Float pxOffset) {
                // The regular tip is centred 15dp to the left of the reported pixel offset and
                // then made visible. Lifting the finger in SleepRegularObserver hides it again.
                SleepStatisticsFragment.sleRegularSlideHelperOf(SleepStatisticsFragment.this).centerOn(pxOffset - TimeUtils.dpToPx(SleepStatisticsFragment.this.requireContext(), 15.0F));
                TextView regularTip = (TextView) SleepStatisticsFragment.this.findCachedView(R.id.regularTipTv);
                Intrinsics.checkNotNullExpressionValue(regularTip, "regularTipTv");
                CommonUtilsKt.setVisibleOrGone(regularTip, true);
            }
        });
        viewModel.getSelectedIndexLiveData().observe(owner, new Observer<Pair<ShareParam, Float>>() {
            @Override
            public final void onChanged(Pair<ShareParam, Float> pair) {
                // A selected bar shows its summary with the tip background and centres the tip
                // layout on the pair's second value. A null summary leaves both unchanged.
                ShareParam summary = pair.getFirst();
                if (summary != null) {
                    SleepStatisticsFragment.updateSummaryOf(SleepStatisticsFragment.this, summary, true);
                    SleepStatisticsFragment.viewSlideHelperOf(SleepStatisticsFragment.this).centerOn(((Number) pair.getSecond()).floatValue());
                }
            }
        });
        // The TimeParam is built once, when observation starts, from the mode and time already
        // read from the arguments.
        LiveData quotientInfo = viewModel.getSleepQuotientInfo(new TimeParam(this.timeMode, getTime()));
        quotientInfo.observe(owner, new Observer<Pair<Integer, ? extends List<SleepQuotientParam>>>() {
            @Override
            public final void onChanged(Pair<Integer, ? extends List<SleepQuotientParam>> pair) {
                // Null pairs are skipped; otherwise the whole pair goes to the quotient view.
                if (pair != null) {
                    ((SleepQuotientView) SleepStatisticsFragment.this.findCachedView(R.id.sleep_quotient_info)).setValue(pair);
                }
            }
        });
        viewModel.getSleepTrendLiveData().observe(owner, new Observer<ShareInfo>() {
            @Override
            public final void onChanged(ShareInfo trend) {
                // The trend is stored first so a later onLazyResume can send it again, then passed
                // on only if this mode is selected.
                SleepStatisticsFragment.setStatisticsOf(SleepStatisticsFragment.this, trend);
                SleepStatisticsFragment.refreshChartOf(SleepStatisticsFragment.this, trend);
            }
        });
    }

    /**
     * Maps the mode to the home view model's selected index: DAY 0, WEEK 1, MONTH 2, YEAR 3. YEAR
     * keeps the preset 3.
     */
    public final int getTimeModeIndex() {
        CalendarMode mode = timeMode;
        int index = 3;
        switch (mode) {
            case DAY:
                index = 0;
                break;
            case WEEK:
                index = 1;
                break;
            case MONTH:
                index = 2;
                break;
            case YEAR:
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return index;
    }

    public final void refreshChart(ShareInfo statistics) {
        // Only the fragment whose mode index matches the home view model's selected index
        // publishes. For example, a MONTH fragment (index 2) publishes only while index 2 is
        // selected.
        if (getSleepHomeViewModel().getSelectedIndex() == getTimeModeIndex()) {
            getSleepHomeViewModel().setStatisticsData(statistics);
        }
    }

    public final void loadData() {
        SleepStatisticsViewModel viewModel = getSleepStatisticsViewModel();
        // Giving the view model the current mode and time is what starts loading the data behind
        // every LiveData observed above.
        viewModel.setTimeParam(new TimeParam(this.timeMode, getTime()));
    }

    public final void addAnalysisFragment(long time, CalendarMode timeMode) {
        // Adds a new SleepAnalysisFragment to slpAnalysisContent with the given time and mode and
        // the user_id argument, or an empty string if it is absent. Each call adds one more child,
        // and commit schedules the transaction instead of running it at once.
        FragmentManager fragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction()");
        int containerId = R.id.slpAnalysisContent;
        SleepAnalysisFragment.Companion companion = SleepAnalysisFragment.Companion;
        Bundle arguments = getArguments();
        String argUserId;
        if (arguments == null || (argUserId = arguments.getString("user_id")) == null) {
            argUserId = "";
        }

        transaction.add(containerId, companion.newInstance(time, timeMode, argUserId));
        transaction.commit();
    }

    public final void addStateFeelFragment(String userId, long time, CalendarMode timeMode) {
        // Does nothing unless the app config has it enabled.
        if (AppContextHolder.getConfig().enabled) {
            FragmentManager fragmentManager = getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction()");
            // WEEK mode uses the week fragment, which takes only the user id and time. Every other
            // mode gets an explicit start and end timestamp.
            if (timeMode == CalendarMode.WEEK) {
                int containerId = R.id.contentLayout;
                WeekSleepStateFeelFragment.Companion companion = WeekSleepStateFeelFragment.Companion;
                Bundle arguments = getArguments();
                String argUserId = "";
                if (arguments != null) {
                    String value = arguments.getString("user_id");
                    if (value != null) {
                        argUserId = value;
                    }
                }

                transaction.add(containerId, companion.newInstance(argUserId, time));
            } else {
                DateTimeUtil dateTimeUtil = DateTimeUtil.INSTANCE;
                Intrinsics.checkNotNullParameter(userId, "userId");
                Intrinsics.checkNotNullParameter(timeMode, "timeMode");
                long startStamp;
                // Start of the day, week, month or year that contains time.
                switch (timeMode) {
                    case DAY:
                        startStamp = dateTimeUtil.getStartOfDay(time);
                        break;
                    case WEEK:
                        startStamp = dateTimeUtil.getStartOfWeek(time);
                        break;
                    case MONTH:
                        startStamp = dateTimeUtil.getStartOfMonth(time);
                        break;
                    case YEAR:
                        startStamp = dateTimeUtil.getStartOfYear(time);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }

                switch (timeMode) {
                    case DAY:
                    case WEEK:
                        // For DAY and WEEK, a negative period count from the start replaces the
                        // start. If user info exists it becomes 0. If there is neither user info
                        // nor a sleep info provider it becomes the current time. Otherwise it is
                        // the child's createTime in seconds times 1000; for example, 5000 seconds
                        // gives 5,000,000 ms.
                        if (dateTimeUtil.getPeriodCount(userId, startStamp, CalendarMode.DAY) < 0) {
                            long seconds;
                            if (AppContextHolder.getUserInfo() != null) {
                                if (AppContextHolder.getUserInfo() == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }

                                seconds = 0L;
                            } else {
                                if (AppContextHolder.getSleepInfoProvider() == null) {
                                    startStamp = System.currentTimeMillis();
                                    // This break leaves the switch, so the current time skips the
                                    // seconds-to-milliseconds conversion below.
                                    break;
                                }

                                SleepChildDataSource provider = AppContextHolder.getSleepInfoProvider();
                                if (provider == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }

                                seconds = provider.getChildInfo(userId).createTime;
                            }

                            startStamp = (long) 1000 * seconds;
                        }
                        break;
                    default:
                        break;
                }

                long endStamp;
                // End of the day, week, month or year that contains time.
                switch (timeMode) {
                    case DAY:
                        endStamp = dateTimeUtil.getEndOfDay(time);
                        break;
                    case WEEK:
                        endStamp = dateTimeUtil.getEndOfWeek(time);
                        break;
                    case MONTH:
                        endStamp = dateTimeUtil.getEndOfMonth(time);
                        break;
                    case YEAR:
                        endStamp = dateTimeUtil.getEndOfYear(time);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }

                switch (timeMode) {
                    case DAY:
                    case WEEK: {
                        Calendar now = Calendar.getInstance();
                        Intrinsics.checkNotNullExpressionValue(now, "Calendar.getInstance()");
                        long todayEnd = dateTimeUtil.getEndOfDay(now.getTimeInMillis());
                        // For DAY and WEEK the end is clamped to the end of today, so the range
                        // never reaches past today.
                        if (endStamp > todayEnd) {
                            endStamp = todayEnd;
                        }
                        break;
                    }
                    default:
                        break;
                }

                // Both stamps go through Calendar to Date and back to milliseconds before they are
                // passed on.
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.setTimeInMillis(startStamp);
                Intrinsics.checkNotNullExpressionValue(startCalendar, "Calendar.getInstance().a\u2026meInMillis = startStamp }");
                Date startDate = startCalendar.getTime();
                Calendar endCalendar = Calendar.getInstance();
                endCalendar.setTimeInMillis(endStamp);
                Intrinsics.checkNotNullExpressionValue(endCalendar, "Calendar.getInstance().a\u2026timeInMillis = endStamp }");
                Date endDate = endCalendar.getTime();
                int containerId = R.id.contentLayout;
                MYSleepStateFeelFragment.Companion companion = MYSleepStateFeelFragment.Companion;
                Bundle arguments = getArguments();
                String argUserId;
                if (arguments == null || (argUserId = arguments.getString("user_id")) == null) {
                    argUserId = "";
                }

                // This fragment gets the user_id argument, not the userId parameter used for the
                // period count above.
                transaction.add(containerId, companion.newInstance(argUserId, startDate.getTime(), endDate.getTime()));
            }

            transaction.commit();
        }
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    public View findCachedView(int id) {
        // The cache is created on first use. With no fragment view the method returns null and
        // caches nothing. A lookup that finds nothing stores null, which the next call treats as a
        // miss and looks up again.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after super.onDestroyView drops the destroyed views, so a recreated view is not
        // given old children.
        clearViewCache();
    }

    /**
     * Static bridges that the observer classes and callbacks use to reach this fragment's instance
     * members.
     */
    public static final void updateNoDataVisibilityOf(SleepStatisticsFragment fragment, boolean isEmpty) {
        fragment.updateNoDataVisibility(isEmpty);
    }

    public static final ChartHelper chartHelperOf(SleepStatisticsFragment fragment) {
        return fragment.getChartHelper();
    }

    public static final void setStatisticsOf(SleepStatisticsFragment fragment, ShareInfo statisticsData) {
        fragment.statistics = statisticsData;
    }

    public static final void refreshChartOf(SleepStatisticsFragment fragment, ShareInfo statisticsData) {
        fragment.refreshChart(statisticsData);
    }

    public static final void updateSummaryOf(SleepStatisticsFragment fragment, ShareParam summary, boolean showTip) {
        fragment.updateSummary(summary, showTip);
    }

    public static final ViewTranslator viewSlideHelperOf(SleepStatisticsFragment fragment) {
        return fragment.getViewSlideHelper();
    }

    public static final SleepRegularChartHelper regularChartHelperOf(SleepStatisticsFragment fragment) {
        return fragment.getRegularChartHelper();
    }

    public static final ViewTranslator sleRegularSlideHelperOf(SleepStatisticsFragment fragment) {
        return fragment.getSleRegularSlideHelper();
    }

    public final ViewTranslator getViewSlideHelper() {
        Lazy lazy = viewSlideHelper;
        KProperty property = delegates[4];
        return (ViewTranslator) lazy.getValue();
    }

    public final ViewTranslator getSleRegularSlideHelper() {
        Lazy lazy = sleRegularSlideHelper;
        KProperty property = delegates[5];
        return (ViewTranslator) lazy.getValue();
    }

    public static final class Factory {
        public Factory() {
        }

        /**
         * The arguments are attached before they are filled; it is the same Bundle object, so the
         * later puts still show. time_mode holds the enum name, which observeViewModel reads back
         * with CalendarMode.valueOf.
         */
        public final SleepStatisticsFragment newInstance(String userId, CalendarMode timeMode, long time) {
            Intrinsics.checkNotNullParameter(userId, "userId");
            Intrinsics.checkNotNullParameter(timeMode, "timeMode");
            SleepStatisticsFragment statisticsFragment = new SleepStatisticsFragment();
            Bundle bundle;
            statisticsFragment.setArguments((bundle = new Bundle()));
            bundle.putString("time_mode", timeMode.name());
            bundle.putLong("time", time);
            bundle.putString("user_id", userId);

            return statisticsFragment;
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Creates the regularity chart helper on first use; needs an attached context.
     */
    private final class RegularChartHelperProducer extends Lambda<SleepRegularChartHelper> implements Function0<SleepRegularChartHelper> {
        RegularChartHelperProducer() {
            super(0);
        }

        @Override
        public final SleepRegularChartHelper invoke() {
            Context context = SleepStatisticsFragment.this.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            return new SleepRegularChartHelper(context);
        }
    }

    private final class RegularTipProducer extends Lambda<ViewTranslator> implements Function0<ViewTranslator> {
        RegularTipProducer() {
            super(0);
        }

        @Override
        public final ViewTranslator invoke() {
            // The regular tip slides between 30dp from the left and the screen width minus 45dp.
            // On a 1080px screen at density 3 that is 90px to 945px.
            TextView regularTip = (TextView) SleepStatisticsFragment.this.findCachedView(R.id.regularTipTv);
            Intrinsics.checkNotNullExpressionValue(regularTip, "regularTipTv");
            float minX = TimeUtils.dpToPx(SleepStatisticsFragment.this.getContext(), 30.0F);
            Resources resources = SleepStatisticsFragment.this.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "resources");
            float maxX = (float) resources.getDisplayMetrics().widthPixels - TimeUtils.dpToPx(SleepStatisticsFragment.this.getContext(), 45.0F);
            return new ViewTranslator(regularTip, minX, maxX);
        }
    }

    private final class ChartHelperProducer extends Lambda<ChartHelper> implements Function0<ChartHelper> {
        ChartHelperProducer() {
            super(0);
        }

        @Override
        public final ChartHelper invoke() {
            Context context = SleepStatisticsFragment.this.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            return new ChartHelper(context);
        }
    }

    private final class TipLayoutProducer extends Lambda<ViewTranslator> implements Function0<ViewTranslator> {
        TipLayoutProducer() {
            super(0);
        }

        @Override
        public final ViewTranslator invoke() {
            // The tip layout moves between 8dp and the screen width minus 15dp. On a 1080px screen
            // at density 3 that is 24px to 1035px.
            LinearLayout tipLayout = (LinearLayout) SleepStatisticsFragment.this.findCachedView(R.id.tipLayout);
            Intrinsics.checkNotNullExpressionValue(tipLayout, "tipLayout");
            float minX = TimeUtils.dpToPx(SleepStatisticsFragment.this.getContext(), 8.0F);
            Resources resources = SleepStatisticsFragment.this.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "resources");
            float maxX = (float) resources.getDisplayMetrics().widthPixels - TimeUtils.dpToPx(SleepStatisticsFragment.this.getContext(), 15.0F);
            return new ViewTranslator(tipLayout, minX, maxX);
        }
    }

    static {
        // Builds the property references in the index order the getters and the time delegate use;
        // the reflection factory is only checked for null.
        KProperty[] properties = new KProperty[6];
        PropertyReference1Impl reference = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(SleepStatisticsFragment.class), "sleepStatisticsViewModel", "getSleepStatisticsViewModel()Lcom/normezo/sleep/statistic/viewmodel/SleepStatisticsViewModel;");
        ReflectionFactory reflectionFactory = unnamed.Reflection.factory;
        Objects.requireNonNull(reflectionFactory);
        properties[0] = (KProperty) reference;
        reference = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(SleepStatisticsFragment.class), "chartHelper", "getChartHelper()Lcom/normezo/sleep/statistic/helper/ChartHelper;");
        reflectionFactory = unnamed.Reflection.factory;
        Objects.requireNonNull(reflectionFactory);
        properties[1] = (KProperty) reference;
        reference = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(SleepStatisticsFragment.class), "regularChartHelper", "getRegularChartHelper()Lcom/normezo/sleep/statistic/helper/SleepRegularChartHelper;");
        reflectionFactory = unnamed.Reflection.factory;
        Objects.requireNonNull(reflectionFactory);
        properties[2] = (KProperty) reference;
        MutablePropertyReference1Impl mutableReference = new MutablePropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(SleepStatisticsFragment.class), "time", "getTime()J");
        reflectionFactory = unnamed.Reflection.factory;
        Objects.requireNonNull(reflectionFactory);
        properties[3] = (KProperty) mutableReference;
        reference = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(SleepStatisticsFragment.class), "viewSlideHelper", "getViewSlideHelper()Lcom/normezo/sleep/util/ViewSlideWrapper;");
        reflectionFactory = unnamed.Reflection.factory;
        Objects.requireNonNull(reflectionFactory);
        properties[4] = (KProperty) reference;
        reference = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(SleepStatisticsFragment.class), "sleRegularSlideHelper", "getSleRegularSlideHelper()Lcom/normezo/sleep/util/ViewSlideWrapper;");
        reflectionFactory = unnamed.Reflection.factory;
        Objects.requireNonNull(reflectionFactory);
        properties[5] = (KProperty) reference;
        delegates = properties;
    }
}
