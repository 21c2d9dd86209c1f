/*
 * Builds a fragment from a fixed layout that fills three containers with child fragments for the
 * user id in its arguments: a comparison chart, plus two step comparisons with codes 17 and 18.
 * newInstance stores the id under USER_ID, and onViewCreated reads it back, using an empty string
 * when absent. Its view cache is cleared when the view is destroyed.
 */
package com.normezo.step.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.normezo.kwatchmanager.component.R;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StepNoSlideFragment extends Fragment {
    public static final Companion Companion = new Companion(null);

    public StepNoSlideFragment() {
        super(R.layout.step_fragement_no_slide);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        String str;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Bundle arguments = getArguments();
        if (arguments == null || (str = arguments.getString("USER_ID")) == null) {
            str = "";
        }
        Intrinsics.checkNotNullExpressionValue(str, "arguments?.getString(Constant.USER_ID) ?: \"\"");
        // Children kept by the child fragment manager are reattached to the new view as they are.
        if (getChildFragmentManager().findFragmentById(R.id.fgv_compare_with_others) != null) {
            // Only the compare-with-others container is checked, so all three adds are skipped
            // together once it is filled.
            return;
        }
        // Each add is its own transaction, and commit applies it asynchronously rather than
        // immediately.
        getChildFragmentManager().beginTransaction().add(R.id.fgv_compare_with_others, StepChartCompareFragment.Factory.newInstance(str)).commit();
        getChildFragmentManager().beginTransaction().add(R.id.fgv_step_compare_week, StepCompareFragment.Companion.newInstance(str, 17)).commit();
        getChildFragmentManager().beginTransaction().add(R.id.fgv_step_compare_month, StepCompareFragment.Companion.newInstance(str, 18)).commit();
    }

    public HashMap viewCache;

    public void clearViewCache() {
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * The id must be non-null, and keeping it in the arguments bundle lets it survive fragment
         * re-creation.
         */
        public final StepNoSlideFragment newInstance(String str) {
            Intrinsics.checkNotNullParameter(str, "userId");
            StepNoSlideFragment stepNoSlideFragment = new StepNoSlideFragment();
            Bundle bundle = new Bundle();
            bundle.putString("USER_ID", str);
            stepNoSlideFragment.setArguments(bundle);
            return stepNoSlideFragment;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
