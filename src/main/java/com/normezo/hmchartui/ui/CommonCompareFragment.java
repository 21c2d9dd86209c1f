/*
 * Shows a side-by-side comparison of a current and a previous period's value, using the
 * fragment_common_compare layout. Subclasses supply the title, bar drawable, description,
 * comparison type and unit plural. updateCompareView reads these and fills in the titles, bar
 * progress, numbers and units. When the two values differ, the larger value's bar is set to 100
 * and the smaller gets its share from calculatePercent. Views are fetched through findCachedView,
 * which returns null until the fragment has a view, so the update must run after onCreateView;
 * onDestroyView empties the cache so a recreated view gets fresh lookups.
 */
package com.normezo.hmchartui.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.PluralsRes;
import androidx.fragment.app.Fragment;

import com.normezo.kwatchmanager.component.R;
import com.normezo.widget.typeface.TypefaceTextView;

import java.util.Calendar;
import java.util.HashMap;

import unnamed.AppUtils;
import unnamed.CommonCompareData;
import kotlin.jvm.internal.Intrinsics;

/**
 * 上周本周比较公共UI
 */
public abstract class CommonCompareFragment extends Fragment {

    /**
     * Lazily created map from view id to the View found for it, filled by findCachedView and
     * emptied in onDestroyView.
     */
    public HashMap viewCache;

    public abstract String getTitle();

    public abstract Drawable getProgressDrawable();

    /**
     * Receives data.current and data.last unchanged, in that order.
     */
    public abstract String getDescText(int current, int last);

    /**
     * A value of 18 switches the column titles to month names; any other value gets the
     * last-week/this-week strings.
     */
    public abstract int getCompareType();

    /**
     * Plural resource passed to getQuantityText with each value as the quantity, so each unit
     * label agrees with its own number.
     */
    @PluralsRes
    public abstract int getUnitPluralRes();

    /**
     * Handing the layout id to Fragment lets the default onCreateView inflate it.
     */
    public CommonCompareFragment() {
        super(R.layout.fragment_common_compare);
    }

    /**
     * The bar drawables are set before the null check, so a null data only restyles the bars and
     * leaves texts and progress untouched; getProgressDrawable is called once per bar.
     */
    public final void updateCompareView(CommonCompareData data) {
        ProgressBar pbCompareLast = (ProgressBar) findCachedView(R.id.pb_compare_last);
        Intrinsics.checkExpressionValueIsNotNull(pbCompareLast, "pb_compare_last");
        pbCompareLast.setProgressDrawable(getProgressDrawable());
        ProgressBar pbCompareThis = (ProgressBar) findCachedView(R.id.pb_compare_this);
        Intrinsics.checkExpressionValueIsNotNull(pbCompareThis, "pb_compare_this");
        pbCompareThis.setProgressDrawable(getProgressDrawable());
        if (data != null) {
            // monthly comparison: the titles show month names
            if (getCompareType() == 18) {
                TypefaceTextView tvCompareLastTitle = (TypefaceTextView) findCachedView(R.id.tv_compare_last_title);
                Intrinsics.checkExpressionValueIsNotNull(tvCompareLastTitle, "tv_compare_last_title");
                // Passing true steps the calendar back one month, so in January this shows the
                // previous December.
                tvCompareLastTitle.setText(getMonthName(true));
                TypefaceTextView tvCompareThisTitle = (TypefaceTextView) findCachedView(R.id.tv_compare_this_title);
                Intrinsics.checkExpressionValueIsNotNull(tvCompareThisTitle, "tv_compare_this_title");
                // Mask bit 1 makes the bridge use isLast = false, giving the current month's name.
                tvCompareThisTitle.setText(getMonthName$default(this, false, 1, null));
            } else {
                TypefaceTextView tvCompareLastTitle = (TypefaceTextView) findCachedView(R.id.tv_compare_last_title);
                tvCompareLastTitle.setText(R.string.common_last_week);
                TypefaceTextView tvCompareThisTitle = (TypefaceTextView) findCachedView(R.id.tv_compare_this_title);
                tvCompareThisTitle.setText(R.string.common_this_week);
            }
            TypefaceTextView tvCompareTitle = (TypefaceTextView) findCachedView(R.id.tv_compare_title);
            Intrinsics.checkExpressionValueIsNotNull(tvCompareTitle, "tv_compare_title");
            tvCompareTitle.setText(getTitle());
            TypefaceTextView tvCompareDesc = (TypefaceTextView) findCachedView(R.id.tv_compare_desc);
            Intrinsics.checkExpressionValueIsNotNull(tvCompareDesc, "tv_compare_desc");
            tvCompareDesc.setText(getDescText(data.current, data.last));
            // Current is smaller, so last fills its bar; e.g. current 30, last 60 gives this bar
            // calculatePercent(30, 60) = 50.
            if (data.current < data.last) {
                ProgressBar pbLastValue = (ProgressBar) findCachedView(R.id.pb_compare_last);
                Intrinsics.checkExpressionValueIsNotNull(pbLastValue, "pb_compare_last");
                pbLastValue.setProgress(100);
                ProgressBar pbCompareValue = (ProgressBar) findCachedView(R.id.pb_compare_this);
                Intrinsics.checkExpressionValueIsNotNull(pbCompareValue, "pb_compare_this");
                pbCompareValue.setProgress(calculatePercent(data.current, data.last));
            } else if (data.current == data.last) {
                // Both zero is set directly, because calculatePercent(0, 0) would divide 0 by 0f
                // and produce NaN.
                if (data.current == 0) {
                    ProgressBar pbLastValue = (ProgressBar) findCachedView(R.id.pb_compare_last);
                    Intrinsics.checkExpressionValueIsNotNull(pbLastValue, "pb_compare_last");
                    pbLastValue.setProgress(0);
                    ProgressBar pbCompareValue = (ProgressBar) findCachedView(R.id.pb_compare_this);
                    Intrinsics.checkExpressionValueIsNotNull(pbCompareValue, "pb_compare_this");
                    pbCompareValue.setProgress(0);
                } else {
                    ProgressBar pbLastValue = (ProgressBar) findCachedView(R.id.pb_compare_last);
                    Intrinsics.checkExpressionValueIsNotNull(pbLastValue, "pb_compare_last");
                    pbLastValue.setProgress(100);
                    ProgressBar pbCompareValue = (ProgressBar) findCachedView(R.id.pb_compare_this);
                    Intrinsics.checkExpressionValueIsNotNull(pbCompareValue, "pb_compare_this");
                    pbCompareValue.setProgress(100);
                }
            } else {
                // Current is larger, so this bar is full and last is scaled against it; e.g.
                // current 80, last 20 gives 25, and last 0 gives 0.
                ProgressBar pbCompareValue = (ProgressBar) findCachedView(R.id.pb_compare_this);
                Intrinsics.checkExpressionValueIsNotNull(pbCompareValue, "pb_compare_this");
                pbCompareValue.setProgress(100);
                ProgressBar pbLastValue = (ProgressBar) findCachedView(R.id.pb_compare_last);
                Intrinsics.checkExpressionValueIsNotNull(pbLastValue, "pb_compare_last");
                pbLastValue.setProgress(calculatePercent(data.last, data.current));
            }
            TypefaceTextView tvThisWeekValue = (TypefaceTextView) findCachedView(R.id.tv_compare_this);
            Intrinsics.checkExpressionValueIsNotNull(tvThisWeekValue, "tv_compare_this");
            // Values are shown as plain integers, with no formatting.
            tvThisWeekValue.setText(String.valueOf(data.current));
            TypefaceTextView tvThisWeekValueUnit = (TypefaceTextView) findCachedView(R.id.tv_compare_this_unit);
            Intrinsics.checkExpressionValueIsNotNull(tvThisWeekValueUnit, "tv_compare_this_unit");
            tvThisWeekValueUnit.setText(getResources().getQuantityText(getUnitPluralRes(), data.current));
            TypefaceTextView tvLastWeekValue = (TypefaceTextView) findCachedView(R.id.tv_compare_last);
            Intrinsics.checkExpressionValueIsNotNull(tvLastWeekValue, "tv_compare_last");
            tvLastWeekValue.setText(String.valueOf(data.last));
            TypefaceTextView tvLastWeekValueUnit = (TypefaceTextView) findCachedView(R.id.tv_compare_last_unit);
            Intrinsics.checkExpressionValueIsNotNull(tvLastWeekValueUnit, "tv_compare_last_unit");
            tvLastWeekValueUnit.setText(getResources().getQuantityText(getUnitPluralRes(), data.last));
        }
    }

