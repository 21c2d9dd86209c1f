/*
 * Shows a routed, tabbed step screen for one user id taken from the launching intent, with tab
 * codes 16 to 19 (day, week, month and year, by their event names) plus a default fragment.
 * Selecting a tab records a count event and pushes the tab code and the fragment's current index
 * into the share and same-age comparison view models; a share tap posts the same pair as a share
 * request. The elapsed timer starts in onResume and reports in onPause. Lazy delegates build the
 * id, timer and view models on first use, and the companion builds launch intents carrying the id
 * and a source code.
 */
package com.normezo.step.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.chenenyu.router.annotation.Route;
import com.normezo.hmchartui.ui.CommonTabActivity;
import com.normezo.hmchartui.ui.CommonTabFragment;
import com.normezo.kwatchmanager.component.R;
import com.normezo.mifit.analytics.Analytics;
import com.normezo.mifit.analytics.builder.CountEventBuilder;
import com.normezo.step.viewmodel.CompareInSameAgeViewModel;
import com.normezo.step.viewmodel.ShareStepViewModel;
import com.normezo.view.basetitle.BaseTitleActivity;

import java.util.HashMap;

import unnamed.AppUtils;
import kotlin.LazyKt;
import unnamed.ChildStepDataSource;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ElapsedTimer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import unnamed.ServiceLocator;
import unnamed.TimeTabPosition;

@Route("step/StepInfoActivity")
public final class StepInfoActivity extends CommonTabActivity {

    /**
     * Indexed 0 userId, 1 activityTrackHelper, 2 shareViewModel, 3 compareInSameAgeViewModel,
     * matching the index each getter reads.
     */
    public static final KProperty[] $$delegatedProperties;

    /**
     * Each delegate computes its value on first use rather than at construction, so the intent is
     * read only once getChildUserId() is first called.
     */
    public final Lazy userId$delegate = LazyKt.lazy(new UserIdProvider());
    /**
     * Because the Lazy is per activity and the provider builds a new timer on each invoke, every
     * activity instance gets its own ElapsedTimer.
     */
    public final Lazy activityTrackHelper$delegate = LazyKt.lazy(ActivityTrackHelperProvider.INSTANCE);
    /**
     * Passing this as the lifecycle owner scopes the view model to this activity.
     */
    public final Lazy shareViewModel$delegate = LazyKt.lazy(new ShareStepViewModelProvider(this, null, null));
    public final Lazy compareInSameAgeViewModel$delegate = LazyKt.lazy(new CompareInSameAgeViewModelProvider(this, null, null));
    /**
     * Starts at 16, the code whose tab event is HEALTH_STEP_DAY_C; only onTabSelected changes it,
     * and only for codes 16 to 19.
     */
    public int selectedTab = 16;
    /**
     * Created on the first findCachedViewById call and maps view ids to views already looked up.
     */
    public HashMap viewCache;

    public static final Companion Companion = new Companion(null);
    /**
     * Intent extra key for the launch source code; the static block assigns the same value again.
     */
    public static String keyFrom = "keyFrom";

