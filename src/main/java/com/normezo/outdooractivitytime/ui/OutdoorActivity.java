/*
 * Tabbed screen showing one user's outdoor activity time: the user id comes from the launching
 * intent, each date-type tab gets an OutdoorActivityTimeFragment, and the default area gets a
 * NoSlideFragment. On creation it asks OutdoorActivityViewModel to fetch that user's data and
 * records a view event, and each selected tab is pushed into CompareInSameAgeViewModel. An
 * ElapsedTimer is started on resume and reports on pause, so each visible stretch is timed as one
 * page duration. The view models, the timer and the user id are built lazily on first use.
 */
package com.normezo.outdooractivitytime.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.normezo.hmchartui.ui.CommonTabActivity;
import com.normezo.hmchartui.ui.CommonTabFragment;
import com.normezo.kwatchmanager.component.R;
import com.normezo.mifit.analytics.Analytics;
import com.normezo.mifit.analytics.builder.CountEventBuilder;
import com.normezo.outdooractivitytime.model.TimeIndex;
import com.normezo.outdooractivitytime.viewmodel.CompareInSameAgeViewModel;
import com.normezo.outdooractivitytime.viewmodel.OutdoorActivityViewModel;

import java.util.HashMap;
import java.util.Objects;

import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ElapsedTimer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.ReflectionFactory;

public final class OutdoorActivity extends CommonTabActivity {

    public static final KProperty[] $$delegatedProperties;
    public static final Companion companion;

