/*
 * Fills a shared comparison card with one user's outdoor time for either a week or a month, chosen
 * by the KEY_TIME_TYPE argument, where 17 means week and any other value month. It supplies the
 * title, description, unit plural and bar drawable the base class asks for, and on view creation
 * observes compare data from OutdoorActivityViewModel, handing each update to updateCompareView.
 * Observation is tied to the view lifecycle, so updates stop when the view is destroyed.
 */
package com.normezo.outdooractivitytime.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.normezo.hmchartui.ui.CommonCompareFragment;
import com.normezo.kwatchmanager.component.R;
import com.normezo.outdooractivitytime.viewmodel.OutdoorActivityViewModel;

import java.util.HashMap;
import java.util.Objects;

import kotlin.LazyKt;
import unnamed.CommonCompareData;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public final class OutdoorActivityCompareFragment extends CommonCompareFragment {
    public static final KProperty[] $$delegatedProperties;
    public static final Companion companion;
    public HashMap viewCache;
    /**
     * Created on first read with this fragment as the owner, through
     * OutdoorActivityCompareViewModelProvider.
     */
    public final Lazy outdoorActivityViewModel$delegate = LazyKt.lazy(new OutdoorActivityCompareViewModelProvider(this, null, null));

    // Metadata of the lazily delegated view model property.
    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl viewModelProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OutdoorActivityCompareFragment.class), "outdoorActivityViewModel",
                "getOutdoorActivityViewModel()Lcom/normezo/outdooractivitytime/viewmodel/OutdoorActivityViewModel;");
        Objects.requireNonNull(unnamed.Reflection.factory);
        properties[0] = viewModelProperty;
        $$delegatedProperties = properties;
        companion = new Companion(null);
    }

    @Override
    public String getDescText(int todayValue, int lastValue) {
        String descText;
        if (todayValue < lastValue) {

            if (getCompareType() == 17) {
                descText = this.getString(R.string.outdoor_comp_week_desc_less);
            } else {
                descText = this.getString(R.string.outdoor_comp_month_desc_less);
            }
            Intrinsics.checkNotNullExpressionValue(descText, "if (getTimeType() == Con\u2026c_less)\n                }");
        } else if (todayValue == lastValue) {

            if (getCompareType() == 17) {
                descText = this.getString(R.string.outdoor_comp_week_desc_keep);
            } else {
                descText = this.getString(R.string.outdoor_comp_month_desc_keep);
            }
            Intrinsics.checkNotNullExpressionValue(descText, "if (getTimeType() == Con\u2026c_keep)\n                }");

        } else {

            if (getCompareType() == 17) {
                descText = this.getString(R.string.outdoor_comp_week_desc_more);
            } else {
                descText = this.getString(R.string.outdoor_comp_month_desc_more);
            }
            Intrinsics.checkNotNullExpressionValue(descText, "if (getTimeType() == Con\u2026c_more)\n                }");
        }
        return descText;
    }

    @Override
    public String getTitle() {
        String title;
        if (getCompareType() == 17) {
            title = this.getString(R.string.outdoor_comp_week_title);
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.outdoor_comp_week_title)");
        } else {
            title = this.getString(R.string.outdoor_comp_month_title);
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.outdoor_comp_month_title)");
        }
        return title;
    }

    @Override
    public Drawable getProgressDrawable() {
        // Resolved against the attached context, so this may only run while the fragment is
        // attached; requireContext throws otherwise.
        return ContextCompat.getDrawable(this.requireContext(), R.drawable.outdoor_comp_bg_pb);
    }

    @Override
    public int getUnitPluralRes() {
        return R.plurals.outdoor_text_unit_time_day;
    }

    @Override
    public int getCompareType() {
        Bundle bundle = this.getArguments();
        // Without arguments the period defaults to 17, the week; with arguments but no
        // KEY_TIME_TYPE entry getInt returns 0, which every check here treats as the month.
        return bundle != null ? bundle.getInt("KEY_TIME_TYPE") : 17;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        OutdoorActivityViewModel activityViewModel = getOutdoorActivityViewModel();
        Bundle arguments = this.getArguments();
        String userId;
        // Same empty-string fallback as the other screens when no user id was passed.
        if (arguments == null || (userId = arguments.getString("USER_ID")) == null) {
            userId = "";
        }
        // The view lifecycle owner detaches the observer when the view is destroyed, so a
        // re-created view adds a fresh observer instead of stacking them on the fragment's own
        // lifecycle.
        activityViewModel.getCompareData(userId, getCompareType()).observe(this.getViewLifecycleOwner(), new Observer<CommonCompareData>() {
            @Override
            public final void onChanged(CommonCompareData data) {
                updateCompareView(data);
            }
        });
    }

    public final OutdoorActivityViewModel getOutdoorActivityViewModel() {
        Lazy delegate = this.outdoorActivityViewModel$delegate;
        KProperty property = $$delegatedProperties[0];
        return (OutdoorActivityViewModel) delegate.getValue();
    }

    @Override
    public View findCachedView(int i) {
        // Views are looked up under the current root and memoized by id; with no root yet, null
        // comes back and nothing is cached.
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(i);
        if (view == null) {

            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(i);
            viewCache.put(i, view);
        }
        return view;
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
        super.onDestroyView();
        // Clearing after the base teardown drops views of the old layout, so a new view is not
        // served stale entries.
        this.clearViewCache();
    }

    public static final class Companion {
        /**
         * compareType is stored as KEY_TIME_TYPE; pass 17 for the week card and 18, as
         * NoSlideFragment does, for the month card.
         */
        public final OutdoorActivityCompareFragment newInstance(String userId, int compareType) {
            Intrinsics.checkNotNullParameter(userId, "userId");
            OutdoorActivityCompareFragment fragment = new OutdoorActivityCompareFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_TIME_TYPE", compareType);
            bundle.putString("USER_ID", userId);
            fragment.setArguments(bundle);
            return fragment;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }
}
