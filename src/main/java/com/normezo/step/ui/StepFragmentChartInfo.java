/*
 * Fragment showing distance, calories and active time for one StepRecord, inflated from its layout
 * through the Fragment constructor. bindChartInfo fills the three text views through a per-id view
 * cache, or puts the empty-data text in each when the record has zero steps. When there are steps,
 * the calories area also gets a CalorieClickListener that shows a toast. Arguments for time and
 * time type are written by the companion factory, and the view cache is cleared when the view is
 * destroyed.
 */
package com.normezo.step.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.normezo.kwatchmanager.component.R;
import com.normezo.widget.typeface.TypefaceTextView;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ServiceLocator;
import unnamed.StepRecord;
import unnamed.TextHelpers;
import unnamed.UnitFormatter;

public final class StepFragmentChartInfo extends Fragment {
    public static final Companion Companion = new Companion(null);
    public HashMap viewCache;

    public StepFragmentChartInfo() {
        super(R.layout.step_fragment_chart_info);
    }

    /**
     * Must be called after the view exists: getCachedView returns null before then, and the
     * not-null check that follows each lookup throws. A null summary changes nothing.
     */
    public final void bindChartInfo(StepRecord summary) {
        if (summary != null) {
            if (summary.steps != 0) {
                TypefaceTextView typefaceTextView = (TypefaceTextView) getCachedView(R.id.text_distance);
                Intrinsics.checkExpressionValueIsNotNull(typefaceTextView, "text_distance");
                UnitFormatter unitFormatter = ServiceLocator.getUnitFormatter();
                String str = null;
                if (unitFormatter != null) {
                    int i = summary.distance;
                    // Passes the distance through the unit formatter; with no formatter registered
                    // the text view is set to null, which shows as empty.
                    str = unitFormatter.formatDistance(Math.max(i, i));
                }
                typefaceTextView.setText(str);
                TypefaceTextView typefaceTextView2 = (TypefaceTextView) getCachedView(R.id.text_cal);
                Intrinsics.checkExpressionValueIsNotNull(typefaceTextView2, "text_cal");
                typefaceTextView2.setText(String.valueOf(summary.calories));
                TypefaceTextView typefaceTextView3 = (TypefaceTextView) getCachedView(R.id.text_duration);
                Intrinsics.checkExpressionValueIsNotNull(typefaceTextView3, "text_duration");
                // Walk and run counts are added and treated as minutes, then split into hours and
                // minutes.
                int i2 = summary.walkCount + summary.runCount;
                String valueOf = String.valueOf(i2 / 60);
                String valueOf2 = String.valueOf(i2 % 60);
                // hours and minutes padded to two digits, shown as hh:mm:00
                String str2 = valueOf.length() == 1 && valueOf2.length() == 1 ? "0" + valueOf + ":0" + valueOf2 + ":00"
                        : valueOf.length() == 1 && valueOf2.length() > 1 ? "0" + valueOf + ":" + valueOf2 + ":00"
                        : valueOf.length() > 1 && valueOf2.length() == 1 ? TextHelpers.concat4(valueOf, ":0", valueOf2, ":00") : valueOf + ":" + valueOf2 + ":00";
                typefaceTextView3.setText(str2);
                ((LinearLayout) getCachedView(R.id.layout_total_cal)).setOnClickListener(new CalorieClickListener(summary, this));
            } else {
                TypefaceTextView typefaceTextView4 = (TypefaceTextView) getCachedView(R.id.text_distance);
                Intrinsics.checkExpressionValueIsNotNull(typefaceTextView4, "text_distance");
                typefaceTextView4.setText(getString(R.string.step_text_empty_data));
                TypefaceTextView typefaceTextView5 = (TypefaceTextView) getCachedView(R.id.text_cal);
                Intrinsics.checkExpressionValueIsNotNull(typefaceTextView5, "text_cal");
                typefaceTextView5.setText(getString(R.string.step_text_empty_data));
                TypefaceTextView typefaceTextView6 = (TypefaceTextView) getCachedView(R.id.text_duration);
                Intrinsics.checkExpressionValueIsNotNull(typefaceTextView6, "text_duration");
                typefaceTextView6.setText(getString(R.string.step_text_empty_data));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCachedViews();
    }

    /** The companion's factory as a static, the form the Kotlin callers use. */
    public static StepFragmentChartInfo newInstance(int timeType, long time) {
        return Companion.newInstance(timeType, time);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Stores the time in milliseconds and the time type in the arguments so they survive
         * fragment recreation.
         */
        public final StepFragmentChartInfo newInstance(int i, long j) {
            StepFragmentChartInfo stepFragmentChartInfo = new StepFragmentChartInfo();
            Bundle bundle = new Bundle();
            bundle.putLong("KEY_TIME", j);
            bundle.putInt("KEY_TIME_TYPE", i);
            stepFragmentChartInfo.setArguments(bundle);
            return stepFragmentChartInfo;
        }
    }

    /**
     * Looks each id up once per view and keeps the result. It returns null, storing nothing, when
     * the fragment has no view yet.
     */
    public View getCachedView(int i) {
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

    public void clearCachedViews() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
