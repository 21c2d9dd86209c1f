/*
 * Shows one day's heart-rate details: the max, min and average of measured values, whole-day time
 * in six age-based heart-rate zones, resting heart rate, an abnormal-beat summary and the first
 * ten measurement records. The constructor only builds lazy holders. The view models and the user
 * id and age are resolved on first access, and the local heart-rate model is created with whatever
 * user id the user info holds at that moment. onViewCreated sets up the list adapter, then
 * observeViewModels wires five LiveData sources into the views, then click listeners open other
 * screens. View lookups go through a per-id cache that onDestroyView clears, and the day shown is
 * the epoch-millisecond argument stored by Companion.newInstance.
 */
package com.normezo.heartrate.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normezo.health.afppg.model.AtrialFibrillationEventDay;
import com.normezo.heartrate.model.UserOfHeartRate;
import com.normezo.heartrate.repository.entity.HeartRateEntity;
import com.normezo.heartrate.viewmodel.AtrialFibViewModel;
import com.normezo.heartrate.viewmodel.LocalHRDataViewModel;
import com.normezo.heartrate.viewmodel.UserInfoViewModel;
import com.normezo.kwatchmanager.component.R;
import com.normezo.midong.ppg.ui.midong.ui.activity.HMAtrialFibrillationHrActivity;
import com.normezo.widget.colorbar.ColorBarView;
import com.normezo.widget.hrsection.HeartRateSectionView;
import com.normezo.widget.typeface.TypefaceTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import unnamed.CommonUtilsKt;
import kotlin.LazyKt;
import unnamed.ColorSection;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.FloatSumEntry;
import unnamed.HeartRateRange;
import unnamed.HeartRateSectionData;
import kotlin.jvm.functions.Function1;
import unnamed.HeartRateDelegate;
import unnamed.HeartRateParsers;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.ReflectionFactory;
import unnamed.SectionItem;
import kotlin.Lazy;

/**
 * Day-detail page that lives inside a parent fragment. The local heart-rate and
 * atrial-fibrillation view models come from the parent's store, so they are shared with the parent
 * and its other children. User info comes from the activity's store. Every observer is bound to
 * this fragment's view lifecycle.
 */