    // Metadata of the lazily delegated properties, indexed by the getters below.
    static {
        KProperty[] properties = new KProperty[4];
        PropertyReference1Impl userIdProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OutdoorActivity.class), "userId", "getUserId()Ljava/lang/String;");
        ReflectionFactory factory = unnamed.Reflection.factory;
        Objects.requireNonNull(factory);
        properties[0] = userIdProperty;
        PropertyReference1Impl compareProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OutdoorActivity.class), "compareInSameAgeViewModel",
                "getCompareInSameAgeViewModel()Lcom/normezo/outdooractivitytime/viewmodel/CompareInSameAgeViewModel;");
        Objects.requireNonNull(factory);
        properties[1] = compareProperty;
        PropertyReference1Impl trackHelperProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OutdoorActivity.class), "activityTrackHelper",
                "getActivityTrackHelper()Lcom/normezo/mifit/analytics/helper/ActivityTrackHelper;");
        Objects.requireNonNull(factory);
        properties[2] = trackHelperProperty;
        PropertyReference0Impl viewModelProperty = new PropertyReference0Impl(Reflection.getOrCreateKotlinClass(OutdoorActivity.class), "viewModel", "<v#0>");
        Objects.requireNonNull(factory);
        properties[3] = viewModelProperty;
        $$delegatedProperties = properties;
        companion = new Companion(null);
    }

    /**
     * Read from the launching intent's USER_ID extra on first access; a missing intent or extra
     * gives the empty string.
     */
    public final Lazy userId$delegate = LazyKt.lazy(new UserIdProducer());
    /**
     * Last tab passed to onTabSelected, used both as a date type and as the key into getFragments;
     * it starts at 16, the value OutdoorActivityTimeFragment treats as the day view.
     */
    public int selectedTab = 16;
    public final Lazy compareInSameAgeViewModel$delegate = LazyKt.lazy(new CompareInSameAgeViewModelProvider(this, null, null));
    public final Lazy activityTrackHelper$delegate = LazyKt.lazy(ActivityTrackHelperProvider.INSTANCE);
    public HashMap viewCache10;

    public final String getChildUserId() {
        Lazy delegate = this.userId$delegate;
        KProperty property = $$delegatedProperties[0];
        return (String) delegate.getValue();
    }

    @Override
    public CommonTabFragment createFragment(int dateType) {
        return OutdoorActivityTimeFragment.factory.newInstance(this.getChildUserId(), dateType);
    }

    @Override
    public void onTabSelected(int tab) {
        super.onTabSelected(tab);
        this.selectedTab = tab;
        // Publishes the tab through the view model's index LiveData, so anything observing it
        // follows the user's tab choice.
        this.getCompareInSameAgeViewModel().getIndexLiveData().setValue(this.selectedTab);
    }

    public final CompareInSameAgeViewModel getCompareInSameAgeViewModel() {
        Lazy delegate = this.compareInSameAgeViewModel$delegate;
        KProperty property = $$delegatedProperties[1];
        return (CompareInSameAgeViewModel) delegate.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This lazy is local and read at once, so the view model is obtained right here on every
        // onCreate, with the activity as its owner, and asked to fetch data for the intent's user
        // id.
        Lazy viewModelLazy = LazyKt.lazy(new OutdoorActivityViewModelProvider(this, null, null));
        KProperty property = $$delegatedProperties[3];
        ((OutdoorActivityViewModel) viewModelLazy.getValue()).fetchData(this.getChildUserId());
        // Counts one view of this screen under HEALTH_OUTSIDE_V each time the activity is created,
        // including re-creation after a configuration change.
        Analytics.recordEvent(new CountEventBuilder("HEALTH_OUTSIDE_V"));
    }

    public final ElapsedTimer getActivityTrackHelper() {
        Lazy delegate = this.activityTrackHelper$delegate;
        KProperty property = $$delegatedProperties[2];
        return (ElapsedTimer) delegate.getValue();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with start in onResume, so each foreground stretch is timed and reported through
        // the function given to the timer, PageDurationReporter.
        this.getActivityTrackHelper().reportElapsed();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.getActivityTrackHelper().start();
    }

    @Override
    public Fragment createDefaultFragment() {
        return NoSlideFragment.factory.newInstance(this.getChildUserId());
    }

    @Override
    public String getTitleText() {
        String title = this.getString(R.string.outdoor_activity_time);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.outdoor_activity_time)");
        return title;
    }

    public final TimeIndex getCurrentTimeIndex() {
        // The fragment is looked up with the tab value itself as the key; a null entry or anything
        // that is not a CommonTabFragment yields null, otherwise the tab is paired with that
        // fragment's current page position, e.g. tab 17 at position 3 gives TimeIndex(17, 3).
        Fragment fragment = (Fragment) this.getFragments().get(selectedTab);
        TimeIndex timeIndex;
        if (fragment instanceof CommonTabFragment) {
            int position = ((CommonTabFragment) fragment).getCurrentPosition();
            timeIndex = new TimeIndex(selectedTab, position);
        } else {
            timeIndex = null;
        }

        return timeIndex;
    }

    /**
     * Memoizes findViewById per id; a null result is stored but reads back as null, so that id is
     * looked up again on the next call.
     */
    public View findCachedViewById(int i) {
        if (viewCache10 == null) {
            viewCache10 = new HashMap();
        }

        View view = (View) viewCache10.get(i);
        if (view == null) {
            view = this.findViewById(i);
            this.viewCache10.put(i, view);
        }
        return view;
    }


    final class UserIdProducer extends Lambda<String> implements Function0<String> {
        @Override
        public final String invoke() {
            // The intent is read only when the lazy first runs, so the id stays fixed for the
            // activity's lifetime even if setIntent is called later.
            Intent intent = OutdoorActivity.this.getIntent();
            if (intent != null) {
                String userId = intent.getStringExtra("USER_ID");
                if (userId != null) {
                    return userId;
                }
            }

            return "";
        }

        UserIdProducer() {
            super(0);
        }
    }

    public static final class Companion {
        /**
         * 启动界面
         */
        public final void start(Context context, String userId) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(userId, "userId");
            // The id travels as the USER_ID extra that UserIdProducer reads back.
            Intent intent = new Intent(context, OutdoorActivity.class);
            intent.putExtra("USER_ID", userId);
            context.startActivity(intent);
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

    public OutdoorActivity() {
    }
}
