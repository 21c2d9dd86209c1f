/*
 * Shows one ViewPager2 page per calendar week, from the account-creation week up to the current
 * week; each page is a PaiWeekDetailFragment given that week's start and end millis. The
 * constructor resolves the user repository and the shared PaiWeekViewModel through Koin at once,
 * using the view model's selected date to find the creation time. When the view is created, it
 * installs pageChangeListener, asks the view model to refresh remote data and builds the pager,
 * which opens on the newest week. The range of each selected page, including the initial one, is
 * posted to the view model's dateRange LiveData.
 */
package com.normezo.pai.ui.week;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.normezo.kwatchmanager.component.R;
import com.normezo.pai.dto.HttpUserInfo;
import com.normezo.pai.dto.IHttpUserInfoManager;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;
import unnamed.DateUtils2;
import unnamed.DayDiff;
import unnamed.DiffLogMessage;
import unnamed.InlineHelpers;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import unnamed.LogKt;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.ReflectionFactory;
import kotlin.text.StringsKt;
import kotlin.Unit;

public final class PaiWeekFragment extends Fragment {
    public static final KProperty[] $$delegatedProperties;
    /**
     * Millis from which week index 0 is measured; fixed at construction, so a fragment created
     * before user info exists keeps the fallback.
     */
    public final long accountCreatedTime;
    public final Lazy userRepos$delegate;
    public final Lazy weekViewModel$delegate;
    /**
     * Must be set before setupPager runs, since the range of the initial page is only published if
     * this is non-null.
     */
    public Function1<? super Integer, Unit> pageChangeListener;
    /**
     * Maps view ids to found views; created on the first lookup and emptied when the view is
     * destroyed.
     */
    public HashMap viewCache;