public final class HeartRateSubDayDetailFragment
  extends BaseFragment {

    /**
     * Reflection references for the five lazily held properties, filled in by the static block.
     * Index 0 is the user-info model, 1 the local heart-rate model, 2 the atrial-fibrillation
     * model, 3 the user id and 4 the user age, and each getter reads its matching index.
     */
    public static final KProperty[] $$delegatedProperties;

    /**
     * Holder for newInstance, created at the end of the static initializer.
     */
    public static final Companion Companion;

    /**
     * Resolved against the parent fragment's store, with this fragment's default factory because
     * no factory producer is passed.
     */
    public final Lazy atrialFibViewModelLazy$delegate;

    /**
     * Maps a view id to the view found under getView(). It is created on the first lookup and
     * emptied when the view is destroyed, so a new view hierarchy is searched afresh.
     */
    public HashMap viewCache;

    /**
     * Created on first access in the parent's store. The factory only runs if that store holds no
     * LocalHRDataViewModel yet, so a model made earlier by the parent or a sibling keeps the user
     * id it was built with.
     */
    public final Lazy localHRDataVMLazy$delegate;

    /**
     * Assigned in onViewCreated; updateMeasureList throws if it runs before this is set.
     */
    public MeasureHRListAdapter measureHRAdapter;

    /**
     * Computed once from the user info and then cached. If no user info has loaded at first
     * access, 0 is kept for the life of this fragment instance, which puts the zone maximum at
     * 220.
     */
    public final Lazy userAgeLazy$delegate;

    /**
     * Cached on first access. An empty string is kept if the user info or its id is null at that
     * moment.
     */
    public final Lazy userIdLazy$delegate;

    /**
     * The lazy user id and age read this model's current LiveData value once rather than observing
     * it.
     */
    public final Lazy userInfoViewModelLazy$delegate = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(UserInfoViewModel.class),
            new ActivityViewModelStoreProducer(this), this::getDefaultViewModelCreationExtras, new ActivityViewModelFactoryProducer(this));

    static {
        // The order of assignment here fixes the indices that the getters below read.
        KProperty[] properties = new KProperty[5];
        PropertyReference1Impl userInfoViewModelProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HeartRateSubDayDetailFragment.class), "userInfoViewModel", "getUserInfoViewModel()Lcom/normezo/heartrate/viewmodel/UserInfoViewModel;");
        ReflectionFactory factory = unnamed.Reflection.factory;
        Objects.requireNonNull(factory);
        properties[0] = userInfoViewModelProperty;
        PropertyReference1Impl localHRDataVMProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HeartRateSubDayDetailFragment.class), "localHRDataVM", "getLocalHRDataVM()Lcom/normezo/heartrate/viewmodel/LocalHRDataViewModel;");
        Objects.requireNonNull(factory);
        properties[1] = localHRDataVMProperty;
        PropertyReference1Impl atrialFibViewModelProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HeartRateSubDayDetailFragment.class), "atrialFibViewModel", "getAtrialFibViewModel()Lcom/normezo/heartrate/viewmodel/AtrialFibViewModel;");
        Objects.requireNonNull(factory);
        properties[2] = atrialFibViewModelProperty;
        PropertyReference1Impl userIdProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HeartRateSubDayDetailFragment.class), "userId", "getUserId()Ljava/lang/String;");
        Objects.requireNonNull(factory);
        properties[3] = userIdProperty;
        PropertyReference1Impl userAgeProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HeartRateSubDayDetailFragment.class), "userAge", "getUserAge()I");
        Objects.requireNonNull(factory);
        properties[4] = userAgeProperty;
        $$delegatedProperties = properties;
        Companion = new Companion(null);
    }

    /**
     * Supplies the factory for the local heart-rate model. Each factory call builds a
     * LocalHRDataViewModel from the current user id, which triggers the user-id lazy on its first
     * use.
     */
    final class LocalHRDataFactoryProvider extends Lambda<ViewModelProvider.Factory>
            implements Function0<ViewModelProvider.Factory> {
        LocalHRDataFactoryProvider() {
            super(0);
        }

        @Override
        public final ViewModelProvider.Factory invoke() {
            return new ViewModelProvider.Factory() {
                @Override
                public <T extends ViewModel> T create(Class<T> modelClass) {
                    Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
                    Object obj = new LocalHRDataViewModel(getUserIdOf(HeartRateSubDayDetailFragment.this));
                    return (T) obj;
                }
            };
        }
    }

    /**
     * Row click handler for the measurement list. It opens the detail screen through the platform
     * delegate, started from the parent fragment with request code 4097, the same code
     * onActivityResult checks; requireParentFragment throws if this fragment is not nested.
     */
    final class MeasureItemHandler extends Lambda<Unit>
            implements Function1<HeartRateEntity, Unit> {
        MeasureItemHandler() {
            super(1);
        }

        public final void handle(HeartRateEntity it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            HeartRateDelegate heartRateDelegate = CommonUtilsKt.getPlatformConfig();
            Fragment fragment = requireParentFragment();
            Intrinsics.checkExpressionValueIsNotNull(fragment, "requireParentFragment()");
            heartRateDelegate.launchHeartRateDetailActivityForResult(fragment, it, 4097);
        }

        @Override
        public Unit invoke(HeartRateEntity it) {
            handle(it);
            return Unit.INSTANCE;
        }
    }

    /**
     * Reads the user info value once and returns 0 when nothing has loaded yet.
     */
    final class UserAgeProvider extends Lambda<Integer>
            implements Function0<Integer> {
        UserAgeProvider() {
            super(0);
        }

        public final int userAge() {
            UserOfHeartRate value = (UserOfHeartRate) getUserInfoViewModelOf(HeartRateSubDayDetailFragment.this).getUserInfoLiveData().getValue();
            return value != null ? value.getUserAge() : 0;
        }

        @Override
        public Integer invoke() {
            return userAge();
        }
    }

    /**
     * Falls back to an empty string when either the user info or its id is null.
     */
    final class UserIdProvider extends Lambda<String>
            implements Function0<String> {
        UserIdProvider() {
            super(0);
        }

        @Override
        public final String invoke() {
            UserOfHeartRate value = (UserOfHeartRate) getUserInfoViewModelOf(HeartRateSubDayDetailFragment.this).getUserInfoLiveData().getValue();
            if (value != null) {
                String userId = value.getUserId();
                if (userId != null) return userId;
            }
            return "";
        }
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Stores the day's epoch-millisecond time under the key "date", which getDate reads back.
         */
        public final HeartRateSubDayDetailFragment newInstance(long time) {
            HeartRateSubDayDetailFragment fragment = new HeartRateSubDayDetailFragment();
            fragment.setArguments(BundleKt.bundleOf((Pair[])new Pair[]{new Pair<>("date", Long.valueOf(time))}));
            return fragment;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Passes the layout to the base class and only builds lazy holders. No view model or user
     * value is resolved until it is first read, so construction works before the fragment is
     * attached.
     */
    public HeartRateSubDayDetailFragment() {
        super(R.layout.heart_rate_fragment_day_sub_detail);
        Function0<Fragment> parentFragmentProvider = new ParentFragmentProvider();
        LocalHRDataFactoryProvider localHRDataFactoryProvider = new LocalHRDataFactoryProvider();
        localHRDataVMLazy$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LocalHRDataViewModel.class), new ParentFragmentStoreProducer(parentFragmentProvider), this::getDefaultViewModelCreationExtras, localHRDataFactoryProvider);
        final Function0<Fragment> parentFragmentProvider2 = new AtrialFibParentProvider();
        atrialFibViewModelLazy$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AtrialFibViewModel.class), new ParentFragmentStoreOwnerProducer(parentFragmentProvider2), this::getDefaultViewModelCreationExtras, null);
        userIdLazy$delegate = LazyKt.lazy(new UserIdProvider());
        userAgeLazy$delegate = LazyKt.lazy(new UserAgeProvider());
    }

    /**
     * Without arguments, the current time is used. With a bundle that lacks the key,
     * Bundle.getLong returns 0, the epoch start.
     */
    public final long getDate() {
        Bundle bundle = getArguments();
        return bundle != null ? bundle.getLong("date") : System.currentTimeMillis();
    }

    /**
     * Unboxes the cached lazy value; the first call runs UserAgeProvider.
     */
    public final int getUserAge() {
        Lazy lazy = userAgeLazy$delegate;
        KProperty prop = $$delegatedProperties[4];
        return ((Number) lazy.getValue()).intValue();
    }

    public final String getUserId() {
        Lazy lazy = userIdLazy$delegate;
        KProperty prop = $$delegatedProperties[3];
        return (String) lazy.getValue();
    }

    /**
     * Example: 12 records show the result layout and the "more" link, and the adapter gets the
     * first 10. Exactly 10 records hide the link, since it needs more than 10. An empty list hides
     * the whole layout.
     */
    public final void updateMeasureList(List<HeartRateEntity> list) {
        ConstraintLayout constraintLayout = (ConstraintLayout) _$_findCachedViewById(R.id.measureResultLayout);
        Intrinsics.checkExpressionValueIsNotNull(constraintLayout, "measureResultLayout");
        constraintLayout.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        TextView textView = (TextView) this._$_findCachedViewById(R.id.tvMeasureHRMore);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvMeasureHRMore");
        textView.setVisibility(list.size() > 10 ? View.VISIBLE : View.GONE);
        MeasureHRListAdapter adapter = this.measureHRAdapter;
        if (adapter != null) {
            adapter.setItems(CollectionsKt.take(list, 10));
        } else {
            // Reached when this is called before onViewCreated assigns the adapter.
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
    }

        /**
         * Drops all cached views but keeps the map for reuse.
         */
        public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns null when the fragment has no view. A miss looks up the view and stores the result;
     * a null result is stored too, but because it reads as absent it is looked up again next time.
     */
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Resolves the model from the parent's store on the first call and returns the same instance
     * afterwards.
     */
    public final AtrialFibViewModel getAtrialFibViewModel() {
        Lazy lazy = atrialFibViewModelLazy$delegate;
        KProperty prop = $$delegatedProperties[2];
        return (AtrialFibViewModel) lazy.getValue();
    }

    public final UserInfoViewModel getUserInfoViewModel() {
        Lazy lazy = userInfoViewModelLazy$delegate;
        KProperty prop = $$delegatedProperties[0];
        return (UserInfoViewModel) lazy.getValue();
    }

    public final LocalHRDataViewModel getLocalHRDataVM() {
        Lazy lazy = localHRDataVMLazy$delegate;
        KProperty prop = $$delegatedProperties[1];
        return (LocalHRDataViewModel) lazy.getValue();
    }

    /**
     * Called from onViewCreated after the adapter exists. Observers use this fragment's view
     * lifecycle owner, so they stop together with this fragment's view.
     */
    public final void observeViewModels() {
        LocalHRDataViewModel localHRDataVM = getLocalHRDataVM();
        LiveData chartDataLiveData = localHRDataVM.getMeasureHrData();
        // requireParentFragment throws IllegalStateException when this fragment has no parent, so
        // observing only proceeds while it is nested.
        Fragment fragment = requireParentFragment();
        Intrinsics.checkExpressionValueIsNotNull(fragment, "requireParentFragment()");
        chartDataLiveData.observe(getViewLifecycleOwner(), new Observer<SparseArray<FloatSumEntry>>() {

            @Override
            public final void onChanged(SparseArray<FloatSumEntry> chartDataList) {
                Intrinsics.checkExpressionValueIsNotNull(chartDataList, "it");
                Intrinsics.checkParameterIsNotNull(chartDataList, "chartDataList");
                HeartRateRange heartRangeValue;
                // An empty day yields all zeros, which each text shows as "--".
                if (chartDataList.size() == 0) {
                    heartRangeValue = new HeartRateRange(0, 0, 0);
                } else {
                    // Max starts at -1, so any value, including 0, replaces it. Min starts at
                    // Integer.MAX_VALUE and falls back to 0 if no value of at least 1 appears.
                    int maxValue = -1;
                    int minValue = Integer.MAX_VALUE;
                    int validSum = 0;
                    int validCount = 0;
                    // Example: values 0, 72 and 95 give min 72 and max 95. If the filter accepts
                    // 72 and 95, the average is 167 / 2 = 83 by integer division.
                    for (int index = chartDataList.size() - 1; index >= 0; index--) {
                        FloatSumEntry entry = chartDataList.valueAt(index);
                        Intrinsics.checkExpressionValueIsNotNull(entry, "chartDataList.valueAt(i)");
                        // The cast truncates toward zero, so 71.9 counts as 71.
                        int value = (int) entry.getValue();
                        // the minimum only counts values of at least 1
                        if (1 <= value && minValue > value) {
                            minValue = value;
                        }
                        if (value > maxValue) {
                            maxValue = value;
                        }
                        // The average uses only samples that pass the heart-rate range filter, while max and
                        // min use their own rules above.
                        if (HeartRateParsers.heartRateRangeFilter.invoke(value).booleanValue()) {
                            validSum += value;
                            validCount++;
                        }
                    }
                    int minResult = minValue != Integer.MAX_VALUE ? minValue : 0;
                    heartRangeValue = new HeartRateRange(maxValue, minResult, validCount > 0 ? validSum / validCount : 0);
                }
                int maxHeartRate = heartRangeValue.max;
                int minHeartRate = heartRangeValue.min;
                int averageHeartRate = heartRangeValue.average;
                TextView textView = (TextView) HeartRateSubDayDetailFragment.this._$_findCachedViewById(R.id.tvMaxHeartRate);
                Intrinsics.checkExpressionValueIsNotNull(textView, "tvMaxHeartRate");
                // Zero stands for no data in each of the three texts and is shown as "--".
                String maxHrStr = maxHeartRate == 0 ? "--" : String.valueOf(maxHeartRate);
                textView.setText(maxHrStr);
                TextView textView2 = (TextView) HeartRateSubDayDetailFragment.this._$_findCachedViewById(R.id.tvMinHeartRate);
                Intrinsics.checkExpressionValueIsNotNull(textView2, "tvMinHeartRate");
                String minHrStr = minHeartRate == 0 ? "--" : String.valueOf(minHeartRate);
                textView2.setText(minHrStr);
                TextView textView3 = (TextView) HeartRateSubDayDetailFragment.this._$_findCachedViewById(R.id.tvAverageHeartRate);
                Intrinsics.checkExpressionValueIsNotNull(textView3, "tvAverageHeartRate");
                String avgHrStr = averageHeartRate == 0 ? "--" : String.valueOf(averageHeartRate);
                textView3.setText(avgHrStr);
            }
        });
        LocalHRDataViewModel localHRDataVM2 = getLocalHRDataVM();
        LiveData wholeDayHrLiveData = localHRDataVM2.getWholeDayHrData();
        Fragment fragment2 = requireParentFragment();
        Intrinsics.checkExpressionValueIsNotNull(fragment2, "requireParentFragment()");
        wholeDayHrLiveData.observe(getViewLifecycleOwner(), new Observer<byte[]>() {

            @Override
            public final void onChanged(byte[] hrList) {
                HeartRateDelegate heartRateDelegate = CommonUtilsKt.getPlatformConfig();
                Context context = HeartRateSubDayDetailFragment.this.requireContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
                // Nothing is computed or updated unless whole-day heart rate is open for this
                // context and the platform check is false; otherwise the zone views keep their
                // current state.
                if (heartRateDelegate.isOpenWholeDayHr(context)) {
                    if (!CommonUtilsKt.isHollywoodPlatform()) {
                        Intrinsics.checkExpressionValueIsNotNull(hrList, "it");
                        // A user age that never loaded reads as 0, which sets the zone maximum to
                        // 220.
                        int userAge = getUserAgeOf(HeartRateSubDayDetailFragment.this);
                        Intrinsics.checkParameterIsNotNull(hrList, "hrDataList");
                        // zone limits are fractions of the age based maximum heart rate
                        float maxRate = 220 - userAge;
                        // Example: age 30 gives 190, so the limits are 95, 114, 133, 152 and 171.
                        float warmUpLimit = 0.5F * maxRate;
                        float fatBurnLimit = 0.6F * maxRate;
                        float heartLungLimit = 0.7F * maxRate;
                        float staminaLimit = 0.8F * maxRate;
                        float anaerobicLimit = maxRate * 0.9F;
                        int minHr = Integer.MAX_VALUE;
                        int maxHr = 0;
                        int anaerobicCount = 0;
                        int heartLungCount = 0;
                        int staminaCount = 0;
                        int restCount = 0;
                        int warmUpCount = 0;
                        int fatBurnCount = 0;
                        for (byte hrByte : hrList) {
                            // Each byte is read as unsigned, so byte -56 becomes 200 and the range
                            // is 0 to 255.
                            int hr = hrByte & 0xff;
                            // Samples the range filter rejects count toward no zone and affect
                            // neither min nor max.
                            if (HeartRateParsers.heartRateRangeFilter.invoke(hr).booleanValue()) {
                                float hrValue = hr;
                                // Zones are checked from the top down. With age 30, a value of 120
                                // is below 133 and at least 114, so it counts as fat burn;
                                // anything below 95 falls to rest.
                                if (hrValue >= anaerobicLimit) {
                                    anaerobicCount++;
                                } else if (hrValue >= staminaLimit && hrValue < anaerobicLimit) {
                                    staminaCount++;
                                } else if (hrValue >= heartLungLimit && hrValue < staminaLimit) {
                                    heartLungCount++;
                                } else if (hrValue >= fatBurnLimit && hrValue < heartLungLimit) {
                                    fatBurnCount++;
                                } else if (hrValue >= warmUpLimit && hrValue < fatBurnLimit) {
                                    warmUpCount++;
                                } else {
                                    restCount++;
                                }
                                if (hr > maxHr) {
                                    maxHr = hr;
                                }
                                if (hr < minHr) {
                                    minHr = hr;
                                }
                            }
                        }
                        final HeartRateSectionData rangeHeartRates;
                        // When no sample is accepted, max stays 0 and min keeps its start value,
                        // which maps to 0, so the whole section is hidden.
                        if (maxHr == 0 && (minHr == Integer.MAX_VALUE ? 0 : minHr) == 0) {
                            rangeHeartRates = new HeartRateSectionData(false, null, null);
                        } else {
                            // The colour, title and count arrays are indexed in parallel from rest
                            // up to anaerobic, so their orders must match.
                            int[] colorIds = {R.color.heart_rate_range_tape_rest,
                                    R.color.heart_rate_range_tape_warm_up,
                                    R.color.heart_rate_range_tape_fat_burn,
                                    R.color.heart_rate_range_tape_lung_strength,
                                    R.color.heart_rate_range_tape_stamina_strength,
                                    R.color.heart_rate_range_tape_anaerobic_limit};
                            int[] titleIds = {R.string.heart_rate_hr_section_rest,
                                    R.string.heart_rate_hr_section_warm_up,
                                    R.string.heart_rate_hr_section_fat_burn,
                                    R.string.heart_rate_hr_section_heart_lung_strengthen,
                                    R.string.heart_rate_hr_section_stamina_strengthen,
                                    R.string.heart_rate_hr_section_anaerobic_limit};
                            int[] zoneCounts = {restCount, warmUpCount, fatBurnCount, heartLungCount, staminaCount, anaerobicCount};
                            ArrayList sectionList = new ArrayList<>();
                            ArrayList itemList = new ArrayList<>();
                            boolean hasData = false;
                            for (int index = 0; index < 6; index++) {
                                String title = CommonUtilsKt.getAppContext().getString(titleIds[index]);
                                Intrinsics.checkExpressionValueIsNotNull(title, "getAppContext().getString(hrSectionTitleIds[i])");
                                int color = ContextCompat.getColor(CommonUtilsKt.getAppContext(), colorIds[index]);
                                int minutes = zoneCounts[index];
                                // Each counted sample is shown as one minute. Example: 135 gives 2
                                // hours and 15 minutes, formatted as the hours, the hour unit,
                                // two-digit minutes and the minute unit.
                                int hours = minutes / 60;
                                int restMinutes = minutes % 60;
                                String text;
                                if (minutes >= 60) {
                                    String hourUnit = CommonUtilsKt.getAppContext().getString(R.string.heart_rate_unit_hour);
                                    Intrinsics.checkExpressionValueIsNotNull(hourUnit, "getAppContext().getStrin…ing.heart_rate_unit_hour)");
                                    String minuteUnit = CommonUtilsKt.getAppContext().getString(R.string.heart_rate_unit_min);
                                    Intrinsics.checkExpressionValueIsNotNull(minuteUnit, "getAppContext().getStrin…ring.heart_rate_unit_min)");
                                    Locale locale = Locale.getDefault();
                                    Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.getDefault()");
                                    text = String.format(locale, "%d %s %02d %s",
                                            Arrays.copyOf(new Object[]{Integer.valueOf(hours), hourUnit, Integer.valueOf(restMinutes), minuteUnit}, 4));
                                    Intrinsics.checkNotNullExpressionValue(text, "java.lang.String.format(locale, format, *args)");
                                } else {
                                    // Below 60, the remainder equals the whole count, so 45 prints
                                    // as 45 with the long minute unit.
                                    String minuteUnit = CommonUtilsKt.getAppContext().getString(R.string.heart_rate_unit_min_long);
                                    Intrinsics.checkExpressionValueIsNotNull(minuteUnit, "getAppContext().getStrin…heart_rate_unit_min_long)");
                                    Locale locale = Locale.getDefault();
                                    Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.getDefault()");
                                    text = String.format(locale, "%d %s",
                                            Arrays.copyOf(new Object[]{Integer.valueOf(restMinutes), minuteUnit}, 2));
                                    Intrinsics.checkNotNullExpressionValue(text, "java.lang.String.format(locale, format, *args)");
                                }
                                // The bar weight is the raw count, so zones with a count of zero
                                // add zero-weight segments.
                                float sectionValue = minutes;
                                ColorSection section = new ColorSection();
                                section.color = color;
                                section.value = sectionValue;
                                Intrinsics.checkExpressionValueIsNotNull(section, "section");
                                sectionList.add(section);
                                SectionItem sectionItem = new SectionItem();
                                Intrinsics.checkExpressionValueIsNotNull(sectionItem, "sectionItem");
                                sectionItem.color = color;
                                sectionItem.title = title;
                                sectionItem.text = text;
                                itemList.add(sectionItem);
                                if (minutes > 0) {
                                    hasData = true;
                                }
                            }
                            // When every zone is zero, one rest-coloured segment of weight 1 is
                            // appended after the six zero segments, giving the bar a nonzero
                            // total; all six list items are still shown.
                            if (!hasData) {
                                int color = ContextCompat.getColor(CommonUtilsKt.getAppContext(), R.color.hr_tape_rest);
                                ColorSection section = new ColorSection();
                                section.color = color;
                                section.value = 1.0F;
                                Intrinsics.checkExpressionValueIsNotNull(section, "section");
                                sectionList.add(section);
                            }
                            rangeHeartRates = new HeartRateSectionData(true, sectionList, itemList);
                        }
                        boolean isVisible = rangeHeartRates.visible;
                        List<ColorSection> colorSections = rangeHeartRates.colorSections;
                        List<SectionItem> sectionItems = rangeHeartRates.sectionItems;
                        ViewGroup constraintLayout = (ConstraintLayout) HeartRateSubDayDetailFragment.this._$_findCachedViewById(R.id.heartRateInfoLayout);
                        Intrinsics.checkExpressionValueIsNotNull(constraintLayout, "heartRateInfoLayout");
                        // The bar and list are only updated when the section is visible; a hidden
                        // section keeps its earlier contents.
                        constraintLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                        if (isVisible) {
                            ((ColorBarView) HeartRateSubDayDetailFragment.this._$_findCachedViewById(R.id.hr_whole_day_section)).setColorList(colorSections);
                            ((HeartRateSectionView) HeartRateSubDayDetailFragment.this._$_findCachedViewById(R.id.hr_section)).setSections(sectionItems);
                        }
                    }
                }
            }
        });
        LocalHRDataViewModel localHRDataVM3 = getLocalHRDataVM();
        LiveData measureListLiveData = localHRDataVM3.getHrRawData();
        Fragment fragment3 = requireParentFragment();
        Intrinsics.checkExpressionValueIsNotNull(fragment3, "requireParentFragment()");
        // Each new record list goes to updateMeasureList, which shows at most ten rows.
        measureListLiveData.observe(getViewLifecycleOwner(), new Observer<List<HeartRateEntity>>() {
            @Override
            public final void onChanged(List<HeartRateEntity> it) {
                HeartRateSubDayDetailFragment fragment = HeartRateSubDayDetailFragment.this;
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                updateMeasureListOf(fragment, it);
            }
        });
        LocalHRDataViewModel localHRDataVM4 = getLocalHRDataVM();
        LiveData restingHr = localHRDataVM4.getRestHeartRateData();
        Fragment fragment4 = requireParentFragment();
        Intrinsics.checkExpressionValueIsNotNull(fragment4, "requireParentFragment()");
        restingHr.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public final void onChanged(Integer it) {
                TextView textView = (TypefaceTextView) HeartRateSubDayDetailFragment.this._$_findCachedViewById(R.id.hr_whole_day_rest);
                Intrinsics.checkExpressionValueIsNotNull(textView, "hr_whole_day_rest");
                // Only a positive resting rate is shown; 0 or below shows "--".
                textView.setText((Intrinsics.compare(it.intValue(), 0) > 0) ? String.valueOf(it.intValue()) : "--");
            }
        });
        AtrialFibViewModel atrialFibViewModel = getAtrialFibViewModel();
        LiveData eventDayLiveData = atrialFibViewModel.getEventDayLiveData();
        Fragment fragment5 = requireParentFragment();
        Intrinsics.checkExpressionValueIsNotNull(fragment5, "requireParentFragment()");
        eventDayLiveData.observe(getViewLifecycleOwner(), new Observer<AtrialFibrillationEventDay>() {
            @Override
            public final void onChanged(AtrialFibrillationEventDay it) {
                ConstraintLayout constraintLayout = (ConstraintLayout) HeartRateSubDayDetailFragment.this._$_findCachedViewById(R.id.abnormalHeartBeatLayout);
                Intrinsics.checkExpressionValueIsNotNull(constraintLayout, "abnormalHeartBeatLayout");
                // When the platform supports atrial fibrillation, the layout is always shown.
                // Otherwise it is hidden unless the day has a positive duration.
                boolean shouldHide = !CommonUtilsKt.getPlatformConfig().isSupportAtrialFib() && it.getDuration() <= 0;
                constraintLayout.setVisibility(!shouldHide ? View.VISIBLE : View.GONE);
                TypefaceTextView typefaceTextView = (TypefaceTextView) HeartRateSubDayDetailFragment.this._$_findCachedViewById(R.id.tvAbnormalHeartBeat);
                Intrinsics.checkExpressionValueIsNotNull(typefaceTextView, "tvAbnormalHeartBeat");
                // A positive duration is inserted as text into the total-duration message;
                // otherwise the no-abnormal message is shown.
                String statusMsg = it.getDuration() > 0 ? HeartRateSubDayDetailFragment.this.getString(R.string.heart_rate_abnormal_heart_beat_total_duration, String.valueOf(it.getDuration())) : HeartRateSubDayDetailFragment.this.getString(R.string.heart_rate_no_abnormal_heart_rate_today);
                typefaceTextView.setText(statusMsg);
            }
        });
    }

    /**
     * Static accessors through which the inner classes and listeners reach this fragment's
     * getters.
     */
    public static final UserInfoViewModel getUserInfoViewModelOf(HeartRateSubDayDetailFragment $this) {
        return $this.getUserInfoViewModel();
    }

    public static final long getDateOf(HeartRateSubDayDetailFragment $this) {
        return $this.getDate();
    }

    public static final int getUserAgeOf(HeartRateSubDayDetailFragment $this) {
        return $this.getUserAge();
    }

    public static final String getUserIdOf(HeartRateSubDayDetailFragment $this) {
        return $this.getUserId();
    }

    public static final void updateMeasureListOf(HeartRateSubDayDetailFragment $this, List list) {
        $this.updateMeasureList(list);
    }

    /**
     * Returns the parent whose store holds the local heart-rate model. It is called only when that
     * model is first read, so the parent must exist by then or requireParentFragment throws.
     */
    final class ParentFragmentProvider extends Lambda<Fragment>
            implements Function0<Fragment> {
        ParentFragmentProvider() {
            super(0);
        }

        @Override
        public final Fragment invoke() {
            Fragment fragment = requireParentFragment();
            Intrinsics.checkExpressionValueIsNotNull(fragment, "requireParentFragment()");
            return fragment;
        }
    }

    /**
     * Returns the parent whose store holds the atrial-fibrillation model, resolved only when that
     * model is first read.
     */
    final class AtrialFibParentProvider extends Lambda<Fragment>
            implements Function0<Fragment> {
        AtrialFibParentProvider() {
            super(0);
        }

        @Override
        public final Fragment invoke() {
            Fragment fragment = requireParentFragment();
            Intrinsics.checkExpressionValueIsNotNull(fragment, "requireParentFragment()");
            return fragment;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On success, the day is reloaded using its yyyy-MM-dd form in the
        // default locale and time zone.
        if (resultCode == Activity.RESULT_OK && requestCode == 4097) {
            // If the arguments are missing, getDate falls back to the current time, so the current
            // day is reloaded.
            long time = getDate();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String dateString = dateFormat.format(Long.valueOf(time));
            Intrinsics.checkExpressionValueIsNotNull(dateString, "SimpleDateFormat(\"yyyy-M…etDefault()).format(time)");
            getLocalHRDataVM().updateDate(dateString);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the id cache so views from the destroyed hierarchy are not returned once a new
        // view is created.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        MeasureItemHandler measureItemHandler = new MeasureItemHandler();
        // The adapter is created before observeViewModels runs because the measure-list observer
        // calls updateMeasureList, which throws without it.
        measureHRAdapter = new MeasureHRListAdapter(measureItemHandler);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.rvMeasureHr);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rvMeasureHr");
        MeasureHRListAdapter adapter = measureHRAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        recyclerView.setAdapter(adapter);
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.rvMeasureHr);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "rvMeasureHr");
        recyclerView2.setLayoutManager(new LinearLayoutManager(getContext()));
        observeViewModels();
        View heartRateRestLayout = _$_findCachedViewById(R.id.heartRateRestLayout);
        Intrinsics.checkExpressionValueIsNotNull(heartRateRestLayout, "heartRateRestLayout");
        HeartRateDelegate heartRateDelegate = CommonUtilsKt.getPlatformConfig();
        // Visibility of the resting item depends only on the platform delegate, not on the
        // resting-rate value.
        boolean visible = heartRateDelegate.isShowRestingHRItem();
        heartRateRestLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        ((ConstraintLayout) _$_findCachedViewById(R.id.heartRateRestLayout)).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                HeartRateDelegate heartRateDelegate = CommonUtilsKt.getPlatformConfig();
                Context context = requireContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
                // Passes the cached user id and age, which may be empty or 0 if the user info was
                // missing when they were first read.
                heartRateDelegate.launchRestingHRActivity(context, getUserIdOf(HeartRateSubDayDetailFragment.this), getUserAgeOf(HeartRateSubDayDetailFragment.this));
            }
        });
        ((ConstraintLayout) _$_findCachedViewById(R.id.abnormalHeartBeatLayout)).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                // Opens the atrial-fibrillation screen from the context, with no extras and no
                // result expected.
                Intent intent = new Intent(getContext(), HMAtrialFibrillationHrActivity.class);
                requireContext().startActivity(intent);
            }
        });
        ((TextView) _$_findCachedViewById(R.id.tvMeasureHRMore)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                HeartRateMeasureListActivity.Companion companion = HeartRateMeasureListActivity.Companion;
                HeartRateSubDayDetailFragment fragment = HeartRateSubDayDetailFragment.this;
                long day = getDateOf(fragment);
                UserInfoViewModel userInfoViewModel = getUserInfoViewModelOf(HeartRateSubDayDetailFragment.this);
                LiveData userInfoLiveData = userInfoViewModel.getUserInfoLiveData();
                UserOfHeartRate userInfo = (UserOfHeartRate) userInfoLiveData.getValue();
                // The user info must be loaded. If its value is still null, a NullPointerException
                // is thrown instead of opening the list.
                if (userInfo != null) {
                    Intrinsics.checkExpressionValueIsNotNull(userInfo, "userInfoViewModel.userInfoLiveData.value!!");
                    companion.start(fragment, day, userInfo);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
        });
        View heartRateValuesInfoLayout = _$_findCachedViewById(R.id.heartRateValuesInfoLayout);
        Intrinsics.checkExpressionValueIsNotNull(heartRateValuesInfoLayout, "heartRateValuesInfoLayout");
        HeartRateDelegate heartRateDelegate3 = CommonUtilsKt.getPlatformConfig();
        Context context = requireContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
        // This layout shows only when whole-day heart rate is open, the same check the whole-day
        // observer makes.
        heartRateValuesInfoLayout.setVisibility(heartRateDelegate3.isOpenWholeDayHr(context) ? View.VISIBLE : View.GONE);
        View view2 = getView();
        if (view2 != null) {
            // Looked up directly rather than through the cache; a layout without this view skips
            // the locale check.
            TextView textView3 = (TextView) view2.findViewById(R.id.tvDeviceSupportDesc);
            if (textView3 != null) {
                // the description is only shown for a Japanese locale
                Locale sLocale = Locale.getDefault();
                // Locale equality is exact, so only the plain Japanese language locale and the
                // Japan locale show the description.
                boolean isNotJapanese = !Intrinsics.areEqual(sLocale, Locale.JAPAN) && !Intrinsics.areEqual(sLocale, Locale.JAPANESE);
                textView3.setVisibility(isNotJapanese ? View.GONE : View.VISIBLE);
            }
        }
    }
}
