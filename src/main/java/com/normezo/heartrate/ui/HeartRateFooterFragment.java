/*
 * Shows a footer of heart-rate statistics (single count, max, min and an optional average) and
 * fills it from a HeartRateDetailViewModel. The constructor builds three lazy delegates: a
 * user-info ViewModel shared through the activity, a user id read once from it, and the detail
 * ViewModel kept in the parent fragment's store, whose factory reads that user id. onViewCreated
 * first writes labels, units and "--" placeholders, then observes the detail ViewModel's
 * statistics with a StatisticsObserver that overwrites the values. The fragment must be nested in
 * a parent fragment and attached to an activity before any view model is first read.
 */
package com.normezo.heartrate.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.normezo.heartrate.model.UserOfHeartRate;
import com.normezo.heartrate.viewmodel.HeartRateDetailViewModel;
import com.normezo.heartrate.viewmodel.UserInfoViewModel;
import com.normezo.kwatchmanager.component.R;

import java.util.HashMap;

import unnamed.CommonUtilsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Lazy;

/**
 * 心率详情脚布局
 */
public final class HeartRateFooterFragment extends BaseFragment {

    // Property references backing the lazy delegates below
    public static final KProperty[] $$delegatedProperties;
    public static final Companion Companion = new Companion(null);
    public final Lazy userInfoViewModel$delegate;
    public HashMap viewCache4;
    public final Lazy viewModel$delegate;
    public final Lazy userId$delegate;

