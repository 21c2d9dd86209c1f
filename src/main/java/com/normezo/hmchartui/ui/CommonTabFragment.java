/*
 * Pages through periods (days, weeks, months or years chosen by getDateType) from a base time up
 * to the present in a ViewPager2 that is built once the view exists. setupPager counts the periods
 * between the normalized base time and now, adds one so the current period gets a page, and opens
 * on that last page. Each page's fragment comes from createPageFragment, given the base time moved
 * forward by the page position in that unit. scrollToDate maps a time to a position the same way
 * and jumps there only if it is in range. Views use the same lazy id cache as the comparison
 * fragment, cleared in onDestroyView.
 */
package com.normezo.hmchartui.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.normezo.kwatchmanager.component.R;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import unnamed.CalorieTimeUtils;
import kotlin.jvm.internal.Intrinsics;
import unnamed.TextHelpers;
import unnamed.TimeUtils;

public abstract class CommonTabFragment extends Fragment {

    public HashMap viewCache;

    /**
     * Receives the start time of the page's period and its position, where position 0 is the base
     * period.
     */
    public abstract Fragment createPageFragment(long time, int position);

    /**
     * 17 selects weeks, 18 months and 19 years; any other value pages by day.
     */
    public abstract int getDateType();

    /**
     * Hook called after each page selection; it does nothing by default.
     */
    public void onPageChanged(int position) {
    }

    /**
     * Normalized with TimeUtils.normalizeTime before each use, and marks page 0.
     */
    public abstract long getBaseTime();

    public CommonTabFragment() {
        super(R.layout.fragment_common_tab);
    }

    /**
     * E.g. a time three units after the base gives position 3. The pager jumps there without
     * animation only if 3 is below the page count; negative positions (before the base) and
     * positions past the end are ignored.
     */
    public final void scrollToDate(long time) {
        long baseTime = TimeUtils.normalizeTime(getBaseTime());
        int position = CalorieTimeUtils.INSTANCE.calculateDateDiff(time, new Date(baseTime), getDateType());
        ViewPager2 viewpager = (ViewPager2) findCachedView(R.id.viewpager);
        Intrinsics.checkExpressionValueIsNotNull(viewpager, "viewpager");
        RecyclerView.Adapter adapter = viewpager.getAdapter();
        // The adapter is null until setupPager has run, and then the call does nothing.
        Integer itemCount = adapter == null ? null : adapter.getItemCount();
        if (itemCount != null) {
            if (position >= 0 && ((Number) itemCount).intValue() > position) {
                ((ViewPager2) findCachedView(R.id.viewpager)).setCurrentItem(position, false);
            }
        }
    }

    public final int getCurrentPosition() {
        ViewPager2 viewpager = (ViewPager2) findCachedView(R.id.viewpager);
        Intrinsics.checkExpressionValueIsNotNull(viewpager, "viewpager");
        return viewpager.getCurrentItem();
    }

    public final void setupPager() {
        // Plus one so a base time in the current period still gives one page. The count is fixed
        // here and doesn't grow if the period rolls over while the pager stays alive.
        final int pagerCount = CalorieTimeUtils.INSTANCE.calculateDateDiff(System.currentTimeMillis(), new Date(TimeUtils.normalizeTime(getBaseTime())), getDateType()) + 1;
        ViewPager2 viewpager = (ViewPager2) findCachedView(R.id.viewpager);
        Intrinsics.checkExpressionValueIsNotNull(viewpager, "viewpager");
        // FragmentStateAdapter(this) ties the page fragments to this fragment's child
        // FragmentManager and lifecycle.
        viewpager.setAdapter(new FragmentStateAdapter(this){
            @Override
            public int getItemCount() {
                return pagerCount;
            }

            @Override
            public Fragment createFragment(int position) {
                long time;
                int calendarType;
                long time2;
                // getDateType is read again for each page, so it must return the same value it had
                // when pagerCount was computed.
                switch (getDateType()) {
                    case 17:
                        time2 = TimeUtils.normalizeTime(getBaseTime());
                        calendarType = Calendar.WEEK_OF_YEAR;
                        time = TextHelpers.addCalendarField("calendar", time2, calendarType, position);
                        break;
                    case 18:
                        time2 = TimeUtils.normalizeTime(getBaseTime());
                        calendarType = Calendar.MONTH;
                        time = TextHelpers.addCalendarField("calendar", time2, calendarType, position);
                        break;
                    case 19:
                        time2 = TimeUtils.normalizeTime(getBaseTime());
                        calendarType = Calendar.YEAR;
                        time = TextHelpers.addCalendarField("calendar", time2, calendarType, position);
                        break;
                    default:
                        time = TextHelpers.addCalendarField("calendar", TimeUtils.normalizeTime(getBaseTime()), Calendar.DAY_OF_YEAR, position);
                }
                return createPageFragment(time, position);
            }
        });
        ViewPager2 viewpager2 = (ViewPager2) findCachedView(R.id.viewpager);
        Intrinsics.checkExpressionValueIsNotNull(viewpager2, "viewpager");
        // Keeps one page on each side of the visible one created.
        viewpager2.setOffscreenPageLimit(1);
        ((ViewPager2) findCachedView(R.id.viewpager)).setCurrentItem(pagerCount - 1, false);
        ((ViewPager2) findCachedView(R.id.viewpager)).registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Forwards each selected position to the subclass hook.
                onPageChanged(position);
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, once the view exists, so findCachedView can find the pager.
        setupPager();
    }

    /**
     * Same behavior as CommonCompareFragment.findCachedView: null without a view, and ids whose
     * lookup gave null are looked up again.
     */
    public View findCachedView(int mID) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(mID);
        if (view == null) {
            View rootView = this.getView();
            if (rootView ==
                    null) {
                return null;
            }

            view = rootView.findViewById(mID);
            this.viewCache.put(mID, view);
        }
        return view;
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