    static {
        // Property references backing the lazily delegated properties
        KProperty[] properties = new KProperty[4];
        properties[0] = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StepInfoActivity.class), "userId",
                "getUserId()Ljava/lang/String;");
        properties[1] = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StepInfoActivity.class), "activityTrackHelper",
                "getActivityTrackHelper()Lcom/normezo/mifit/analytics/helper/ActivityTrackHelper;");
        properties[2] = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StepInfoActivity.class), "shareViewModel",
                "getShareViewModel()Lcom/normezo/step/viewmodel/ShareStepViewModel;");
        properties[3] = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StepInfoActivity.class), "compareInSameAgeViewModel",
                "getCompareInSameAgeViewModel()Lcom/normezo/step/viewmodel/CompareInSameAgeViewModel;");
        $$delegatedProperties = properties;
        keyFrom = "keyFrom";
    }

    /** Reads the user id passed with the launching intent, falling back to an empty string. */
    private final class UserIdProvider extends Lambda<String> implements Function0<String> {
        public UserIdProvider() {
            super(0);
        }

        @Override
        public final String invoke() {
            // Lazy caches this result, so a later setIntent does not change the id the screen
            // uses.
            String stringExtra = StepInfoActivity.this.getIntent().getStringExtra("USER_ID");
            return stringExtra == null ? "" : stringExtra;
        }
    }

    public static final String getKeyFrom() {
        return keyFrom;
    }

    @Override
    public CommonTabFragment createFragment(int i) {
        // Every tab fragment gets the same user id together with its own tab code i.
        return StepTimeFragment.Companion.newInstance(getChildUserId(), i);
    }

    @Override
    public void onTabSelected(int i) {
        // Any code outside 16 to 19 leaves selectedTab unchanged and records no event, yet the
        // view model updates below still run with the previous tab.
        switch (i) {
            case 16:
                this.selectedTab = 16;
                AppUtils.recordIdentifiedEvent(new CountEventBuilder("HEALTH_STEP_DAY_C"));
                break;
            case 17:
                this.selectedTab = 17;
                AppUtils.recordIdentifiedEvent(new CountEventBuilder("HEALTH_STEP_WEEK_C"));
                break;
            case 18:
                this.selectedTab = 18;
                AppUtils.recordIdentifiedEvent(new CountEventBuilder("HEALTH_STEP_MONTH_C"));
                break;
            case 19:
                this.selectedTab = 19;
                AppUtils.recordIdentifiedEvent(new CountEventBuilder("HEALTH_STEP_YEAR_C"));
                break;
        }
        // A null or non-StepTimeFragment entry for the tab code skips the share update, since
        // instanceof is false for null.
        Fragment fragment = (Fragment) getFragments().get(this.selectedTab);
        if (fragment instanceof StepTimeFragment) {
            // Example: switching to tab 17 while its fragment reports index 2 posts
            // TimeTabPosition(17, 2).
            getShareViewModel().getSelectedTab().setValue(new TimeTabPosition(this.selectedTab, ((StepTimeFragment) fragment).getCurrentIndex()));
        }
        // The comparison view model gets the tab code even when the share update was skipped.
        getCompareInSameAgeViewModel().getSelectedTab().setValue(this.selectedTab);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A source code of 16, as set through createIntent, logs a notification-click event; a
        // missing extra reads as 0 and logs nothing.
        if (getIntent().getIntExtra(keyFrom, 0) == 16) {
            Analytics.event(this, "Performance_NotificationClickNum");
        }
        AppUtils.recordIdentifiedEvent(new CountEventBuilder("HEALTH_STEP_V"));
        // With a child step data source present, the screen first asks it to fetch the child's data.
        ChildStepDataSource childStepDataSource = ServiceLocator.getChildStepDataSource();
        if (childStepDataSource != null) {
            childStepDataSource.getChildStepData(getChildUserId());
        }
        // The title bar gets back and share buttons; the observer below then drives the share
        // button's visibility.
        setStyleDark(BaseTitleActivity.TitleStyle.BACK_AND_SHARE, -1, true);
        TextView titleTextView = getTitleTextView();
        Intrinsics.checkNotNullExpressionValue(titleTextView, "titleTextView");
        titleTextView.setText(getString(R.string.step_text_title));
        // Observing with this as owner ties delivery to the activity lifecycle, so updates stop
        // once it is destroyed.
        getShareViewModel().getShareVisibility().observe(this, new Observer<Integer>() {
            @Override
            public final void onChanged(Integer visibility) {
                ImageButton rightImage = rightImageButton;
                Intrinsics.checkNotNullExpressionValue(rightImage, "rightImage");
                Intrinsics.checkNotNullExpressionValue(visibility, "it");
                // The Integer is unboxed as a View visibility constant; a null value throws at the
                // not-null check above.
                rightImage.setVisibility(visibility);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with start in onResume, bracketing each period the screen spends in the
        // foreground.
        getActivityTrackHelper().reportElapsed();
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivityTrackHelper().start();
    }

    @Override
    public void onShareClicked(View view) {
        super.onShareClicked(view);
        // Uses the same lookup as onTabSelected; on a tab without a StepTimeFragment, a share tap
        // posts no request.
        Fragment fragment = (Fragment) getFragments().get(this.selectedTab);
        if (fragment instanceof StepTimeFragment) {
            getShareViewModel().getShareRequest().setValue(new TimeTabPosition(this.selectedTab, ((StepTimeFragment) fragment).getCurrentIndex()));
        }
    }

    @Override
    public Fragment createDefaultFragment() {
        // The default fragment receives only the user id, with no tab code.
        return StepNoSlideFragment.Companion.newInstance(getChildUserId());
    }

    @Override
    public String getTitleText() {
        String string = getString(R.string.step_text_title);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.step_text_title)");
        return string;
    }

    /**
     * Returns the selected tab code and its fragment's current index, or null when that fragment
     * is not a StepTimeFragment.
     */
    public final TimeTabPosition getCurrentTabState() {
        Fragment fragment = (Fragment) getFragments().get(this.selectedTab);
        if (fragment instanceof StepTimeFragment) {
            return new TimeTabPosition(this.selectedTab, ((StepTimeFragment) fragment).getCurrentIndex());
        }
        return null;
    }

    /**
     * Looks each id up once and caches it; a null from findViewById is stored too, but since get
     * then returns null, the next call searches again.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            View findViewById = findViewById(i);
            this.viewCache.put(i, findViewById);
            return findViewById;
        }
        return view;
    }

    /**
     * The first call builds the timer through ActivityTrackHelperProvider, and later calls return
     * that same instance.
     */
    public final ElapsedTimer getActivityTrackHelper() {
        Lazy lazy = this.activityTrackHelper$delegate;
        KProperty kProperty = $$delegatedProperties[1];
        return (ElapsedTimer) lazy.getValue();
    }

    public final CompareInSameAgeViewModel getCompareInSameAgeViewModel() {
        Lazy lazy = this.compareInSameAgeViewModel$delegate;
        KProperty kProperty = $$delegatedProperties[3];
        return (CompareInSameAgeViewModel) lazy.getValue();
    }

    public final ShareStepViewModel getShareViewModel() {
        Lazy lazy = this.shareViewModel$delegate;
        KProperty kProperty = $$delegatedProperties[2];
        return (ShareStepViewModel) lazy.getValue();
    }

    /**
     * Cached after the first read of the USER_ID extra, which UserIdProvider falls back to an
     * empty string for.
     */
    public final String getChildUserId() {
        Lazy lazy = this.userId$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (String) lazy.getValue();
    }

    public static final class Companion {
        public Companion() {
        }

        public final String getKeyFrom() {
            return StepInfoActivity.getKeyFrom();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Default-argument bridge: when bit 4 of the mask i2 is set, the source code i is replaced
         * by 0 before createIntent runs.
         */
        public static Intent createIntent$default(Companion companion, Context context, String str, int i, int i2, Object obj) {
            if ((i2 & 4) != 0) {
                i = 0;
            }
            return companion.createIntent(context, str, i);
        }

        /**
         * Throws if context or userId is null; the code goes under keyFrom and the id under
         * USER_ID, so createIntent(ctx, "a", 16) makes onCreate log the notification event.
         */
        public final Intent createIntent(Context context, String str, int i) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(str, "userId");
            Intent intent = new Intent(context, StepInfoActivity.class);
            intent.putExtra(StepInfoActivity.Companion.getKeyFrom(), i);
            intent.putExtra("USER_ID", str);
            return intent;
        }
    }
}
