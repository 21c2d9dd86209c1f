/*
 * Shows a pager of monthly resting heart rate charts for one user, whose id and age arrive as
 * intent extras set by the companion's start and are read lazily on first use. onCreate styles the
 * title bar, inflates the layout, builds the pager opened on its last page and sets the title from
 * the page shown. Each page selection goes through one listener that first rewrites the title for
 * that page's month and then logs an analytics event when the page is before the last. Views are
 * looked up once and kept in a map keyed by resource id.
 */
package com.normezo.heartrate.resting.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.normezo.kwatchmanager.component.R;
import com.normezo.mifit.analytics.Analytics;
import com.normezo.view.basetitle.BaseTitleActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import unnamed.CommonUtilsKt;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.ReflectionFactory;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Lazy;

public final class RestingHeartRateActivity extends BaseTitleActivity {
    /**
     * Maps view ids to views found by findViewCached; the map is created on the first lookup.
     */
    public HashMap viewCache;
    public static final RestingHeartRateActivity.Companion COMPANION = new RestingHeartRateActivity.Companion((DefaultConstructorMarker)null);
    /**
     * Reads EXTRA_USER_ID from the launching intent on first access only, so later changes to the
     * intent are not seen.
     */
    public final Lazy userIdLazy$delegate;
    public final ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Reads EXTRA_USER_AGE once; gives 0 when the extra is absent.
     */
    public final Lazy userAgeLazy$delegate;
    /**
     * Index 0 describes extraUserId and index 1 extraUserAge, both filled by the static
     * initializer.
     */
    public static final KProperty[] PROPERTIES;