    static {
        // The getters read entries 0, 1 and 2 by position, so this order must stay in step with
        // getUserInfoViewModel, getViewModel and getUserId.
        $$delegatedProperties = new KProperty[]{
                new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HeartRateFooterFragment.class), "userInfoViewModel",
                        "getUserInfoViewModel()Lcom/normezo/heartrate/viewmodel/UserInfoViewModel;"),
                new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HeartRateFooterFragment.class), "viewModel",
                        "getViewModel()Lcom/normezo/heartrate/viewmodel/HeartRateDetailViewModel;"),
                new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HeartRateFooterFragment.class), "userId", "getUserId()Ljava/lang/String;")
        };
    }

    public HeartRateFooterFragment() {
        super(R.layout.heart_rate_fragment_detail_footer);
        // Scopes the detail ViewModel to the parent fragment's store, so any fragment reading that
        // store gets the same instance. requireParentFragment throws if this fragment is not
        // nested.
        Function0<Fragment> producer = new Function0<Fragment>() {
            @Override
            public final Fragment invoke() {
                Fragment requireParentFragment = HeartRateFooterFragment.this.requireParentFragment();
                Intrinsics.checkNotNullExpressionValue(requireParentFragment, "requireParentFragment()");
                return requireParentFragment;
            }
        };
        // The factory runs only when the parent's store holds no HeartRateDetailViewModel yet. If
        // one already exists it is returned as is, and the user id this fragment would resolve is
        // not used.
        Function0<ViewModelProvider.Factory> viewModelFactoryProducer = new Function0<ViewModelProvider.Factory>() {
            @Override
            public final ViewModelProvider.Factory invoke() {
                return new ViewModelProvider.Factory() {
                    @Override
                    public <T extends ViewModel> T create(Class<T> cls) {
                        Intrinsics.checkNotNullParameter(cls, "modelClass");
                        // Reading getUserId here is what first triggers the user-info lookup, so
                        // the id is taken at the moment the detail ViewModel is first created.
                        return (T) new HeartRateDetailViewModel(HeartRateFooterFragment.this.getUserId());
                    }
                };
            }
        };
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(HeartRateDetailViewModel.class), new OwnerViewModelStoreProvider(producer), this::getDefaultViewModelCreationExtras, viewModelFactoryProducer);
        // Store and factory both come from the host activity, so this is the same
        // UserInfoViewModel instance that the activity and any fragment using its store see.
        this.userInfoViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(UserInfoViewModel.class), new ActivityViewModelStoreProvider(this), this::getDefaultViewModelCreationExtras, new ActivityViewModelFactoryProvider(this));
        // This runs once on first access and the result is cached, so later updates to the
        // user-info LiveData do not change it. If the LiveData has no value yet, or the user's id
        // is null, the result is "".
        this.userId$delegate = LazyKt.lazy(new Function0<String>() {
            @Override
            public final String invoke() {
                String userId;
                UserOfHeartRate value = (UserOfHeartRate) HeartRateFooterFragment.this.getUserInfoViewModel().getUserInfoLiveData().getValue();
                return (value == null || (userId = value.getUserId()) == null) ? "" : userId;
            }
        });
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * The method takes no arguments and sets no Bundle, because the fragment gets its user id
         * from the shared user-info ViewModel.
         */
        public final HeartRateFooterFragment newInstance() {
            return new HeartRateFooterFragment();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Placeholders are written before observing, so the footer shows "--" until statistics
        // arrive. The observer is bound to the view lifecycle, so it stops when the view is
        // destroyed and is registered again on the next onViewCreated.
        setupFooterViews(view);
        getViewModel().getCommonStatisticsLiveData().observe(getViewLifecycleOwner(), new StatisticsObserver<>(view));
    }

    /**
     * Each item gets a label, a "--" value, a unit and its own color. The first three items are
     * cast directly, so the layout must hold them as HeartRateFooterView. The average item is
     * checked with instanceof and skipped when the layout lacks it.
     */
    public final void setupFooterViews(View view) {
        HeartRateFooterView heartRateFooterView = (HeartRateFooterView) view.findViewById(R.id.heart_rate_label_item_single);
        heartRateFooterView.getLabelText().setText(getString(R.string.heart_rate_measure_title));
        heartRateFooterView.getValueText().setText("--");
        TextView unitText = heartRateFooterView.getUnitText();
        String string = getString(R.string.heart_rate_unit_minimum);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.heart_rate_unit_minimum)");
        unitText.setText(wrapUnit(string));
        setValueColor(heartRateFooterView, ContextCompat.getColor(heartRateFooterView.getContext(), R.color.heart_rate_statistic_footer_single));
        HeartRateFooterView heartRateFooterView2 = (HeartRateFooterView) view.findViewById(R.id.heart_rate_label_item_max);
        heartRateFooterView2.getLabelText().setText(getString(R.string.heart_rate_max));
        heartRateFooterView2.getValueText().setText("--");
        TextView unitText2 = heartRateFooterView2.getUnitText();
        String string2 = getString(R.string.heart_rate_unit_bpm);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.heart_rate_unit_bpm)");
        unitText2.setText(wrapUnit(string2));
        setValueColor(heartRateFooterView2, ContextCompat.getColor(heartRateFooterView2.getContext(), R.color.heart_rate_statistic_footer_max));
        HeartRateFooterView heartRateFooterView3 = (HeartRateFooterView) view.findViewById(R.id.heart_rate_label_item_min);
        heartRateFooterView3.getLabelText().setText(getString(R.string.heart_rate_min));
        heartRateFooterView3.getValueText().setText("--");
        TextView unitText3 = heartRateFooterView3.getUnitText();
        String string3 = getString(R.string.heart_rate_unit_bpm);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.heart_rate_unit_bpm)");
        unitText3.setText(wrapUnit(string3));
        setValueColor(heartRateFooterView3, ContextCompat.getColor(heartRateFooterView3.getContext(), R.color.heart_rate_statistic_footer_min));
        View findViewById = view.findViewById(R.id.heart_rate_label_item_avg);
        HeartRateFooterView heartRateFooterView4 = (HeartRateFooterView) (!(findViewById instanceof HeartRateFooterView) ? null : findViewById);
        if (heartRateFooterView4 != null) {
            heartRateFooterView4.getLabelText().setText(getString(R.string.heart_rate_average));
            heartRateFooterView4.getValueText().setText("--");
            TextView unitText4 = heartRateFooterView4.getUnitText();
            String string4 = getString(R.string.heart_rate_unit_bpm);
            Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.heart_rate_unit_bpm)");
            unitText4.setText(wrapUnit(string4));
            setValueColor(heartRateFooterView4, ContextCompat.getColor(heartRateFooterView4.getContext(), R.color.heart_rate_statistic_footer_avg));
        }
    }

    /**
     * When isHollywoodPlatform is true, the colors set by the layout are kept. Otherwise the value
     * and the unit both take the given color.
     */
    public final void setValueColor(HeartRateFooterView heartRateFooterView, int i) {
        if (!CommonUtilsKt.isHollywoodPlatform()) {
            heartRateFooterView.getValueText().setTextColor(i);
            heartRateFooterView.getUnitText().setTextColor(i);
        }
    }

    /**
     * Only when isHollywoodPlatform is true is the unit bracketed: a unit string "X" becomes
     * "(X)". Otherwise it is returned unchanged.
     */
    public final String wrapUnit(String str) {
        if (CommonUtilsKt.isHollywoodPlatform()) {
            return "(" + str + ')';
        }
        return str;
    }

    @Override
    public void clearViewCache() {
        // The null check is needed because the map may never have been created.
        HashMap hashMap = this.viewCache4;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * The result comes from the Lazy alone. The first call fetches or creates the ViewModel in the
     * activity's store.
     */
    public final UserInfoViewModel getUserInfoViewModel() {
        Lazy lazy = this.userInfoViewModel$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (UserInfoViewModel) lazy.getValue();
    }


    /**
     * The first call goes through the parent-scoped path set up in the constructor, which may in
     * turn read getUserId. Call it only after the fragment is attached under a parent fragment.
     */
    public final HeartRateDetailViewModel getViewModel() {
        Lazy lazy = this.viewModel$delegate;
        KProperty kProperty = $$delegatedProperties[1];
        return (HeartRateDetailViewModel) lazy.getValue();
    }


    /**
     * Returns the id cached at first read, or "" if no user or id was present then.
     */
    public final String getUserId() {
        Lazy lazy = this.userId$delegate;
        KProperty kProperty = $$delegatedProperties[2];
        return (String) lazy.getValue();
    }

    @Override
    public void onDestroyView() {
        // The cache is cleared after the base class tears down the view, so views cached in
        // viewCache4 are dropped along with it.
        super.onDestroyView();
        clearViewCache();
    }
}
