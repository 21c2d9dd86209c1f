/*
 * Shows a heart-rate detail screen for the period that getPeriodStart derives from the start-time
 * argument with code 19. On view creation it asks HeartRateDetailViewModel to load that period,
 * adds a footer child fragment once, and observes three LiveData streams. Summary values fill the
 * header through updateHeartRateView in summary mode. Each chart builder is rendered into
 * chart_container with two callbacks: selecting a bar switches the header to that bar's range and
 * moves the slide helper, and a reset restores the summary. Statistics are only logged. The detail
 * view model's factory reads the user id lazily from UserInfoViewModel, so the id in place at
 * first access is the one that sticks.
 */
package com.normezo.heartrate.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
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

import kotlin.LazyKt;
import unnamed.BarChartBuilder;
import unnamed.BarChartItem;
import unnamed.ChartPosition;
import unnamed.TextHelpers;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import unnamed.HeartRateChartHelper;
import unnamed.HeartRateParsers;
import unnamed.HeartRateSummary;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import unnamed.LogKt;
import kotlin.Pair;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import unnamed.TimeRangeUtils;
import kotlin.Unit;

public final class HeartRateYearDetailFragment extends HeartRateBaseFragment {
    // Property references for the lazily delegated properties
    static {
        // Entry order matters: the getters read index 0 for userInfoViewModel, 1 for viewModel and
        // 2 for userId.
        final KProperty[] kPropertyArr = new KProperty[3];
        PropertyReference1Impl propertyReference1Impl = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(com.normezo.heartrate.ui.HeartRateYearDetailFragment.class), "userInfoViewModel", "getUserInfoViewModel()Lcom/normezo/heartrate/viewmodel/UserInfoViewModel;");
        unnamed.Reflection.factory.getClass();
        kPropertyArr[0] = propertyReference1Impl;
        PropertyReference1Impl propertyReference1Impl2 = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(com.normezo.heartrate.ui.HeartRateYearDetailFragment.class), "viewModel", "getViewModel()Lcom/normezo/heartrate/viewmodel/HeartRateDetailViewModel;");
        unnamed.Reflection.factory.getClass();
        kPropertyArr[1] = propertyReference1Impl2;
        PropertyReference1Impl propertyReference1Impl3 = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(com.normezo.heartrate.ui.HeartRateYearDetailFragment.class), "userId", "getUserId()Ljava/lang/String;");
        unnamed.Reflection.factory.getClass();
        kPropertyArr[2] = propertyReference1Impl3;
        $$delegatedProperties = kPropertyArr;
    }

    /**
     * Stays null until the first cached lookup, which creates the map.
     */
    public HashMap _$_findViewCache;

    /**
     * None of the three lazies is evaluated here, so no view model or user id is resolved until a
     * getter first runs.
     */
    public HeartRateYearDetailFragment() {
        super(R.layout.heart_rate_fragment_detail);
        final ViewModelInitializer viewModelInitializer = new ViewModelInitializer();
        // UserInfoViewModel gets its store and factory from ActivityViewModelStoreProvider and
        // ActivityViewModelFactoryProvider built on this fragment, not from the fragment's own
        // store.
        this.userInfoViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(com.normezo.heartrate.viewmodel.UserInfoViewModel.class), new ActivityViewModelStoreProvider(this), this::getDefaultViewModelCreationExtras, new ActivityViewModelFactoryProvider(this));
        // The detail view model lives in this fragment's store, and its factory is
        // ViewModelInitializer, so building it reads getUserId at that moment.
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(HeartRateDetailViewModel.class), new OwnerViewModelStoreProvider(new FragmentProvider(this)), this::getDefaultViewModelCreationExtras, viewModelInitializer);
        // Computed once on first read, so later changes to the user info do not change the id
        // already handed to the view model.
        this.userIdLazy = LazyKt.lazy(new UserIdProvider());
    }

    /**
     * Uses the same period start as the data load in onViewCreated, so the label matches the
     * loaded range. It is rendered as the plain decimal calendar year in the default time zone.
     */
    public final String getYearLabel() {
        long periodStart = TimeRangeUtils.INSTANCE.getPeriodStart(getStartTimeArg(), 19);
        Calendar instance = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "calendar");
        instance.setTimeInMillis(periodStart);
        return String.valueOf(instance.get(Calendar.YEAR));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Loading starts before the observers attach, which is fine because LiveData hands the
        // latest value to each observer when it becomes active.
        getViewModel().loadData(TimeRangeUtils.INSTANCE.getPeriodStart(getStartTimeArg(), 19), 19);
        // After a view recreation the child fragment manager can still hold the footer, and this
        // check keeps it from being added a second time.
        if (getChildFragmentManager().findFragmentById(R.id.subHrFragmentContainer) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.subHrFragmentContainer, HeartRateFooterFragment.Companion.newInstance()).commit();
        }
        LiveData summaryLiveData = getViewModel().getSummaryLiveData();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        // Tied to the view lifecycle, so delivery stops after onDestroyView. A null summary leaves
        // the header as it is.
        summaryLiveData.observe(viewLifecycleOwner, new Observer() {
            @Override
            public final void onChanged(Object t) {
                HeartRateSummary heartRateSummary = (HeartRateSummary) t;
                if (heartRateSummary != null) {
                    HeartRateYearDetailFragment.this.updateHeartRateView(heartRateSummary, false);
                }
            }
        });
        LiveData heartRateLiveData = getViewModel().getHeartRateLiveData();
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner2, "viewLifecycleOwner");
        heartRateLiveData.observe(viewLifecycleOwner2, new Observer() {
            @Override
            public final void onChanged(Object t) {
                BarChartBuilder barChartBuilder = (BarChartBuilder) t;
                Object delegatedProperties = HeartRateChartHelper.delegatedProperties;
                Context requireContext = HeartRateYearDetailFragment.this.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                // A new helper is built for every emitted builder, so nothing from the previous
                // chart's helper carries over.
                final HeartRateChartHelper heartRateChartHelper = new HeartRateChartHelper(requireContext);
                HeartRateChartHelper heartRateChartHelper2 = heartRateChartHelper;
                FrameLayout frameLayout = (FrameLayout) HeartRateYearDetailFragment.this._$_findCachedViewById(R.id.chart_container);
                Intrinsics.checkNotNullExpressionValue(frameLayout, "chart_container");
                Intrinsics.checkNotNullExpressionValue(barChartBuilder, "builder");
                final class ChartSelectionHandler extends Lambda implements Function2 {
                    public final void onChartSelected(ChartPosition chartPosition, BarChartItem barChartItem) {
                        Intrinsics.checkNotNullParameter(chartPosition, "i");
                        Intrinsics.checkNotNullParameter(barChartItem, "data");
                        HeartRateYearDetailFragment fragment = HeartRateYearDetailFragment.this;
                        Float f2;
                        Float f;
                        Pair pair = barChartItem.heartRate;
                        int i = 0;
                        // A missing pair or first value gives 0, and fractions are cut off. For
                        // example, a pair of 58.7 and 121.2 yields min 58 and max 121.
                        int floatValue = (int) ((pair == null || (f2 = (Float) pair.getFirst()) == null) ? 0 : f2.floatValue());
                        Pair pair2 = barChartItem.heartRate;
                        if (!(pair2 == null || (f = (Float) pair2.getSecond()) == null)) {
                            i = (int) f.floatValue();
                        }
                        String str = barChartItem.extra;
                        // Passing true selects bar mode: the data box gets its highlighted
                        // background, and the time text shows the bar's extra instead of the year
                        // label.
                        fragment.updateHeartRateView(new HeartRateSummary(floatValue, i, str, null), true);
                        // Keeps the slide marker lined up with the centre of the tapped bar.
                        HeartRateYearDetailFragment.this.getSlideHelper().moveTo(chartPosition.centerX);
                    }

                    @Override
                    public Object invoke(Object o, Object o1) {
                        onChartSelected((ChartPosition) o, (BarChartItem) o1);
                        return Unit.INSTANCE;
                    }

                    public ChartSelectionHandler() {
                        super(2);
                    }
                }
                final class ChartResetHandler extends Lambda implements Function0 {
                    /**
                     * Returns the header to the whole-period summary if one has arrived, then
                     * resets the slide marker, which undoes what the selection handler changed.
                     */
                    public final void reload() {
                        HeartRateSummary heartRateSummary = (HeartRateSummary) HeartRateYearDetailFragment.this.getViewModel().getSummaryLiveData().getValue();
                        if (heartRateSummary != null) {
                            HeartRateYearDetailFragment.this.updateHeartRateView(heartRateSummary, false);
                        }
                        HeartRateYearDetailFragment.this.getSlideHelper().reset();
                    }

                    @Override
                    public Object invoke() {
                        reload();
                        return Unit.INSTANCE;
                    }

                    public ChartResetHandler() {
                        super(0);
                    }
                }
                // The fifth callback is NoOpAction.INSTANCE, so that event has no effect here.
                heartRateChartHelper2.renderChart(frameLayout, barChartBuilder, new ChartSelectionHandler(), new ChartResetHandler(), NoOpAction.INSTANCE);
                // The provider builds the builder's string only when the log call asks for it.
                LogKt.logDebug("HeartRateYearDetailFragment", new BuilderStringProvider(barChartBuilder));
            }
        });
        LiveData statisticsLiveData = getViewModel().getStatisticsLiveData();
        LifecycleOwner viewLifecycleOwner3 = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner3, "viewLifecycleOwner");
        // SummaryObserver only logs each statistics value, so this data never reaches the views.
        statisticsLiveData.observe(viewLifecycleOwner3, new SummaryObserver());
    }

    /**
     * When z is true the view shows a selected bar, and when it is false it shows the period
     * summary; setting background resource 0 removes the highlight. Both min and max must pass
     * heartRateRangeFilter to display a range. Otherwise the value reads "--", the unit is GONE,
     * and the label is INVISIBLE, so it still takes up space.
     */
    public final void updateHeartRateView(HeartRateSummary heartRateSummary, boolean z) {
        String str;
        ((ConstraintLayout) _$_findCachedViewById(R.id.layout_chart_data)).setBackgroundResource(z ? R.drawable.heart_rate_commom_bg_chart_data : 0);
        int i = heartRateSummary.min;
        boolean z2 = HeartRateParsers.heartRateRangeFilter.invoke(Integer.valueOf(i)).booleanValue() && HeartRateParsers.heartRateRangeFilter.invoke(Integer.valueOf(heartRateSummary.max)).booleanValue();
        TypefaceTextView typefaceTextView = (TypefaceTextView) _$_findCachedViewById(R.id.text_label);
        Intrinsics.checkNotNullExpressionValue(typefaceTextView, "text_label");
        typefaceTextView.setText(getString(R.string.heart_rate_measure_range));
        ((TypefaceTextView) _$_findCachedViewById(R.id.text_label)).setVisibility(true ^ z2 ? View.INVISIBLE : View.VISIBLE);
        TypefaceTextView typefaceTextView2 = (TypefaceTextView) _$_findCachedViewById(R.id.text_unit);
        Intrinsics.checkNotNullExpressionValue(typefaceTextView2, "text_unit");
        typefaceTextView2.setVisibility(z2 ? View.VISIBLE : View.GONE);
        TypefaceTextView typefaceTextView3 = (TypefaceTextView) _$_findCachedViewById(R.id.text_heart_rate);
        Intrinsics.checkNotNullExpressionValue(typefaceTextView3, "text_heart_rate");
        // With min 58 and max 121 and both passing the filter, the text becomes "58-121",
        // formatted with the default locale's digits.
        if (z2) {
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "Locale.getDefault()");
            Object[] objArr = {Integer.valueOf(i), Integer.valueOf(heartRateSummary.max)};
            str = String.format(locale, "%d-%d", Arrays.copyOf(objArr, objArr.length));
            Intrinsics.checkExpressionValueIsNotNull(str, "java.lang.String.format(locale, format, *args)");
        } else {
            str = "--";
        }
        typefaceTextView3.setText(str);
        TypefaceTextView typefaceTextView4 = (TypefaceTextView) _$_findCachedViewById(R.id.text_time);
        Intrinsics.checkNotNullExpressionValue(typefaceTextView4, "text_time");
        // In summary mode the text comes from getYearLabel, not from the summary's time.
        typefaceTextView4.setText(z ? String.valueOf(heartRateSummary.time) : TextHelpers.formatAndLog(new Object[]{getYearLabel()}, 1, "%s", "java.lang.String.format(this, *args)"));
    }

    // Caches views looked up by id until the view is destroyed
        public View _$_findCachedViewById(int i) {
        // The map is created on first use and cleared in onDestroyView, so the views it holds
        // always belong to the current view hierarchy.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        // Before the view exists, or after it is gone, this returns null and caches nothing.
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        // A missing id stores null, so the next call misses the cache and looks the view up again.
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

        /**
         * Must run when the view is destroyed; otherwise lookups would return views from the old
         * hierarchy.
         */
        public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public final String getUserId() {
        Lazy lazy = this.userIdLazy;
        KProperty kProperty = $$delegatedProperties[2];
        // The first call runs UserIdProvider, which needs UserInfoViewModel and its current user
        // info.
        return (String) lazy.getValue();
    }

    public final UserInfoViewModel getUserInfoViewModel() {
        Lazy lazy = this.userInfoViewModelLazy;
        KProperty kProperty = $$delegatedProperties[0];
        return (UserInfoViewModel) lazy.getValue();
    }

    public final HeartRateDetailViewModel getViewModel() {
        Lazy lazy = this.viewModelLazy;
        KProperty kProperty = $$delegatedProperties[1];
        return (HeartRateDetailViewModel) lazy.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    public final Lazy userInfoViewModelLazy;
    public final Lazy viewModelLazy;
    public final Lazy userIdLazy;
    public static final KProperty[] $$delegatedProperties;

    // MARK: - private

    private final class UserIdProvider extends Lambda<String> implements Function0<String> {
        @Override
        public final String invoke() {
            // The fallback is "" when no user info has been posted yet or its id is null, and that
            // value is then fixed by userIdLazy.
            UserOfHeartRate value = (UserOfHeartRate) HeartRateYearDetailFragment.this.getUserInfoViewModel().getUserInfoLiveData().getValue();
            if (value != null) {
                String userId = value.getUserId();
                if (userId != null) {
                    return userId;
                }
            }
            return "";
        }

        public UserIdProvider() {
            super(0);
        }
    }

    /**
     * The factory ignores the requested class and always builds HeartRateDetailViewModel, so it
     * only works for that type.
     */
    private final class ViewModelInitializer extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
        @Override
        public final ViewModelProvider.Factory invoke() {
            return new ViewModelProvider.Factory() {
                @Override
                public <T extends ViewModel> T create(Class<T> cls) {
                    Intrinsics.checkNotNullParameter(cls, "modelClass");
                    // Calling getUserId here is what first resolves userIdLazy, and with it
                    // UserInfoViewModel.
                    return (T) new HeartRateDetailViewModel(HeartRateYearDetailFragment.this.getUserId());
                }
            };
        }

        public ViewModelInitializer() {
            super(0);
        }
    }
}