    /**
     * Divides in float so the fraction isn't truncated, e.g. (1, 3) gives 33.33 before
     * AppUtils.roundFloat rounds it. Callers pass the smaller value first with a non-zero second
     * argument, which keeps the result between 0 and 100.
     */
    public final int calculatePercent(int current, int last) {
        return AppUtils.roundFloat((current / (float) last) * 100);
    }

    /**
     * Default-argument bridge: if bit 0 of i is set, isLast becomes false; a non-null obj throws
     * instead of calling getMonthName.
     */
    public static String getMonthName$default(CommonCompareFragment commonCompareFragment, boolean isLast, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getWeekDes");
        } else {
            if ((i & 1) != 0) {
                isLast = false;
            }
            return commonCompareFragment.getMonthName(isLast);
        }
    }

    /**
     * Indexes common_month_list by Calendar.MONTH, which is 0 for January, so the array needs
     * twelve entries starting with January. requireActivity throws if the fragment isn't attached.
     */
    public final String getMonthName(boolean isLast) {
        Calendar calendars = Calendar.getInstance();
        if (isLast) {
            calendars.add(Calendar.MONTH, -1);
        }
        Activity activity = requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
        Resources resources = activity.getResources();
        String[] mMonthStr = resources.getStringArray(R.array.common_month_list);
        Intrinsics.checkExpressionValueIsNotNull(mMonthStr, "requireActivity().resour\u2026.array.common_month_list)");
        String monthName = mMonthStr[calendars.get(Calendar.MONTH)];
        Intrinsics.checkExpressionValueIsNotNull(monthName, "mMonthStr[calendars.get(Calendar.MONTH)]");
        return monthName;
    }

    /**
     * Returns null while the fragment has no view, and caches nothing then. A null result from
     * findViewById is stored but reads back as a miss, so that id is looked up again on the next
     * call.
     */
    public View findCachedView(int mID) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(mID);
        if (view == null) {
            View rootView = this.getView();
            if (rootView ==
                    null) {
                return null;
            }

            view = rootView.findViewById(mID);
            viewCache.put(mID, view);
        }
        return view;
    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing after the view is torn down stops a recreated view from being served references
        // to the old, destroyed views.
        super.onDestroyView();
        clearViewCache();
    }
}
