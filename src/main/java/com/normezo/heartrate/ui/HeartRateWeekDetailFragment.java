/*
 * Shows one week of heart-rate data as a bar chart plus a summary panel with the min-max range and
 * a time or date span. Two view models feed it: an activity-scoped user-info model, whose current
 * user id is read once, and a fragment-scoped detail model built with that id. onViewCreated asks
 * the detail model to load the period starting at the start-time argument, then observes its
 * summary, chart and statistics data with the view's lifecycle. Tapping a bar shows that bar's
 * range and moves the slide marker; clearing the selection restores the week summary.
 */
package com.normezo.heartrate.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.normezo.heartrate.model.UserOfHeartRate;
import com.normezo.heartrate.viewmodel.HeartRateDetailViewModel;
import com.normezo.heartrate.viewmodel.UserInfoViewModel;
import com.normezo.kwatchmanager.component.R;
import com.normezo.widget.typeface.TypefaceTextView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import kotlin.Metadata;
import unnamed.TextHelpers;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import unnamed.HeartRateParsers;
import unnamed.BarChartItem;
import kotlin.jvm.internal.Lambda;
import unnamed.ChartPosition;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function1;
import unnamed.BarChartBuilder;
import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.jvm.internal.PropertyReference1Impl;
import unnamed.CommonUtilsKt;
import unnamed.HeartRateChartHelper;
import kotlin.LazyKt;
import unnamed.LogKt;
import unnamed.HeartRateSummary;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.ReflectionFactory;
import unnamed.TimeRangeUtils;
import unnamed.TimeUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;
import kotlin.Lazy;