    static {
        KProperty[] properties = new KProperty[2];
        PropertyReference1Impl userReposProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(PaiWeekFragment.class), "userRepos",
                "getUserRepos()Lcom/normezo/pai/dto/IHttpUserInfoManager;");
        ReflectionFactory factory = unnamed.Reflection.factory;
        Objects.requireNonNull(factory);
        properties[0] = userReposProperty;
        PropertyReference1Impl weekViewModelProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(PaiWeekFragment.class), "mWeekViewModel",
                "getMWeekViewModel()Lcom/normezo/pai/ui/week/PaiWeekViewModel;");
        Objects.requireNonNull(factory);
        properties[1] = weekViewModelProperty;
        $$delegatedProperties = properties;
    }

    /**
     * Returns null without caching anything when the fragment has no view. A failed findViewById
     * is stored as null, so later calls look it up again.
     */
    public View findViewCached(int viewId) {
        HashMap viewCache = this.viewCache;
        if (viewCache == null) {
            viewCache = new HashMap();
            this.viewCache = viewCache;
        }

        View view = (View) viewCache.get(viewId);
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(viewId);
            viewCache.put(viewId, view);
        }

        return view;
    }

    public void clearViewCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }

    }

    /**
     * Index 1 of $$delegatedProperties pairs with this delegate; the value comes from the Koin
     * root scope.
     */
    public final PaiWeekViewModel getWeekViewModel() {
        Lazy weekViewModel$delegate = this.weekViewModel$delegate;
        KProperty property = $$delegatedProperties[1];
        return (PaiWeekViewModel) weekViewModel$delegate.getValue();
    }

    /**
     * Index 0 pairs with this delegate; the lookup goes through UserRepoLazy's scope.
     */
    public final IHttpUserInfoManager getUserRepos() {
        Lazy userRepos$delegate = this.userRepos$delegate;
        KProperty property = $$delegatedProperties[0];
        return (IHttpUserInfoManager) userRepos$delegate.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, lookups after the view is recreated would return views from the destroyed
        // hierarchy.
        this.clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Publishes the date range of the selected page to the view model.
        final class RangeListener extends Lambda implements Function1 {
            /**
             * postValue hands the range to the main thread, so observers see it after this call
             * returns rather than during it.
             */
            public final void postWeekRange(int position) {
                Pair range = PaiWeekFragment.weekRangeOf(PaiWeekFragment.this, position);
                PaiWeekFragment.weekViewModelOf(PaiWeekFragment.this).getDateRange().postValue(range);
            }

            @Override
            public Object invoke(Object value) {
                postWeekRange(((Number) value).intValue());
                return Unit.INSTANCE;
            }

            public RangeListener() {
                super(1);
            }
        }

        // Assigned before setupPager, so the call for the newest page inside it has a listener to
        // invoke.
        this.pageChangeListener = new RangeListener();
        this.getWeekViewModel().refreshRemoteData();
        setupPager();
    }

    public final void setupPager() {
        // Both ends are first moved to the start of their weeks by DateUtils2.startOfWeek.
        long timeStart = this.accountCreatedTime;
        long timeEnd = System.currentTimeMillis();
        long weekStartFirst = DateUtils2.startOfWeek(timeStart);
        long weekEndFirst = DateUtils2.startOfWeek(timeEnd);
        Calendar calendarYear = Calendar.getInstance();
        calendarYear.setTimeInMillis(weekStartFirst);
        Intrinsics.checkExpressionValueIsNotNull(calendarYear, "Calendar.getInstance().a\u2026Millis = weekStartFirst }");
        Date startDate = calendarYear.getTime();
        Calendar calendarYear1 = Calendar.getInstance();
        calendarYear1.setTimeInMillis(weekEndFirst);
        Intrinsics.checkExpressionValueIsNotNull(calendarYear1, "Calendar.getInstance().a\u2026llis = weekEndFirst\n    }");
        Date endDate = calendarYear1.getTime();
        Intrinsics.checkExpressionValueIsNotNull(startDate, "startDate");
        Intrinsics.checkExpressionValueIsNotNull(endDate, "endDate");

        // Number of calendar weeks touched between the two dates, counting a partial last week.
        Calendar startDayCalendar = Calendar.getInstance();
        startDayCalendar.setTime(startDate);
        // Maps Calendar's Sunday-first numbering onto 1 for Monday through 7 for Sunday.
        int startDayOfWeek = startDayCalendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (startDayOfWeek == 0) {
            startDayOfWeek = 7;
        }
        // The +1 counts both end days. For example, dayCount 15 with startDayOfWeek 1 gives
        // fullWeeks 2, and 15 % 7 + 1 = 2 is not above 7, so weekCount is 2 and the pager shows 3
        // pages.
        int dayCount = DayDiff.diffBetween(startDate, endDate) + 1;
        IntRef weekCount = new IntRef();
        int fullWeeks = weekCount.element = dayCount / 7;
        int extraWeek;
        // A positive remainder that runs past the seventh day adds a week. For a zero or negative
        // dayCount, / and % truncate toward zero, so the remainder is zero or negative and the
        // adjustment can only remove a week.
        if (dayCount > 0) {
            if (dayCount % 7 + startDayOfWeek > 7) {
                extraWeek = 1;
            } else {
                extraWeek = 0;
            }
        } else if (dayCount % 7 + startDayOfWeek < 1) {
            extraWeek = -1;
        } else {
            extraWeek = 0;
        }
        weekCount.element = fullWeeks + extraWeek;
        LogKt.log("PaiTimeDifferEx", new DiffLogMessage(weekCount));
        // Page positions run from 0, the creation week, to weekCount, the current week.
        int pageCount = weekCount.element + 1;
        // The view exists here because setupPager is called from onViewCreated; the cast expects
        // R.id.viewPager to be a ViewPager2.
        final ViewPager2 pager = (ViewPager2) this.findViewCached(R.id.viewPager);

        // Pages are managed by this fragment's child fragment manager and lifecycle.
        pager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                // The page position is used directly as the number of weeks after
                // accountCreatedTime.
                Pair range = weekRangeOf(PaiWeekFragment.this, position);

                return PaiWeekDetailFragment.Companion.newInstance(
                        ((Number) range.getFirst()).longValue(),
                        ((Number) range.getSecond()).longValue());
            }

            @Override
            public int getItemCount() {
                return pageCount;
            }
        });

        // Keeps one page on each side of the current one alive.
        pager.setOffscreenPageLimit(1);
        // Opens on the newest week with no scroll animation.
        pager.setCurrentItem(pageCount - 1, false);
        Function1<? super Integer, Unit> listener = this.pageChangeListener;
        if (listener != null) {
            // The callback is registered only afterwards, so this direct call is what publishes
            // the range of the opening page.
            listener.invoke(pageCount - 1);
        }

        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Reads the field at selection time, so a replaced listener takes effect.
                Function1<? super Integer, Unit> listener = PaiWeekFragment.this.getPageChangeListener();
                if (listener != null) {
                    listener.invoke(position);
                }
            }
        });
    }

    // Start and end millis of the week that lies the given number of weeks after account creation.
    public final Pair<Long, Long> getWeekRange(int weekIndex) {
        // weekIndex whole weeks are added to the creation
        // time.
        long time = InlineHelpers.addCalendarField("calendar", this.accountCreatedTime, Calendar.WEEK_OF_YEAR, weekIndex);
        // The start comes from DateUtils2, while the end below uses this calendar's own first day
        // of the week.
        long start = DateUtils2.startOfWeek(time);
        Calendar calendar = Calendar.getInstance();
        String country = InlineHelpers.getDefaultLocaleCountry("Locale.getDefault()", "Locale.getDefault().country");
        String english = Locale.ENGLISH.toString();
        Intrinsics.checkExpressionValueIsNotNull(english, "Locale.ENGLISH.toString()");
        // Case-sensitive check on the country string of the default locale; a match makes Sunday
        // the first day of the week, otherwise Monday.
        boolean firstSunday = StringsKt.contains(country, english, false);

        Intrinsics.checkExpressionValueIsNotNull(calendar, "calendar");
        calendar.setFirstDayOfWeek(firstSunday ? 1 : 2);
        calendar.setTimeInMillis(time);
        // With Sunday first this sets day 7, Saturday; with Monday first it sets 8, which the
        // lenient default Calendar resolves to the Sunday that closes that week.
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek() + 6);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        // The end is the last millisecond of that day, 23:59:59.999.
        long end = InlineHelpers.setFieldsAndGetMillis(calendar, Calendar.SECOND, 59, Calendar.MILLISECOND, 999);
        return new Pair<>(start, end);
    }

    public final Function1<Integer, Unit> getPageChangeListener() {
        return (Function1<Integer, Unit>) this.pageChangeListener;
    }

    /**
     * Both lazies are forced here rather than on first use, so Koin must be started and the view
     * model's selected date set before this fragment is constructed, including when the system
     * recreates it.
     */
    public PaiWeekFragment() {
        super(R.layout.fragment_pai_week);
        String simpleName = PaiWeekFragment.class.getSimpleName();
        Intrinsics.checkExpressionValueIsNotNull(simpleName, "PaiWeekFragment::class.java.simpleName");
        this.userRepos$delegate = LazyKt.lazy(new UserRepoLazy(this, (Qualifier) null, (Function0) null));
        this.weekViewModel$delegate = LazyKt.lazy(new WeekViewModelLazy(this, (Qualifier) null, (Function0) null));
        // The selected-date string, which the activity fills from its intent extra, is the key
        // passed to getCurrentUserInfoByUserId.
        HttpUserInfo userInfo = getUserRepos().getCurrentUserInfoByUserId(getWeekViewModel().getSelectedDate());
        // Fixed fallback start time when no user info is available
        this.accountCreatedTime = userInfo != null ? userInfo.getCreatedTime() : 946656000000L;
    }

    /**
     * These static accessors let the nested listener and adapter reach the view model and the week
     * ranges.
     */
    public static final PaiWeekViewModel weekViewModelOf(PaiWeekFragment fragment) {
        return fragment.getWeekViewModel();
    }

    public static final Pair weekRangeOf(PaiWeekFragment fragment, int weekIndex) {
        return fragment.getWeekRange(weekIndex);
    }
}
