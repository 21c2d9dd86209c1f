/*
 * Hosts the non-paged comparison area for one user: it reads the user id from its arguments and
 * fills four fixed containers with a comparison chart, week and month comparison cards and a
 * reach-standard card. Callers go through the Factory so the id arrives in the arguments, and a
 * check on the chart container stops the children from being added a second time when the view is
 * rebuilt.
 */
package com.normezo.outdooractivitytime.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.normezo.kwatchmanager.component.R;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NoSlideFragment extends Fragment {

    public static final Factory factory = new Factory(null);

    /**
     * Cleared in onDestroyView so lookups from a destroyed view are not kept.
     */
    public HashMap viewCache;

    public NoSlideFragment() {
        super(R.layout.fragment_no_slide);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = this.getArguments();
        String userId;
        // Missing arguments and a missing USER_ID both fall back to the empty string, so the
        // children always get a non-null id.
        if (arguments == null || (userId = arguments.getString("USER_ID")) == null) {
            userId = "";
        }

        Intrinsics.checkNotNullExpressionValue(userId, "arguments?.getString(Constant.USER_ID) ?: \"\"");
        // Children kept by the child fragment manager are reattached to the new view as they are.
        if (this.getChildFragmentManager().findFragmentById(R.id.fgv_compare_with_others) != null) {
            return;
        }
        // Only the chart container is checked, so the four adds stand or fall together.
        this.getChildFragmentManager().beginTransaction().add(R.id.fgv_compare_with_others, OutdoorCompareChartFragment.Factory.newInstance(userId)).commit();
        // 17 picks the week comparison and 18 the month one, as read back by the compare
        // fragment's getCompareType.
        this.getChildFragmentManager().beginTransaction().add(R.id.week_compare_container, OutdoorActivityCompareFragment.companion.newInstance(userId, 17)).commit();
        this.getChildFragmentManager().beginTransaction().add(R.id.month_compare_container, OutdoorActivityCompareFragment.companion.newInstance(userId, 18)).commit();
        this.getChildFragmentManager().beginTransaction().add(R.id.reach_standard_container, new OutdoorReachStandardFragment()).commit();
    }

    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    public static final class Factory {
        public Factory() {
        }

        public final NoSlideFragment newInstance(String userId) {
            Intrinsics.checkNotNullParameter(userId, "userId");
            NoSlideFragment fragment = new NoSlideFragment();
            Bundle bundle = new Bundle();
            bundle.putString("USER_ID", userId);
            fragment.setArguments(bundle);
            return fragment;
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

    }
}