public final class HeartRateWeekDetailFragment extends HeartRateBaseFragment {
    /**
     * Property references for the three lazy values in a fixed order: 0 user-info model, 1 detail
     * model, 2 user id; each getter reads its slot by that index.
     */
    public static final KProperty[] $$delegatedProperties;
    /**
     * Uses the activity's ViewModelStore and default factory, so this fragment gets the same
     * UserInfoViewModel instance as any other fragment of that activity asking for the class.
     * Nothing is created until the first getUserInfoViewModel call.
     */
    public final Lazy userInfoViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(UserInfoViewModel.class), new ActivityViewModelStoreGetter(this), this::getDefaultViewModelCreationExtras, new ActivityViewModelFactoryGetter(this));
    public final Lazy viewModel$delegate;
    public final Lazy userId$delegate;
    /**
     * Maps view ids to found views for the current view hierarchy; created on first lookup and
     * emptied in onDestroyView.
     */
    public HashMap _$_findViewCache;

    static {
        KProperty[] properties = new KProperty[3];
        PropertyReference1Impl userInfoProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HeartRateWeekDetailFragment.class), "userInfoViewModel", "getUserInfoViewModel()Lcom/normezo/heartrate/viewmodel/UserInfoViewModel;");
        ReflectionFactory factory = unnamed.Reflection.factory;
        // Fails fast with NullPointerException if the shared reflection factory is null; the same
        // check is repeated before each slot is filled.
        Objects.requireNonNull(factory);
        properties[0] = userInfoProperty;
        PropertyReference1Impl viewModelProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HeartRateWeekDetailFragment.class), "viewModel", "getViewModel()Lcom/normezo/heartrate/viewmodel/HeartRateDetailViewModel;");
        Objects.requireNonNull(factory);
        properties[1] = viewModelProperty;
        PropertyReference1Impl userIdProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HeartRateWeekDetailFragment.class), "userId", "getUserId()Ljava/lang/String;");
        Objects.requireNonNull(factory);
        properties[2] = userIdProperty;
        $$delegatedProperties = properties;
    }

    public HeartRateWeekDetailFragment() {
        super(R.layout.heart_rate_fragment_detail);
        @Metadata
        final class ViewModelFactoryProducer extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
            @Override
            public final ViewModelProvider.Factory invoke() {
                // The factory ignores the requested class and always builds a
                // HeartRateDetailViewModel for the current user id. ViewModelProvider only calls
                // it when the fragment's store has no instance yet, so the id is fixed for that
                // model's life.
                return new ViewModelProvider.Factory() {
                    @Override // androidx.lifecycle.ViewModelProvider.Factory
                    public <T extends ViewModel> T create(Class<T> cls) {
                        Intrinsics.checkNotNullParameter(cls, "modelClass");
                        return (T) new HeartRateDetailViewModel(HeartRateWeekDetailFragment.this.getUserId());
                    }
                };
            }

            ViewModelFactoryProducer() {
                super(0);
            }
        }
        // Scoped to this fragment's own store through OwnerStoreProducer wrapping
        // FragmentProducer, so the detail model is not shared with other fragments.
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(HeartRateDetailViewModel.class), new OwnerStoreProducer(new FragmentProducer(this)), this::getDefaultViewModelCreationExtras, new ViewModelFactoryProducer());
        final class UserIdProducer extends Lambda<String> implements Function0<String> {
            @Override
            public final String invoke() {
                String userId;
                // Reads whatever user the activity-scoped model holds right now; nothing waits for
                // it to load.
                UserOfHeartRate userOfHeartRate = (UserOfHeartRate) HeartRateWeekDetailFragment.this.getUserInfoViewModel().getUserInfoLiveData().getValue();
                // Falls back to the empty string when no user is loaded or the user has no id.
                // Because the lazy caches its first result, an empty id read too early stays empty
                // for this fragment instance.
                return (userOfHeartRate == null || (userId = userOfHeartRate.getUserId()) == null) ? "" : userId;
            }

            UserIdProducer() {
                super(0);
            }
        }
        // Deferred so the user-info model is first touched when the id is needed, normally while
        // getViewModel runs the detail factory.
        this.userId$delegate = LazyKt.lazy(new UserIdProducer());
    }

    /**
     * The first call creates the detail model through the factory above, which in turn reads the
     * user id; later calls return the same instance.
     */
    public final HeartRateDetailViewModel getViewModel() {
        Lazy lazy = this.viewModel$delegate;
        KProperty kProperty = $$delegatedProperties[1];
        return (HeartRateDetailViewModel) lazy.getValue();
    }

    /**
     * With selected true it shows one bar's values and time and highlights the panel; with false
     * it shows the week summary, no highlight and the week's date span.
     */
    public final void showSummary(final HeartRateSummary summary, boolean selected) {
        boolean inRange;
        String text;
        ((ConstraintLayout) _$_findCachedViewById(R.id.layout_chart_data)).setBackgroundResource(selected ? R.drawable.heart_rate_commom_bg_chart_data : 0);
        Function1<Integer, Boolean> callback1 = HeartRateParsers.heartRateRangeFilter;
        // Both ends must pass the shared heart-rate filter; if either min or max fails, the range
        // counts as invalid and is shown as dashes.
        if (callback1.invoke(Integer.valueOf(summary.min)).booleanValue() && callback1.invoke(Integer.valueOf(summary.max)).booleanValue()) {
            inRange = true;
        } else {
            inRange = false;
        }
        TypefaceTextView typefaceTextView = (TypefaceTextView) _$_findCachedViewById(R.id.text_label);
        Intrinsics.checkNotNullExpressionValue(typefaceTextView, "text_label");
        typefaceTextView.setText(getString(R.string.heart_rate_measure_range));
        TypefaceTextView typefaceTextView2 = (TypefaceTextView) _$_findCachedViewById(R.id.text_label);
        Intrinsics.checkNotNullExpressionValue(typefaceTextView2, "text_label");
        // For a valid range the label is VISIBLE; otherwise it is INVISIBLE and keeps its space,
        // while the unit is GONE and gives its space up.
        typefaceTextView2.setVisibility(inRange ^ true ? View.INVISIBLE : View.VISIBLE);
        TypefaceTextView typefaceTextView3 = (TypefaceTextView) _$_findCachedViewById(R.id.text_unit);
        Intrinsics.checkNotNullExpressionValue(typefaceTextView3, "text_unit");
        typefaceTextView3.setVisibility(inRange ? View.VISIBLE : View.GONE);
        TypefaceTextView typefaceTextView4 = (TypefaceTextView) _$_findCachedViewById(R.id.text_heart_rate);
        Intrinsics.checkNotNullExpressionValue(typefaceTextView4, "text_heart_rate");
        if (inRange) {
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "Locale.getDefault()");
            // For example min 58 and max 96 give "58-96", formatted with the device's default
            // locale.
            text = String.format(locale, "%d-%d", Arrays.copyOf(new Object[]{Integer.valueOf(summary.min), Integer.valueOf(summary.max)}, 2));
        } else {
            text = "--";
        }
        typefaceTextView4.setText(text);
        TypefaceTextView typefaceTextView5 = (TypefaceTextView) _$_findCachedViewById(R.id.text_time);
        Intrinsics.checkNotNullExpressionValue(typefaceTextView5, "text_time");
        // Unselected, the panel shows the week's start and end dates joined by "-"; selected, it
        // shows the summary's time as given.
        typefaceTextView5.setText(selected ? String.valueOf(summary.time) : TextHelpers.formatAndLog(new Object[]{formatWeekStart(), formatWeekEnd()}, 2, "%s-%s", "java.lang.String.format(this, *args)"));
    }

    /**
     * Returns the activity-scoped user-info model, creating it through the activity's factory on
     * first call.
     */
    public final UserInfoViewModel getUserInfoViewModel() {
        Lazy lazy = this.userInfoViewModel$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (UserInfoViewModel) lazy.getValue();
    }

    public final String getUserId() {
        Lazy lazy = this.userId$delegate;
        KProperty kProperty = $$delegatedProperties[2];
        return (String) lazy.getValue();
    }

    /**
     * Formats the last moment of the week containing the start-time argument as a date string,
     * using the escaped year-month-day pattern resource.
     */
    public final String formatWeekEnd() {
        long startTimeArg = getStartTimeArg();
        Calendar calendar = Calendar.getInstance();
        String countryCode = TextHelpers.countryCode("Locale.getDefault()", "Locale.getDefault().country");
        String locale = Locale.ENGLISH.toString();
        Intrinsics.checkNotNullExpressionValue(locale, "Locale.ENGLISH.toString()");
        // Case-sensitive comparison of the country string with Locale.ENGLISH's string form; a
        // match makes the week start on Sunday, otherwise on Monday.
        boolean sundayFirst = StringsKt.equals(countryCode, locale, false);
        Intrinsics.checkNotNullExpressionValue(calendar, "calendar");
        // Weeks start on Sunday or Monday; move to the last millisecond of the week
        calendar.setFirstDayOfWeek(sundayFirst ? 1 : 2);
        calendar.setTimeInMillis(startTimeArg);
        // Calendar.SUNDAY is 1 and Calendar.MONDAY is 2; with a Sunday start, 1 + 6 gives 7,
        // Saturday, the last day of that week. The first day of week is set before this line
        // because DAY_OF_WEEK is resolved within a week counted from it.
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek() + 6);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        // 13 and 14 are the Calendar.SECOND and Calendar.MILLISECOND field numbers, paired with 59
        // and 999 to match the 23:59 set above.
        long calendarTimeMillis = TextHelpers.calendarTimeMillis(calendar, 13, 59, 14, 999);
        Context appContext = CommonUtilsKt.getAppContext();
        String string = appContext.getString(R.string.date_yMd_pattern_escape);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026.date_yMd_pattern_escape)");
        String formatted = TimeUtils.formatDate(string, calendarTimeMillis);
        Intrinsics.checkNotNullExpressionValue(formatted, "TimeUtils.formatDate(pattern, time)");
        return formatted;
    }

    /**
     * Uses the same argument 17 that onViewCreated passes to getPeriodStart and loadData, so the
     * shown start date matches the loaded range.
     */
    public final String formatWeekStart() {
        TimeRangeUtils timeRangeUtils = TimeRangeUtils.INSTANCE;
        return timeRangeUtils.formatYearMonthDay(timeRangeUtils.getPeriodStart(getStartTimeArg(), 17));
    }

        /**
         * Serves a view by id from the cache, searching the current view on a miss. With no view
         * it returns null without caching; a null find is stored but reads back as null, so that
         * id is searched again next time.
         */
        public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

        public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here stops later lookups from returning views of the destroyed hierarchy once a
        // new view is created.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Starts the load before observers attach; LiveData hands each observer its latest value
        // when observing starts, so an early result is not missed.
        getViewModel().loadData(TimeRangeUtils.INSTANCE.getPeriodStart(getStartTimeArg(), 17), 17);
        // Adds the footer only when the container is empty, so a restored child fragment is not
        // joined by a second footer.
        if (getChildFragmentManager().findFragmentById(R.id.subHrFragmentContainer) == null) {
            getChildFragmentManager().beginTransaction().add((int) R.id.subHrFragmentContainer, HeartRateFooterFragment.Companion.newInstance()).commit();
        }
        // Observers are tied to the view's lifecycle, so they stop with the view and are not
        // doubled when it is recreated.
        getViewModel().getSummaryLiveData().observe(getViewLifecycleOwner(), new Observer<HeartRateSummary>() {
            @Override // androidx.lifecycle.Observer
            public final void onChanged(HeartRateSummary summary) {
                // A null summary is skipped, leaving the panel as it was.
                if (summary != null) {
                    HeartRateWeekDetailFragment.this.showSummary(summary, false);
                }
            }
        });
        getViewModel().getHeartRateLiveData().observe(getViewLifecycleOwner(), new Observer<BarChartBuilder>() {
            @Override // androidx.lifecycle.Observer
            public final void onChanged(final BarChartBuilder builder) {
                Context requireContext = HeartRateWeekDetailFragment.this.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                HeartRateChartHelper chartHelper = new HeartRateChartHelper(requireContext);
                FrameLayout frameLayout = (FrameLayout) HeartRateWeekDetailFragment.this._$_findCachedViewById(R.id.chart_container);
                Intrinsics.checkNotNullExpressionValue(frameLayout, "chart_container");
                Intrinsics.checkNotNullExpressionValue(builder, "builder");
                // Called with the tapped bar's position and data; it shows that bar as a selected
                // summary and slides the marker to the bar's center x.
                final class PointSelectedListener extends Lambda implements Function2 {
                    public final void bindPoint(ChartPosition chartPosition, BarChartItem barChartItem) {
                        int i;
                        int i2;
                        Intrinsics.checkNotNullParameter(chartPosition, "i");
                        Intrinsics.checkNotNullParameter(barChartItem, "data");
                        Pair pair = barChartItem.heartRate;
                        Float f;
                        // pair.getFirst() is the bar's min and pair.getSecond() its max. A missing pair or value
                        // becomes 0, and the cast drops the fraction (72.9 becomes 72).
                        if (pair != null && (f = (Float) pair.getFirst()) != null) {
                            i2 = (int) f.floatValue();
                        } else {
                            i2 = 0;
                        }
                        Pair pair2 = barChartItem.heartRate;
                        Float f2;
                        if (pair2 != null && (f2 = (Float) pair2.getSecond()) != null) {
                            i = (int) f2.floatValue();
                        } else {
                            i = 0;
                        }
                        String extra = barChartItem.extra;
                        HeartRateWeekDetailFragment.this.showSummary(new HeartRateSummary(i2, i, extra, null), true);
                        HeartRateWeekDetailFragment.this.getSlideHelper().moveTo(chartPosition.centerX);
                    }

                    @Override
                    public Object invoke(Object o, Object o1) {
                        bindPoint((ChartPosition) o, (BarChartItem) o1);
                        return Unit.INSTANCE;
                    }

                    PointSelectedListener() {
                        super(2);
                    }
                }
                // Called when the selection is cleared; it shows again the week summary the view
                // model holds, if any, and resets the slide marker even when there is none.
                final class SelectionClearedListener extends Lambda implements Function0 {
                    public final void refresh() {
                        HeartRateSummary summary = (HeartRateSummary) HeartRateWeekDetailFragment.this.getViewModel().getSummaryLiveData().getValue();
                        if (summary != null) {
                            HeartRateWeekDetailFragment.this.showSummary(summary, false);
                        }
                        HeartRateWeekDetailFragment.this.getSlideHelper().reset();
                    }

                    @Override
                    public Object invoke() {
                        refresh();
                        return Unit.INSTANCE;
                    }

                    SelectionClearedListener() {
                        super(0);
                    }
                }
                // A new chart helper is made for each emitted builder; NoOpAction fills the last
                // callback slot, so that event does nothing here.
                chartHelper.renderChart(frameLayout, builder, new PointSelectedListener(), new SelectionClearedListener(), NoOpAction.INSTANCE);
                LogKt.logDebug("HeartRateWeekDetailFragment", new BuilderStringProvider(builder));
            }
        });
        // Statistics are only logged, not shown in the panel.
        getViewModel().getStatisticsLiveData().observe(getViewLifecycleOwner(), new EventLogObserver<>());
    }
}
