/*
 * Hosts the heart-rate screen. Four tab fragments, for day, week, month and year, are keyed by the
 * range codes 16 to 19 in one SparseArray and stacked in one container, with only the selected one
 * shown. onCreate styles the title, then calls initUser, updateSyncTime and setupTabs in that
 * order. A tab change updates selectedRange, swaps the visible fragment and publishes the range
 * and page index through the shared view model. The user is built lazily from the intent extras
 * that Companion.start writes, and both view models are created lazily against this activity's
 * ViewModelStore.
 */
package com.normezo.heartrate.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelLazy;

import com.chenenyu.router.annotation.Route;
import com.normezo.heartrate.model.UserOfHeartRate;
import com.normezo.heartrate.viewmodel.ShareHeartRateViewModel;
import com.normezo.heartrate.viewmodel.UserInfoViewModel;
import com.normezo.kwatchmanager.component.R;
import com.normezo.mifit.analytics.Analytics;
import com.normezo.mifit.analytics.builder.CountEventBuilder;
import com.normezo.view.basetitle.BaseTitleActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import kotlin.LazyKt;
import unnamed.CommonUtilsKt;
import unnamed.DateSelection;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ElapsedTimer;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;
import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import unnamed.TimeUtils;

/**
 * Registers the activity under this path so the router can open it by string.
 */
@Route("activity/HeartRateActivity")
public final class HeartRateActivity extends BaseTitleActivity {
    /**
     * Reflective references to the four lazily delegated properties, filled in the static block in
     * the order share view model, user info view model, current user and tracker.
     */
    public static final KProperty[] delegatedProperties;
    public static final Companion Companion = new Companion(null);
    /**
     * Bundle keys written by Companion.buildExtras; the currentUser lazy reads the same strings as
     * literals, so changing one without the other loses the extras.
     */
    private static final String EXTRA_USER_ID = "extra_user_id";
    private static final String EXTRA_USER_REGISTER_TIME = "extra_user_register_time";
    private static final String EXTRA_USER_AGE = "extra_user_age";
    /**
     * Range codes serve both as SparseArray keys and, through String.valueOf, as fragment tags, so
     * the week tab is tagged "17"; changing them orphans fragments restored under the old tags.
     */
    static final int TYPE_DAY = 16;
    static final int TYPE_WEEK = 17;
    static final int TYPE_MONTH = 18;
    static final int TYPE_YEAR = 19;


    /**
     * Range of the visible tab. It starts at TYPE_DAY to match the fragment that setupTabs shows
     * first, and only the tab listener changes it.
     */
    public int selectedRange = TYPE_DAY;
    /**
     * 本地缓存viewId对应的View实例对象
     */
    public HashMap viewCache;

    /**
     * Tab fragments keyed by range code. setupTabs fills all four before any transaction reads the
     * map, and addFragments and selectFragment walk it in key order.
     */
    public final SparseArray<Fragment> fragments = new SparseArray<>();

    /**
     * Created on first get from this activity's store and default factory, as wired in the
     * constructor.
     */
    public final Lazy shareViewModelDelegate;

    public final Lazy userInfoViewModelDelegate;
    /**
     * Built once, on first get, from the launch intent's extras.
     */
    public final Lazy currentUserDelegate;