    public RestingHeartRateActivity() {
        final class UserIdInitializer extends Lambda<String> implements Function0<String> {
            @Override
            public final String invoke() {
                return RestingHeartRateActivity.this.getIntent().getStringExtra("EXTRA_USER_ID");
            }

            public UserIdInitializer() {
                super(0);
            }
        }
        this.userIdLazy$delegate = LazyKt.lazy(new UserIdInitializer());
        final class UserAgeInitializer extends Lambda implements Function0 {
            public final int readUserAge() {
                return RestingHeartRateActivity.this.getIntent().getIntExtra("EXTRA_USER_AGE", 0);
            }

            @Override
            public Object invoke() {
                return readUserAge();
            }

            public UserAgeInitializer() {
                super(0);
            }
        }
        this.userAgeLazy$delegate = LazyKt.lazy(new UserAgeInitializer());
        // Kept as one instance so onDestroy removes the same object that setupPager added.
        this.pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The title is refreshed before tracking; both read the pager's state.
                RestingHeartRateActivity.refreshTitle(RestingHeartRateActivity.this);
                RestingHeartRateActivity.handlePageSelected(RestingHeartRateActivity.this, position);
            }
        };
    }

    public View findViewCached(int resId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A null from findViewById is stored too, but because get then yields null the lookup is
        // simply repeated on the next call.
        View result = (View)this.viewCache.get(resId);
        if (result == null) {
            result = this.findViewById(resId);
            this.viewCache.put(resId, result);
        }
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The background color is resolved only on the Hollywood platform; elsewhere -1 is passed
        // on as is.
        int bgColorResId = CommonUtilsKt.isHollywoodPlatform() ? ContextCompat.getColor(this, R.color.heart_rate_hol_activity_bg) : -1;
        this.setStyleDark(BaseTitleActivity.TitleStyle.BACK_AND_TITLE, bgColorResId, true);
        TextView titleView = this.getTitleTextView();
        titleView.setText(this.getString(R.string.heart_rate_rest_in_this_month));
        // The Hollywood platform gets a bold 18sp title; other platforms take size and color from
        // resources.
        if (CommonUtilsKt.isHollywoodPlatform()) {
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            titleView.setTextColor(-16777216);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
        } else {
            // getDimension already returns pixels.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleView.getResources().getDimension(R.dimen.heart_rate_size_17dp));
            titleView.setTextColor(ContextCompat.getColor(this, R.color.heart_rate_color333));
        }

        // setupPager and updateTitle both look up view_pager, so they must run after the layout is
        // set.
        this.setContentView(R.layout.heart_rate_activity_resting);
        this.setupPager();
        // Needed because setupPager picks the starting page before adding the listener, so
        // onPageSelected does not fire for it.
        this.updateTitle();
    }

    @Override
    public void onDestroy() {
        // After super.onDestroy the listener is detached from the pager found through the view
        // cache.
        super.onDestroy();
        ((ViewPager)this.findViewCached(R.id.view_pager)).removeOnPageChangeListener(this.pageChangeListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Logged on every start, including each return to the foreground.
        Analytics.event(this, "Chart_RestingHeart");
    }

    /**
     * Returns the id from the lazy delegate; null if the activity was launched without
     * EXTRA_USER_ID.
     */
    public final String getExtraUserId() {
        Lazy lazy = this.userIdLazy$delegate;
        KProperty property = PROPERTIES[0];
        return (String)lazy.getValue();
    }

    public final int getExtraUserAge() {
        Lazy lazy = this.userAgeLazy$delegate;
        KProperty property = PROPERTIES[1];
        // The lazy holds a boxed value, unboxed here through Number.
        return ((Number)lazy.getValue()).intValue();
    }

    public final void setupPager() {
        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        RestingHeartRateActivity.RestingHeartPagerAdapter adapter = new RestingHeartRateActivity.RestingHeartPagerAdapter(supportFragmentManager);
        ViewPager pager = (ViewPager)this.findViewCached(R.id.view_pager);
        Intrinsics.checkNotNullExpressionValue(pager, "this");
        pager.setAdapter((PagerAdapter)adapter);
        // Opens on the last index; with 12 pages that is page 11.
        pager.setCurrentItem(adapter.getCount() - 1);
        pager.addOnPageChangeListener(this.pageChangeListener);
    }

    public final void updateTitle() {
        ViewPager pager = (ViewPager)this.findViewCached(R.id.view_pager);
        Intrinsics.checkNotNullExpressionValue(pager, "view_pager");
        // Month for the current page, as HrRestingChartFragment maps page indices to calendars.
        Calendar selectedCal = HrRestingChartFragment.getCalendarForPage(pager.getCurrentItem());
        Calendar now = Calendar.getInstance();
        String title = null;
        // YEAR and MONTH are both compared so the same month of another year
        // gets a dated title.
        if (selectedCal.get(Calendar.YEAR) == now.get(Calendar.YEAR) && selectedCal.get(Calendar.MONTH) == now.get(Calendar.MONTH)) {
            title = this.getString(R.string.heart_rate_rest_in_this_month);
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.heart_rate_rest_in_this_month)");
        } else {
            Intrinsics.checkNotNullExpressionValue(selectedCal, "selectedCal");
            Date date = selectedCal.getTime();
            // Otherwise the month is formatted with the localized year-month pattern in the
            // default locale and then placed into heart_rate_rest_format.
            String datePattern = this.getString(R.string.date_yM_unit_pattern);
            SimpleDateFormat sdf = new SimpleDateFormat(datePattern, Locale.getDefault());
            String formattedDate = sdf.format(date);
            Intrinsics.checkNotNullExpressionValue(formattedDate, "TimeUtils.formatDate_no_d(this, selectedCal.time)");
            String datePattern2 = this.getString(R.string.heart_rate_rest_format, formattedDate);
            Intrinsics.checkNotNullExpressionValue(datePattern2, "getString(R.string.heart_rate_rest_format, date)");
            title = datePattern2;
        }

        TextView htv_title = this.getTitleTextView();
        Intrinsics.checkNotNullExpressionValue(htv_title, "titleTextView");
        // Let the title grow to exactly the length of the new text
        InputFilter[] filters = new InputFilter[]{(InputFilter)(new InputFilter.LengthFilter(title.length()))};
        htv_title.setFilters(filters);
        this.setTitle(title);
    }

    // Reports a view of any page before the last (current month) one
    public final void trackMonthAgoView(int position) {
        ViewPager pager = (ViewPager)this.findViewCached(R.id.view_pager);
        Intrinsics.checkNotNullExpressionValue(pager, "view_pager");
        PagerAdapter adapter = pager.getAdapter();
        // With no adapter the count is taken as 0, making lastIndex -1 so no position qualifies;
        // with 12 pages lastIndex is 11, so position 10 logs and position 11 does not.
        int lastIndex = adapter != null ? adapter.getCount() : 0;
        --lastIndex;
        if (position < lastIndex) {
            Analytics.event(this, "Chart_ViewMonthAgoRestingHeart");
        }

    }

    /**
     * Static bridges that let the adapter and the listener reach the instance getters and methods.
     */
    public static final String getUserIdOf(RestingHeartRateActivity activity) {
        return activity.getExtraUserId();
    }

    public static final int getUserAgeOf(RestingHeartRateActivity activity) {
        return activity.getExtraUserAge();
    }

    public static final void handlePageSelected(RestingHeartRateActivity activity, int position) {
        activity.trackMonthAgoView(position);
    }

    public static final void refreshTitle(RestingHeartRateActivity activity) {
        activity.updateTitle();
    }

    static {
        // Order must match the indices read in getExtraUserId and getExtraUserAge.
        KProperty[] properties = new KProperty[2];
        PropertyReference1Impl userIdProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RestingHeartRateActivity.class), "extraUserId", "getExtraUserId()Ljava/lang/String;");
        ReflectionFactory factory = unnamed.Reflection.factory;
        // Class initialization fails with NullPointerException if the factory is null.
        Objects.requireNonNull(factory);
        properties[0] = userIdProperty;
        PropertyReference1Impl userAgeProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RestingHeartRateActivity.class), "extraUserAge", "getExtraUserAge()I");
        Objects.requireNonNull(factory);
        properties[1] = userAgeProperty;
        PROPERTIES = properties;
    }

    /** The companion's start as a static, the form its Kotlin caller uses. */
    public static void start(Context context, String userId, int userAge) {
        COMPANION.start(context, userId, userAge);
    }

    public static final class Companion {
        /**
         * Packs the two extras the lazy initializers read back; a null context or userId makes the
         * checks throw before any intent is built.
         */
        public final void start(Context context, String userId, int userAge) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(userId, "userId");
            Intent it = new Intent(context, RestingHeartRateActivity.class);
            it.putExtra("EXTRA_USER_ID", userId);
            it.putExtra("EXTRA_USER_AGE", userAge);
            context.startActivity(it);
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * The page count is fixed when the adapter is built, from
     * HrRestingChartFragment.getMonthOffset.
     */
    public final class RestingHeartPagerAdapter extends FragmentPagerAdapter {
        public int pageCount = HrRestingChartFragment.getMonthOffset();

        @Override
        public int getCount() {
            return this.pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page fragment gets its position plus the launch extras, which the lazies supply
            // on their first call.
            HrRestingChartFragment fragment = HrRestingChartFragment.newInstance(position, RestingHeartRateActivity.getUserIdOf(RestingHeartRateActivity.this), RestingHeartRateActivity.getUserAgeOf(RestingHeartRateActivity.this));
            Intrinsics.checkNotNullExpressionValue(fragment, "HrRestingChartFragment.n…xtraUserId, extraUserAge)");
            return (Fragment)fragment;
        }

        public RestingHeartPagerAdapter(FragmentManager fm) {
            super(fm);
            Intrinsics.checkNotNullParameter(fm, "fm");
        }
    }
}
