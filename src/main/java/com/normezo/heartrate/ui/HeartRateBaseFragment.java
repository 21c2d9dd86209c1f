/*
 * Base fragment for the day, week, month and year heart-rate detail pages, which Companion.create
 * picks by range code and gives a start time and a page position as arguments. Three lazy values
 * sit on top: the start time read from the arguments, a left margin that depends on the platform,
 * and a slide helper built on the chart layout found through the view cache. onDestroyView clears
 * the view cache and swaps in a new slide helper delegate, so the next view gets lookups and a
 * helper bound to its own layout.
 */
package com.normezo.heartrate.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.normezo.kwatchmanager.component.R;

import java.util.HashMap;

import unnamed.AppUtils;
import kotlin.LazyKt;
import unnamed.CommonUtilsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;
import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import unnamed.ViewSlideWrapper;

public class HeartRateBaseFragment extends BaseFragment {

    /**
     * References to the three lazily delegated properties, built in the static block.
     */
    public static final KProperty[] delegatedProperties;
    public static final Companion Companion;

    public final Lazy startTimeDelegate;
    public final Lazy marginLeftDelegate;
    /**
     * Not final, because onDestroyView replaces it with a fresh delegate.
     */
    public Lazy slideHelperDelegate;
    public HashMap viewCache;

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Caches lookups in the fragment's root view; with no view yet it returns null without
     * caching, so a later call tries again.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache and replacing the slide helper delegate stops views of the destroyed
        // layout from being reused by the next one.
        clearViewCache();
        this.slideHelperDelegate = newSlideHelperDelegate();
    }

    /**
     * Unlike getStartTime, this throws IllegalStateException when there are no arguments; with
     * arguments but no key it returns 0.
     */
    public final long getStartTimeArg() {
        Bundle arguments = requireArguments();
        return arguments.getLong("EXTRA_KEY_TIME");
    }

    public HeartRateBaseFragment(int layoutResId) {
        super(layoutResId);


        this.startTimeDelegate = LazyKt.lazy(new Function0() {

            @Override
            public final Object invoke() {
                return Long.valueOf(load());
            }
            public final long load() {
                Bundle arguments = getArguments();
                // Without arguments the start time falls back to the current time in milliseconds.
                return arguments != null ? arguments.getLong("EXTRA_KEY_TIME") : System.currentTimeMillis();
            }
        });

        this.marginLeftDelegate = LazyKt.lazy(new Function0() {

            @Override
            public final Object invoke() {
                return Float.valueOf(load());
            }
            public final float load() {
                // The Hollywood platform uses 27 and others use 5, each converted through
                // AppUtils.dimenToPixels.
                if (CommonUtilsKt.isHollywoodPlatform()) {
                    return AppUtils.dimenToPixels(getContext(), 27.0f);
                } else {
                    return AppUtils.dimenToPixels(getContext(), 5.0f);
                }
            }
        });

        this.slideHelperDelegate = newSlideHelperDelegate();
    }

    private Lazy newSlideHelperDelegate() {
        return LazyKt.lazy(new Function0<ViewSlideWrapper>() {

            @Override
            public final ViewSlideWrapper invoke() {
                ConstraintLayout constraintLayout = (ConstraintLayout) findCachedView(R.id.layout_chart_data);
                float marginLeft = getMarginLeftOf(HeartRateBaseFragment.this);
                Resources resources = getResources();
                // The helper spans from marginLeft to the screen width minus marginLeft; a 1080 px
                // width with a 15 px margin gives 15 to 1065.
                return new ViewSlideWrapper(constraintLayout, marginLeft, ((float) resources.getDisplayMetrics().widthPixels) - getMarginLeftOf(HeartRateBaseFragment.this));
            }
        });
    }

    public final float getMarginLeft() {
        return ((Number) this.marginLeftDelegate.getValue()).floatValue();
    }

    public final ViewSlideWrapper getSlideHelper() {
        return (ViewSlideWrapper) this.slideHelperDelegate.getValue();
    }

    public final long getStartTime() {
        return ((Number) this.startTimeDelegate.getValue()).longValue();
    }

    public static final float getMarginLeftOf(HeartRateBaseFragment fragment) {
        return fragment.getMarginLeft();
    }



    public static final class Companion {
        /**
         * Any dateType other than week, month or year, including TYPE_DAY, yields a day detail
         * fragment.
         */
        public final HeartRateBaseFragment create(long startTime, int dateType, int pos) {
            HeartRateBaseFragment fragment;
            if (dateType == HeartRateActivity.TYPE_WEEK) {
                fragment = new HeartRateWeekDetailFragment();
            } else if (dateType == HeartRateActivity.TYPE_MONTH) {
                fragment = new HeartRateMonthDetailFragment();
            } else if (dateType == HeartRateActivity.TYPE_YEAR) {
                fragment = new HeartRateYearDetailFragment();
            } else {
                fragment = new HeartRateDayDetailFragment();
            }
            Bundle args = new Bundle();
            // EXTRA_KEY_TIME is read back by getStartTime and getStartTimeArg; EXTRA_KEY_POS is
            // not read in this class.
            args.putLong("EXTRA_KEY_TIME", startTime);
            args.putInt("EXTRA_KEY_POS", pos);
            fragment.setArguments(args);
            return fragment;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

    static {

        PropertyReference1Impl startTimeProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HeartRateBaseFragment.class), "startTime", "getStartTime()J");
        PropertyReference1Impl marginLeftProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HeartRateBaseFragment.class), "marginLeft", "getMarginLeft()F");
        PropertyReference1Impl slideHelperProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HeartRateBaseFragment.class), "slideHelper", "getSlideHelper()Lcom/normezo/heartrate/utils/ViewSlideWrapper;");
        delegatedProperties = new KProperty[]{startTimeProperty, marginLeftProperty, slideHelperProperty};
        // Companion is assigned here, after the property references.
        Companion = new Companion(null);
    }
}