    /**
     * 页面埋点辅助对象，非 isHollywoodPlatform() 时为 null
     */
    public final Lazy trackerDelegate = LazyKt.lazy(TrackerProvider.INSTANCE);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.heart_rate_activity_heart_rate);
        int bgColor = -1;
        if (CommonUtilsKt.isHollywoodPlatform()) {
            bgColor = ContextCompat.getColor(this, R.color.heart_rate_hol_activity_bg);
        }

        setStyleDark(BaseTitleActivity.TitleStyle.BACK_AND_SHARE, bgColor, true);
        TextView textView = getTitleTextView();
        textView.setText(getString(R.string.heart_rate_name));
        if (CommonUtilsKt.isHollywoodPlatform()) {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setTextColor(Color.BLACK);
            // The Hollywood title uses 18sp, which scales with the user's font-size setting.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else {
            // getDimension already returns pixels, so the
            // size is not scaled a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getResources().getDimension(R.dimen.heart_rate_size_17dp));
            textView.setTextColor(ContextCompat.getColor(this, R.color.heart_rate_color333));
        }

        // initUser publishes the user to the view model before setupTabs commits the tab
        // fragments.
        initUser();
        updateSyncTime();
        setupTabs();
        //隐藏右侧按钮
        ImageButton rightImage = showRightImageButton();
        rightImage.setVisibility(View.GONE);

        // Recorded on every onCreate, so it is recorded again after each recreation.
        if (CommonUtilsKt.isHollywoodPlatform()) {
            Analytics.recordEvent(new CountEventBuilder("DETAIL_HEART_RATE_V")
                    .setRealTimeRecord(true));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with start in onResume, so each resume-to-pause span is reported; on other
        // platforms the tracker is null and nothing happens.
        ElapsedTimer tracker = getActivityTracker();
        if (tracker != null) {
            tracker.reportElapsed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ElapsedTimer tracker = getActivityTracker();
        if (tracker != null) {
            tracker.start();
        }
    }

    /**
     * Shows only the given tab's fragment and hides the rest in a new transaction; commit
     * schedules the change rather than running it at once.
     */
    public final void commitTab(int type) {
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        selectFragment(transaction, type).commit();
    }

    /**
     * Publishes the intent-derived user with setValue, which must run on the main thread, then
     * hands the same user to TimeUtils.saveHeartRate.
     */
    public final void initUser() {
        getUserInfoViewModel().getUserInfoLiveData().setValue(getCurrentUser());
        UserOfHeartRate user = getCurrentUser();
        if (user == null) {
            throw new NullPointerException();
        }
        TimeUtils.saveHeartRate(user);
    }

    /**
     * Clears first, then reuses tab fragments the fragment manager restored and builds the rest.
     * The listener must set selectedRange before it reads the selected fragment back.
     */
    public final void setupTabs() {
        // Clearing first makes a repeat call rebuild the map instead of mixing old and new
        // entries.
        fragments.clear();
        // After a recreation the fragment manager already holds fragments tagged "16" to "19";
        // reusing them avoids a second copy in the container.
        fragments.put(TYPE_DAY, restoredOrNew(TYPE_DAY));
        fragments.put(TYPE_WEEK, restoredOrNew(TYPE_WEEK));
        fragments.put(TYPE_MONTH, restoredOrNew(TYPE_MONTH));
        fragments.put(TYPE_YEAR, restoredOrNew(TYPE_YEAR));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // addFragments skips fragments that are already added, and selectFragment shows TYPE_DAY
        // and hides the others, all in one commit.
        selectFragment(addFragments(transaction), TYPE_DAY).commit();

        RadioGroup radioGroup = (RadioGroup) findCachedView(R.id.tab_group);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // An id outside the four tabs changes nothing here, so the code below republishes
                // the previous range.
                if (checkedId == R.id.tab_day) {
                    HeartRateActivity.setSelectedRangeOf(HeartRateActivity.this, TYPE_DAY);
                    HeartRateActivity.commitTabOf(HeartRateActivity.this, TYPE_DAY);
                } else if (checkedId == R.id.tab_week) {
                    HeartRateActivity.setSelectedRangeOf(HeartRateActivity.this, TYPE_WEEK);
                    HeartRateActivity.commitTabOf(HeartRateActivity.this, TYPE_WEEK);
                } else if (checkedId == R.id.tab_month) {
                    HeartRateActivity.setSelectedRangeOf(HeartRateActivity.this, TYPE_MONTH);
                    HeartRateActivity.commitTabOf(HeartRateActivity.this, TYPE_MONTH);
                } else if (checkedId == R.id.tab_year) {
                    HeartRateActivity.setSelectedRangeOf(HeartRateActivity.this, TYPE_YEAR);
                    HeartRateActivity.commitTabOf(HeartRateActivity.this, TYPE_YEAR);
                }
                // Reads through selectedRange, which was set just above, so the published
                // selection matches the tab just shown; checking tab_month, for example, yields
                // DateSelection(18, that fragment's page index).
                Fragment fragment = (Fragment) HeartRateActivity.getFragmentsOf(HeartRateActivity.this)
                        .get(HeartRateActivity.getSelectedRangeOf(HeartRateActivity.this));
                // Fragments that are not DateContainerFragment publish nothing.
                if (fragment instanceof DateContainerFragment) {
                    int pos = ((DateContainerFragment) fragment).getCurrentPageIndex();
                    HeartRateActivity.getShareViewModelOf(HeartRateActivity.this).getShareLiveData()
                            .setValue(new DateSelection(HeartRateActivity.getSelectedRangeOf(HeartRateActivity.this), pos));
                }
            }
        });
    }

    /**
     * Looks up by the tag that addFragments uses; a miss creates a new DateContainerFragment for
     * that range.
     */
    private Fragment restoredOrNew(int type) {
        Fragment restored = getSupportFragmentManager().findFragmentByTag(String.valueOf(type));
        return restored != null ? restored : DateContainerFragment.Companion.newInstance(type);
    }

    /**
     * Shows the last sync time from the platform config in the subtitle; with no sync time the
     * subtitle is left untouched.
     */
    public final void updateSyncTime() {
        Calendar calendar = CommonUtilsKt.getPlatformConfig().getSyncTime();
        if (calendar != null) {
            Calendar current = Calendar.getInstance();
            int curYear = current.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based; the +1 does no harm because months are only compared
            // with each other.
            int curMonth = current.get(Calendar.MONTH) + 1;
            int curDay = current.get(Calendar.DATE);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DATE);
            // A sync time in a later year than now leaves the subtitle unchanged.
            if (year > curYear) {
                return;
            }
            String sysDatetime;
            // An earlier year shows the full date from the yMd pattern plus TimeUtils.formatDate,
            // joined by date_time_format_one; a sync last December viewed in January takes this
            // branch.
            if (year < curYear) {
                Context context = getApplicationContext();
                long time = (calendar.getTime()).getTime();
                sysDatetime = context.getString(R.string.date_time_format_one, new Object[]{new SimpleDateFormat(context.getString(R.string.date_yMd_unit_pattern), Locale.getDefault()).format(new Date(time)), TimeUtils.formatDate(context, new Date(time))});
            } else {
                long time = calendar.getTimeInMillis();
                // Same year, month and day means today, so only TimeUtils.formatDate is used; any
                // other day this year goes through formatDateTime with false.
                if (month == curMonth && day == curDay) {
                    sysDatetime = TimeUtils.formatDate(getApplicationContext(), new Date(time));
                } else {
                    sysDatetime = TimeUtils.formatDateTime(getApplicationContext(), new Date(time), false);
                }
            }
            String syncTime = getString(R.string.heart_rate_sync_time, new Object[]{sysDatetime});
            TextView subTitleTextView = getSubtitleTextView();
            // Caps the subtitle's input length at exactly this string's length.
            subTitleTextView.setFilters(new InputFilter[]{(InputFilter) new InputFilter.LengthFilter(syncTime.length())});
            // In ARGB, #99000000 is black with 0x99 alpha, so it is semi-transparent.
            getSubtitleTextView().setTextColor(Color.parseColor("#99000000"));
            View subTitleTextView2 = getSubtitleTextView();
            subTitleTextView2.setVisibility(View.VISIBLE);
            setSubtitleText(syncTime);
        }
    }

    /**
     * Adds each fragment not yet added to dataContainer, tagged with its range code, so restored
     * fragments are not added twice; returns the same transaction for chaining.
     */
    public final FragmentTransaction addFragments(FragmentTransaction transaction) {
        int size = fragments.size();
        for (int i = 0; i < size; i++) {
            int key = this.fragments.keyAt(i);
            Fragment value = this.fragments.valueAt(i);
            if (!value.isAdded()) {
                transaction.add(R.id.dataContainer, value, String.valueOf(key));
            }
        }
        return transaction;
    }

    /**
     * Shows the fragment whose key equals selected and hides every other one; a value that is not
     * one of the keys hides all four.
     */
    public final FragmentTransaction selectFragment(FragmentTransaction transaction, int selected) {
        int size = fragments.size();
        for (int i = 0; i < size; i++) {
            int key = fragments.keyAt(i);
            Fragment value = fragments.valueAt(i);
            if (key != selected) {
                transaction.hide(value);
            } else {
                transaction.show(value);
            }
        }
        return transaction;
    }

    
    /**
     * Looks up a view by id once and reuses it; a null result is stored, but because get then
     * returns null it is looked up again on the next call.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), view2);
        return view2;
    }

    /**
     * Null when TrackerProvider yields no timer, so callers must check.
     */
    public final ElapsedTimer getActivityTracker() {
        return (ElapsedTimer) this.trackerDelegate.getValue();
    }

    public final UserOfHeartRate getCurrentUser() {
        return (UserOfHeartRate) this.currentUserDelegate.getValue();
    }

    public final ShareHeartRateViewModel getShareViewModel() {
        return (ShareHeartRateViewModel) this.shareViewModelDelegate.getValue();
    }

    public final UserInfoViewModel getUserInfoViewModel() {
        return (UserInfoViewModel) this.userInfoViewModelDelegate.getValue();
    }

    /**
     * Launch helper: start copies the user's id, register time and age into intent extras, which
     * the currentUser lazy reads back.
     */
    public static final class Companion {
        public final Bundle buildExtras(String userId, long registerTime, int age) {
            Bundle bundle = new Bundle();
            bundle.putString(EXTRA_USER_ID, userId);
            bundle.putLong(EXTRA_USER_REGISTER_TIME, registerTime);
            bundle.putInt(EXTRA_USER_AGE, age);
            return bundle;
        }

        public Companion() {
        }

        /**
         * The marker constructor only forwards to the no-argument one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void start(Context context, UserOfHeartRate currentUser) {
            Intent intent = new Intent(context, HeartRateActivity.class);
            intent.putExtras(HeartRateActivity.Companion.buildExtras(currentUser.getUserId(), currentUser.getRegisterTime(), currentUser.getUserAge()));
            context.startActivity(intent);
        }
    }

    static  {
        // Each reference names a delegated property and its getter signature; all are collected in
        // delegatedProperties.
        PropertyReference1Impl shareViewModelProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HeartRateActivity.class), "shareViewModel", "getShareViewModel()Lcom/normezo/heartrate/viewmodel/ShareHeartRateViewModel;");
        PropertyReference1Impl userInfoViewModelProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HeartRateActivity.class), "userInfoViewModel", "getUserInfoViewModel()Lcom/normezo/heartrate/viewmodel/UserInfoViewModel;");
        PropertyReference1Impl currentUserProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HeartRateActivity.class), "currentUser", "getCurrentUser()Lcom/normezo/heartrate/model/UserOfHeartRate;");
        PropertyReference1Impl activityTrackHelperProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HeartRateActivity.class), "activityTrackHelper", "getActivityTrackHelper()Lcom/normezo/mifit/analytics/helper/ActivityTrackHelper;");
        delegatedProperties = new KProperty[]{shareViewModelProperty, userInfoViewModelProperty, currentUserProperty, activityTrackHelperProperty};
    }

    /**
     * Only wires the lazy delegates; the view models and the user are built on first get, when the
     * activity can supply its store and intent.
     */
    public HeartRateActivity() {
        ShareViewModelFactory factory = new ShareViewModelFactory(this);
        // ViewModelLazy calls the store and factory lambdas only on first get, so any caller using
        // this activity's store for the same class gets the same instance.
        this.shareViewModelDelegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ShareHeartRateViewModel.class), new ShareViewModelStore(this), factory);
        UserInfoViewModelFactory userInfoViewModelFactory = new UserInfoViewModelFactory(this);
        this.userInfoViewModelDelegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(UserInfoViewModel.class), new UserInfoViewModelStore(this), userInfoViewModelFactory);
        this.currentUserDelegate = LazyKt.lazy(new Function0<UserOfHeartRate>() {

            @Override
            public final UserOfHeartRate invoke() {
                Intent intent = HeartRateActivity.this.getIntent();
                Bundle extras = intent.getExtras();
                // Missing extras give an empty user id, a register time of
                // TimeUtils.millisToSeconds(now), and age 0.
                String string = extras != null ? extras.getString("extra_user_id") : null;
                if (string == null) {
                    string = "";
                }
                // A bundle that lacks a key also falls back, to the current time in seconds for
                // the register time and to 0 for the age.
                long registerTime = extras != null ? extras.getLong("extra_user_register_time", TimeUtils.millisToSeconds(System.currentTimeMillis())) : TimeUtils.millisToSeconds(System.currentTimeMillis());
                return new UserOfHeartRate(string, registerTime, extras != null ? extras.getInt("extra_user_age", 0) : 0);
            }
        });
    }

    /**
     * Static accessors that the anonymous tab listener uses to reach the activity's fields and
     * methods.
     */
    public static final SparseArray getFragmentsOf(HeartRateActivity activity) {
        return activity.fragments;
    }

    public static final ShareHeartRateViewModel getShareViewModelOf(HeartRateActivity activity) {
        return activity.getShareViewModel();
    }

    public static final void commitTabOf(HeartRateActivity activity, int type) {
        activity.commitTab(type);
    }

    public static final void setSelectedRangeOf(HeartRateActivity activity, int range) {
        activity.selectedRange = range;
    }

    public static final int getSelectedRangeOf(HeartRateActivity activity) {
        return activity.selectedRange;
    }
}
