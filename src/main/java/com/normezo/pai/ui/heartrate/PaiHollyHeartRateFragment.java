/*
 * Shows one day's heart-rate activity breakdown: a title, the daily activity time, low and
 * mid-high zone times, and a zone chart. The week view model supplies the selected date and day
 * record, and each record is forwarded to the heart rate view model, whose PaiHeartRateInfo drives
 * the display. Observers are registered in onViewCreated with the view lifecycle owner. View
 * lookups go through a per-view cache that onDestroyView clears. A date change resets the screen
 * to the empty state, and only info whose chart pair has a non-zero second element switches it
 * back to the data state.
 */
package com.normezo.pai.ui.heartrate;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.normezo.kwatchmanager.component.R;
import com.normezo.pai.db.hollywood.PaiHollyVo;
import com.normezo.pai.ui.week.PaiWeekViewModel;
import com.normezo.pai.view.PaiDayHeartRateView;
import com.normezo.widget.typeface.TypefaceTextView;

import java.util.HashMap;
import java.util.Objects;

import unnamed.TextHelpers;
import kotlin.jvm.internal.Intrinsics;
import unnamed.DateUtils2;
import kotlin.jvm.internal.PropertyReference1Impl;
import unnamed.AppUtils;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.ReflectionFactory;
import kotlin.reflect.KProperty;
import kotlin.Lazy;

public final class PaiHollyHeartRateFragment extends Fragment {

    /**
     * Property references for the two lazy view models: index 0 is the week model and index 1 the
     * heart rate model. The getters read these slots, but only the Lazy supplies the value.
     */
    public static final KProperty[] delegatedProperties;
    /**
     * Resolved on first access rather than at construction, so the Koin lookup runs only when
     * getMWeekViewModel is first called.
     */
    public final Lazy mWeekViewModel$delegate = LazyKt.lazy(new WeekViewModelLazy(this, null, null));
    /**
     * Built with this fragment as lifecycle owner and with no qualifier or producer.
     */
    public final Lazy mHeartRateViewModel$delegate = LazyKt.lazy(new HeartRateViewModelLazy(this, null, null));

