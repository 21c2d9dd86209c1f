/*
 * Shows a weekly or monthly step comparison on top of the shared compare screen. The user id and
 * time type come from the arguments that the companion's newInstance writes. onViewCreated asks
 * the lazily created view model for a LiveData and passes each CommonCompareData it emits to
 * updateCompareView. Titles and description texts choose week strings when the time type is 17 and
 * month strings for any other value. Views are looked up by id through a map that is cleared when
 * the view is destroyed.
 */
package com.normezo.step.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.normezo.hmchartui.ui.CommonCompareFragment;
import com.normezo.kwatchmanager.component.R;
import com.normezo.step.viewmodel.StepCompareViewModel;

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

public final class StepCompareFragment extends CommonCompareFragment {
    /**
     * Kotlin property metadata for the lazy view model. The single entry is built once in the
     * static block.
     */
    public static final KProperty[] $$delegatedProperties;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StepCompareFragment.class), "mCompareViewModel",
                "getMCompareViewModel()Lcom/normezo/step/viewmodel/StepCompareViewModel;");
        Objects.requireNonNull(unnamed.Reflection.factory);
        properties[0] = reference;
        $$delegatedProperties = properties;
    }

    public static final Companion Companion = new Companion(null);
    /**
     * Created on first use, through ViewModelInitializer with this fragment as owner and no
     * qualifier or parameters; later calls return the same instance.
     */
    public final Lazy compareViewModel$delegate = LazyKt.lazy(new ViewModelInitializer(this, null, null));
    public HashMap viewCache;

    public final StepCompareViewModel getCompareViewModel() {
        Lazy lazy = this.compareViewModel$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (StepCompareViewModel) lazy.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        String str;
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        StepCompareViewModel compareViewModel = getCompareViewModel();
        Bundle arguments = getArguments();
        // With no arguments the user id becomes the empty string; a null string stored under the
        // key also falls back to it.
        if (arguments == null || (str = arguments.getString("USER_ID")) == null) {
            str = "";
        }
        Bundle arguments2 = getArguments();
        // The fallback of 17 applies only when there are no arguments at all; a bundle without the
        // key gives getInt's default of 0, which selects the month texts.
        LiveData data = compareViewModel.loadCompareData(str, arguments2 != null ? arguments2.getInt("KEY_TIME_TYPE") : 17);
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkExpressionValueIsNotNull(viewLifecycleOwner, "viewLifecycleOwner");
        // Bound to the view lifecycle, not the fragment, so the observer is dropped in
        // onDestroyView and a recreated view registers a fresh one without duplicates.
        data.observe(viewLifecycleOwner, new Observer() {
            @Override
            public final void onChanged(Object o) {
                CommonCompareData commonCompareData = (CommonCompareData) o;
                StepCompareFragment.this.updateCompareView(commonCompareData);
            }
        });
    }

    @Override
    public int getCompareType() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            return arguments.getInt("KEY_TIME_TYPE");
        }
        return 17;
    }

    @Override
    public String getDescText(int i, int i2) {
        String str;
        if (i < i2) {
            if (getCompareType() == 17) {
                str = getString(R.string.step_comp_week_desc_less);
            } else {
                str = getString(R.string.step_comp_month_desc_less);
            }
            Intrinsics.checkExpressionValueIsNotNull(str, "if (getTimeType() == Con\u2026c_less)\n                }");
            return str;
        } else if (i == i2) {
            if (getCompareType() == 17) {
                str = getString(R.string.step_comp_week_desc_keep);
            } else {
                str = getString(R.string.step_comp_month_desc_keep);
            }
            Intrinsics.checkExpressionValueIsNotNull(str, "if (getTimeType() == Con\u2026c_keep)\n                }");
            return str;
        } else {
            if (getCompareType() == 17) {
                str = getString(R.string.step_comp_week_desc_more);
            } else {
                str = getString(R.string.step_comp_month_desc_more);
            }
            Intrinsics.checkExpressionValueIsNotNull(str, "if (getTimeType() == Con\u2026c_more)\n                }");
            return str;
        }
    }

    @Override
    public String getTitle() {
        String str;
        if (getCompareType() == 17) {
            str = getString(R.string.step_comp_week_title);
            Intrinsics.checkExpressionValueIsNotNull(str, "getString(R.string.step_comp_week_title)");
        } else {
            str = getString(R.string.step_comp_month_title);
            Intrinsics.checkExpressionValueIsNotNull(str, "getString(R.string.step_comp_month_title)");
        }
        return str;
    }

    @Override
    public Drawable getProgressDrawable() {
        return ContextCompat.getDrawable(requireContext(), R.drawable.step_comp_bg_pb);
    }

    @Override
    public int getUnitPluralRes() {
        return R.plurals.step_text_unit_step_day;
    }

    @Override
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view3 = getView();
            if (view3 == null) {
                return null;
            }
            view = view3.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Stores the time type and user id in the arguments, which survive fragment recreation. A
         * null user id throws before the fragment is built.
         */
        public final StepCompareFragment newInstance(String str, int i) {
            Intrinsics.checkParameterIsNotNull(str, "userId");
            StepCompareFragment stepCompareFragment = new StepCompareFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_TIME_TYPE", i);
            bundle.putString("USER_ID", str);
            stepCompareFragment.setArguments(bundle);
            return stepCompareFragment;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