    static {
        KProperty[] properties = new KProperty[2];
        PropertyReference1Impl weekProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PaiHollyHeartRateFragment.class), "mWeekViewModel", "getMWeekViewModel()Lcom/normezo/pai/ui/week/PaiWeekViewModel;");
        ReflectionFactory factory = unnamed.Reflection.factory;
        // The factory is only null-checked; the references are stored as built.
        Objects.requireNonNull(factory);
        properties[0] = weekProperty;
        PropertyReference1Impl heartRateProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PaiHollyHeartRateFragment.class), "mHeartRateViewModel", "getMHeartRateViewModel()Lcom/normezo/pai/ui/heartrate/PaiHeartRateViewModel;");
        Objects.requireNonNull(factory);
        properties[1] = heartRateProperty;
        delegatedProperties = properties;
    }

    /**
     * The first call runs WeekViewModelLazy, and later calls return that same instance.
     */
    public final PaiWeekViewModel getMWeekViewModel() {
        Lazy delegate = mWeekViewModel$delegate;
        KProperty property = delegatedProperties[0];
        return (PaiWeekViewModel) delegate.getValue();
    }

    public final PaiHeartRateViewModel getMHeartRateViewModel() {
        Lazy delegate = mHeartRateViewModel$delegate;
        KProperty property = delegatedProperties[1];
        return (PaiHeartRateViewModel) delegate.getValue();
    }

    /**
     * Must run after the view exists, because getViewLifecycleOwner is used. The observers stop
     * when the view is destroyed.
     */
    public final void observeViewModels() {
        getMWeekViewModel().getDateMediator().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public final void onChanged(String dateText) {
                // A null date is ignored, leaving the title and state as they were.
                if (dateText != null) {
                    // Compares against today's date produced by the same formatter. On a match the
                    // title is the today label; otherwise the date text, a space, then the general
                    // label, e.g. "X" becomes "X " followed by the label.
                    if (Intrinsics.areEqual(dateText, DateUtils2.formatDateSlash(System.currentTimeMillis()))) {
                        TypefaceTextView titleView = (TypefaceTextView) getCachedView(R.id.tv_holly_title);
                        Intrinsics.checkExpressionValueIsNotNull(titleView, "tv_holly_title");
                        titleView.setText(getString(R.string.pai_activity_distribution_today));
                    } else {
                        TypefaceTextView titleView = (TypefaceTextView) getCachedView(R.id.tv_holly_title);
                        Intrinsics.checkExpressionValueIsNotNull(titleView, "tv_holly_title");
                        titleView.setText(TextHelpers.newStringBuilder(dateText + " ").append(getString(R.string.pai_activity_distribution)).toString());
                    }

                    // Each new date starts from the empty state until the heart-rate observer
                    // below receives qualifying info.
                    showEmptyState();
                }
            }
        });
        getMWeekViewModel().getCurrentSelectData().observe(getViewLifecycleOwner(), new Observer<PaiHollyVo>() {
            @Override
            public final void onChanged(PaiHollyVo hollyVo) {
                // Forwards each selected record unchanged, null included.
                getMHeartRateViewModel().setHollyVo(hollyVo);
            }
        });
        getMHeartRateViewModel().getHeartRateInfo().observe(getViewLifecycleOwner(), new Observer<PaiHeartRateViewModel.PaiHeartRateInfo>() {
            @Override
            public final void onChanged(PaiHeartRateViewModel.PaiHeartRateInfo chartInfo) {
                // When the pair's second element equals 0, nothing is updated and the empty state
                // set by the date observer stays. A null second element also passes this check.
                if (!Intrinsics.areEqual((Integer) chartInfo.getChartData().second, 0)) {
                    showDataState();
                    TypefaceTextView valueView = (TypefaceTextView) getCachedView(R.id.tv_holly_value);
                    Intrinsics.checkExpressionValueIsNotNull(valueView, "tv_holly_value");
                    valueView.setText(String.valueOf(chartInfo.getDailyActivityTime()));
                    // A null or zero low-zone time shows the placeholder. Any other value fills
                    // pai_holly_value_unit, e.g. 15 is formatted into that unit string.
                    if (chartInfo.getLowActivityTime() != null) {
                        Integer lowActivityTime = chartInfo.getLowActivityTime();
                        // The outer check already excluded null, so only 0 reaches the placeholder
                        // branch here.
                        if (lowActivityTime == null || lowActivityTime != 0) {
                            TypefaceTextView lowView = (TypefaceTextView) getCachedView(R.id.tv_hr_low);
                            Intrinsics.checkExpressionValueIsNotNull(lowView, "tv_hr_low");
                            lowView.setText(getString(R.string.pai_holly_value_unit, chartInfo.getLowActivityTime()));
                        } else {
                            TypefaceTextView lowView = (TypefaceTextView) getCachedView(R.id.tv_hr_low);
                            Intrinsics.checkExpressionValueIsNotNull(lowView, "tv_hr_low");
                            lowView.setText(getString(R.string.pai_emptry_str));
                        }
                    } else {
                        TypefaceTextView lowView = (TypefaceTextView) getCachedView(R.id.tv_hr_low);
                        Intrinsics.checkExpressionValueIsNotNull(lowView, "tv_hr_low");
                        lowView.setText(getString(R.string.pai_emptry_str));
                    }

                    // Same rule as the low zone: null or 0 shows the placeholder.
                    if (chartInfo.getMidHighActivityTime() != null) {
                        Integer midHighActivityTime = chartInfo.getMidHighActivityTime();
                        if (midHighActivityTime == null || midHighActivityTime != 0) {
                            TypefaceTextView otherView = (TypefaceTextView) getCachedView(R.id.tv_hr_other);
                            Intrinsics.checkExpressionValueIsNotNull(otherView, "tv_hr_other");
                            otherView.setText(getString(R.string.pai_holly_value_unit, chartInfo.getMidHighActivityTime()));
                        } else {
                            TypefaceTextView otherView = (TypefaceTextView) getCachedView(R.id.tv_hr_other);
                            Intrinsics.checkExpressionValueIsNotNull(otherView, "tv_hr_other");
                            otherView.setText(getString(R.string.pai_emptry_str));
                        }
                    } else {
                        TypefaceTextView otherView = (TypefaceTextView) getCachedView(R.id.tv_hr_other);
                        Intrinsics.checkExpressionValueIsNotNull(otherView, "tv_hr_other");
                        otherView.setText(getString(R.string.pai_emptry_str));
                    }

                    PaiDayHeartRateView chartView = (PaiDayHeartRateView) getCachedView(R.id.hrv_holly);
                    SparseArray chartData = (SparseArray) chartInfo.getChartData().first;
                    // Lower limits in low, medium, high order, passed to the chart as one array.
                    int[] zoneLimits = new int[]{chartInfo.getLowZoneLowerLimit(), chartInfo.getMediumZoneLowerLimit(), chartInfo.getHighZoneLowerLimit()};
                    // Mask 12 sets bits 2 and 3, so the two zero arguments are replaced by the
                    // chart's own defaults; the final null is the marker.
                    PaiDayHeartRateView.setData$default(chartView, chartData, zoneLimits, 0, 0, 12, null);
                }
            }
        });
    }

    /**
     * Each toggle here is the opposite of its counterpart in showEmptyState. The value text is
     * left for the caller, which writes it right after.
     */
    public final void showDataState() {
        TypefaceTextView unitView = (TypefaceTextView) getCachedView(R.id.tv_holly_unit);
        Intrinsics.checkExpressionValueIsNotNull(unitView, "tv_holly_unit");
        AppUtils.setVisible(unitView, true);
        View dividerView = getCachedView(R.id.tv_holly_divider);
        Intrinsics.checkExpressionValueIsNotNull(dividerView, "tv_holly_divider");
        AppUtils.setHidden(dividerView, true);
        TypefaceTextView emptyView = (TypefaceTextView) getCachedView(R.id.tv_holly_empty);
        Intrinsics.checkExpressionValueIsNotNull(emptyView, "tv_holly_empty");
        AppUtils.setVisible(emptyView, false);
        PaiDayHeartRateView chartView = (PaiDayHeartRateView) getCachedView(R.id.hrv_holly);
        Intrinsics.checkExpressionValueIsNotNull(chartView, "hrv_holly");
        AppUtils.setHidden(chartView, false);
        ConstraintLayout chartContainer = (ConstraintLayout) getCachedView(R.id.container_hrv);
        Intrinsics.checkExpressionValueIsNotNull(chartContainer, "container_hrv");
        AppUtils.setHidden(chartContainer, false);
    }

    /**
     * Also resets the value text to the placeholder, which showDataState does not restore by
     * itself.
     */
    public final void showEmptyState() {
        TypefaceTextView valueView = (TypefaceTextView) getCachedView(R.id.tv_holly_value);
        Intrinsics.checkExpressionValueIsNotNull(valueView, "tv_holly_value");
        valueView.setText(getResources().getText(R.string.pai_emptry_str));
        TypefaceTextView unitView = (TypefaceTextView) getCachedView(R.id.tv_holly_unit);
        Intrinsics.checkExpressionValueIsNotNull(unitView, "tv_holly_unit");
        AppUtils.setVisible(unitView, false);
        View dividerView = getCachedView(R.id.tv_holly_divider);
        Intrinsics.checkExpressionValueIsNotNull(dividerView, "tv_holly_divider");
        AppUtils.setHidden(dividerView, false);
        TypefaceTextView emptyView = (TypefaceTextView) getCachedView(R.id.tv_holly_empty);
        Intrinsics.checkExpressionValueIsNotNull(emptyView, "tv_holly_empty");
        AppUtils.setVisible(emptyView, true);
        PaiDayHeartRateView chartView = (PaiDayHeartRateView) getCachedView(R.id.hrv_holly);
        Intrinsics.checkExpressionValueIsNotNull(chartView, "hrv_holly");
        AppUtils.setHidden(chartView, true);
        ConstraintLayout chartContainer = (ConstraintLayout) getCachedView(R.id.container_hrv);
        Intrinsics.checkExpressionValueIsNotNull(chartContainer, "container_hrv");
        AppUtils.setHidden(chartContainer, true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Throws if the framework passes a null view.
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Registered here because observing with the view lifecycle owner needs the view to exist.
        observeViewModels();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views so a recreated view is looked up again instead of reusing views from
        // the destroyed hierarchy.
        clearViewCache();
    }

    /**
     * Maps view id to view. Created on first lookup and emptied, not nulled, when the view is
     * destroyed.
     */
    public HashMap viewCache;

    /**
     * Returns the cached view, else finds it under the root view and caches it. Returns null
     * without caching when there is no root view. An id that finds nothing caches null, so the
     * next call searches again.
     */
    public View getCachedView(int cacheId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View cacheView = (View)viewCache.get(cacheId);
        if (cacheView == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }

            cacheView = rootView.findViewById(cacheId);
            viewCache.put(cacheId, cacheView);
        }

        return cacheView;
    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }

    }

    /**
     * Passing the layout to Fragment lets the base class inflate it, so no onCreateView override
     * is needed.
     */
    public PaiHollyHeartRateFragment() {
        super(R.layout.fragment_holly_heartrate);
    }
}
