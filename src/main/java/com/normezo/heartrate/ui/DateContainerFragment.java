/*
 * Shows heart-rate history as a horizontal pager with one page per day, week, month or year since
 * the user's registration, and opens on the newest page. Register time, user id and time type are
 * read lazily from the activity-scoped UserInfoViewModel and the fragment arguments, then kept for
 * the fragment's life. onViewCreated seeds the latest sync time, builds the pager, observes
 * MeasureHrViewModel and asks it for the latest synced record. Each page selection is published to
 * ShareHeartRateViewModel and may start a fetch of older records. That fetch is gated by the
 * latest sync time and the preloadStarted flag, which the remote result clears.
 */
package com.normezo.heartrate.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.normezo.heartrate.model.UserOfHeartRate;
import com.normezo.heartrate.repository.entity.HeartRateEntity;
import com.normezo.heartrate.view.WrapContentHeightViewPager;
import com.normezo.heartrate.viewmodel.MeasureHrViewModel;
import com.normezo.heartrate.viewmodel.ShareHeartRateViewModel;
import com.normezo.heartrate.viewmodel.UserInfoViewModel;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import unnamed.DateSelection;
import unnamed.LogKt;
import unnamed.TextHelpers;
import unnamed.TimeRangeUtils;
import unnamed.TimeUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.collections.CollectionsKt;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.jvm.functions.Function0;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Lazy;

public final class DateContainerFragment extends BaseFragment {
    /**
     * Property descriptors filled in the static block, indexed 0 share view model, 1 user info, 2
     * measure view model, 3 user id, 4 register time, 5 time type, 6 latest sync time.
     */
    public static final KProperty[] propertyReferences;

    /**
     * Activity-scoped: the store and the factory both come from the hosting activity, so other
     * fragments of that activity that request ShareHeartRateViewModel this way get the same
     * instance.
     */
    public final Lazy shareViewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ShareHeartRateViewModel.class), new ShareViewModelStoreProvider(this), this::getDefaultViewModelCreationExtras, new ShareViewModelFactoryProvider(this));
    /**
     * Also activity-scoped; its user info LiveData feeds the lazy user id and register time.
     */
    public final Lazy userInfoViewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(UserInfoViewModel.class), new UserInfoViewModelStoreProvider(this), this::getDefaultViewModelCreationExtras, new UserInfoViewModelFactoryProvider(this));
    /**
     * Assigned in the constructor, because its factory needs the user id and its store comes from
     * this fragment itself.
     */
    public final Lazy measureHrViewModelDelegate;
    /**
     * Resolved once from user info; it is an empty string if no user info is loaded at the first
     * read.
     */
    public final Lazy userIdDelegate;
    /**
     * Registration time in seconds, as setupViewPager converts it with secondsToMillis; it falls
     * back to the current time when user info is absent, which gives a single page.
     */
    public final Lazy registerTimeDelegate;
    public final Lazy timeTypeDelegate;
    /**
     * Latest synced record time in seconds, held in a notNull delegate, so a read before
     * onViewCreated sets it throws IllegalStateException; zero makes preloadHeartRateData return
     * early.
     */
    public final ReadWriteProperty latestSyncTimeDelegate;
    public static final Companion Companion = new Companion(null);
    /**
     * View lookups by id, created on first use and emptied in onDestroyView.
     */
    public HashMap viewCache2;
    /**
     * True while a fetch of older data is pending; it blocks further preloads until the remote
     * LiveData delivers.
     */
    public boolean preloadStarted;
    /**
     * Position whose view was last handed to the pager; -1 matches no position, so the next
     * primary item always counts as a change.
     */
    public int currentPage;

    /**
     * Static accessors through which the inner and local classes reach this fragment's state.
     */
    public static final int getCurrentPage(DateContainerFragment fragment) {
        return fragment.currentPage;
    }

    public static final void setCurrentPage(DateContainerFragment fragment, int value) {
        fragment.currentPage = value;
    }

    public static final long readLatestSyncTime(DateContainerFragment fragment1) {
        return fragment1.getLatestSyncTime();
    }

    public static final ShareHeartRateViewModel readShareViewModel(DateContainerFragment fragment3) {
        return fragment3.getShareViewModel2();
    }

    public static final int readTimeType(DateContainerFragment fragment6) {
        return fragment6.getTimeType2();
    }

    public static final void onPageFocused(DateContainerFragment fragment2, int position) {
        fragment2.preloadHeartRateData(position);
    }

    public static final void updateLatestSyncTime(DateContainerFragment fragment4, long value) {
        fragment4.setLatestSyncTime(value);
    }

    /**
     * Creates the view model on the first call through its lazy delegate and returns that same
     * instance afterwards.
     */
    public final UserInfoViewModel getUserInfoViewModel2() {
        Lazy delegate = this.userInfoViewModelDelegate;
        KProperty property = propertyReferences[1];
        return (UserInfoViewModel) delegate.getValue();
    }

    public static final UserInfoViewModel readUserInfoViewModel(DateContainerFragment fragment1) {
        return fragment1.getUserInfoViewModel2();
    }

    /**
     * Cached after the first call, so a user id that loads later is not picked up.
     */
    public final String getUserId2() {
        Lazy delegate = this.userIdDelegate;
        KProperty property = propertyReferences[3];
        return (String) delegate.getValue();
    }

    public static final String readUserId(DateContainerFragment fragment2) {
        return fragment2.getUserId2();
    }

    /**
     * The Number cast unboxes the Long that setLatestSyncTime stored.
     */
    public final long getLatestSyncTime() {
        Object value = this.latestSyncTimeDelegate.getValue(this, propertyReferences[6]);
        return ((Number) value).longValue();
    }

    public final void setLatestSyncTime(long value) {
        this.latestSyncTimeDelegate.setValue(this, propertyReferences[6], value);
    }

    /**
     * The first call builds the view model with the constructor's factory, which reads the user id
     * and so fixes it at that moment.
     */
    public final MeasureHrViewModel getMeasureHrViewModel() {
        Lazy delegate = this.measureHrViewModelDelegate;
        KProperty property = propertyReferences[2];
        return (MeasureHrViewModel) delegate.getValue();
    }

    public final long getRegisterTime2() {
        Lazy delegate = this.registerTimeDelegate;
        KProperty property = propertyReferences[4];
        return ((Number) delegate.getValue()).longValue();
    }

    public static final long readRegisterTime(DateContainerFragment fragment) {
        return fragment.getRegisterTime2();
    }

    public final ShareHeartRateViewModel getShareViewModel2() {
        Lazy delegate = this.shareViewModelDelegate;
        KProperty property = propertyReferences[0];
        return (ShareHeartRateViewModel) delegate.getValue();
    }

    public final int getTimeType2() {
        Lazy delegate = this.timeTypeDelegate;
        KProperty property = propertyReferences[5];
        return ((Number) delegate.getValue()).intValue();
    }

    /**
     * Both observers are bound to the view lifecycle, so they stop with the view and are
     * registered again on each onViewCreated.
     */
    public final void observeData() {
        this.getMeasureHrViewModel().getLatestSyncedMeasureHr().observe(this.getViewLifecycleOwner(), new Observer<HeartRateEntity>() {
            @Override
            public final void onChanged(HeartRateEntity it) {
                // The latest locally synced record sets the sync time directly.
                DateContainerFragment.this.setLatestSyncTime(it.getTime());
            }
        });
        this.getMeasureHrViewModel().getRemoteMeasureLiveData().observe(this.getViewLifecycleOwner(), new Observer<List<HeartRateEntity>>() {
            @Override
            public final void onChanged(List<HeartRateEntity> it) {
                // Clears the preload guard so the next page selection can start another fetch.
                DateContainerFragment.this.preloadStarted = false;
                // Takes the time of the last entity in a sorted copy, that is the largest by the
                // entities' natural order; a null or empty result sets 0, which stops preloading
                // until a later update sets a non-zero time.
                DateContainerFragment.this.setLatestSyncTime(it == null || it.isEmpty() ? 0L : ((HeartRateEntity) CollectionsKt.sorted(it).get(it.size() - 1)).getTime());
            }
        });
    }

    /**
     * Computes the page count from the registration and current times, installs the adapter, opens
     * on the newest page and only then attaches the page listener.
     */
    public final void setupViewPager() {
        final TimeRangeUtils timeRangeUtils = TimeRangeUtils.INSTANCE;
        Integer timeType = this.getTimeType2();
        long registerTime = this.getRegisterTime2();
        long currentTime = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTime);
        Intrinsics.checkNotNullExpressionValue(calendar, "Calendar.getInstance().a…InMillis = time\n        }");
        final Date timeDate = calendar.getTime();
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(TimeUtils.secondsToMillis(registerTime));
        Intrinsics.checkNotNullExpressionValue(calendar, "Calendar.getInstance().a…secondToMills()\n        }");
        final Date registerDate = calendar.getTime();
        // Number of whole periods (days, weeks, months or years) since registration
        int periods;
        // Type 17 moves both times to the start of their week, so week starts 14 days apart give 2
        // periods and 3 pages.
        if (timeType != null && timeType == 17) {
            long startFirst = timeRangeUtils.getWeekStart(registerDate.getTime());
            long endFirst = timeRangeUtils.getWeekStart(timeDate.getTime());
            Calendar weekCalendar = Calendar.getInstance(Locale.getDefault());
            weekCalendar.setTimeInMillis(startFirst);
            Date startWeekDate = weekCalendar.getTime();
            weekCalendar.setTimeInMillis(endFirst);
            Date endWeekDate = weekCalendar.getTime();
            periods = timeRangeUtils.daysBetween(startWeekDate, endWeekDate) / 7;
        } else if (timeType != null && timeType == 18) {
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTime(registerDate);
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTime(timeDate);
            if (startCalendar.get(Calendar.YEAR) == endCalendar.get(Calendar.YEAR)) {
                periods = endCalendar.get(Calendar.MONTH) - startCalendar.get(Calendar.MONTH);
            } else {
                int yearMonths = (endCalendar.get(Calendar.YEAR) - startCalendar.get(Calendar.YEAR)) * 12;
                periods = endCalendar.get(Calendar.MONTH) - startCalendar.get(Calendar.MONTH) + yearMonths;
            }
            LogKt.log("StepTimeUtils", TextHelpers.concat("differMonths:", periods));
        } else if (timeType != null && timeType == 19) {
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTime(registerDate);
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTime(timeDate);
            periods = endCalendar.get(Calendar.YEAR) - startCalendar.get(Calendar.YEAR);
            LogKt.log("StepTimeUtils", TextHelpers.concat("differYear:", periods));
        } else {
            // Any other type, including the default 16, counts days; a registration today gives 0
            // periods and one page.
            periods = timeRangeUtils.daysBetween(registerDate, timeDate);
        }
        // The extra page holds the current period, so the last index is the newest page.
        final int pageCount = periods + 1;
        int pagerId = com.normezo.kwatchmanager.component.R.id.vpDateHeartRate;
        // This runs from onViewCreated, when getView() already returns the root, so the cached
        // lookup finds the pager.
        ViewPager pager = (WrapContentHeightViewPager) this.findCachedView(pagerId);
        Intrinsics.checkNotNullExpressionValue(pager, "vpDateHeartRate");
        // Only the visible page is resumed.
        pager.setAdapter(new FragmentPagerAdapter(this.getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return pageCount;
            }

            @Override
            public Fragment getItem(int position) {
                // The page timestamp comes from the position, the time type and the register time,
                // and the page fragment receives the same type and position.
                long timestamp = TimeRangeUtils.INSTANCE.shiftByRange(position, DateContainerFragment.readTimeType(DateContainerFragment.this), DateContainerFragment.readRegisterTime(DateContainerFragment.this));
                return HeartRateBaseFragment.Companion.create(timestamp, DateContainerFragment.readTimeType(DateContainerFragment.this), position);
            }

            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                Intrinsics.checkNotNullParameter(container, "container");
                Intrinsics.checkNotNullParameter(object, "object");
                super.setPrimaryItem(container, position, object);
                WrapContentHeightViewPager viewPager = (WrapContentHeightViewPager) (container instanceof WrapContentHeightViewPager ? container : null);
                // Acts only when the primary page changed; if that page's view is not created yet,
                // currentPage stays as it was, so a later call tries again.
                if (position != DateContainerFragment.getCurrentPage(DateContainerFragment.this)) {
                    Fragment fragment = (HeartRateBaseFragment) (object instanceof HeartRateBaseFragment ? object : null);
                    if (fragment != null) {
                        View view = fragment.getView();
                        if (view != null) {
                            if (viewPager != null) {
                                viewPager.setCurrentView(view);
                            }

                            DateContainerFragment.setCurrentPage(DateContainerFragment.this, position);
                        }
                    }
                }

            }
        });
        pager = (WrapContentHeightViewPager) this.findCachedView(pagerId);
        Intrinsics.checkNotNullExpressionValue(pager, "vpDateHeartRate");
        // Keeps one page on each side of the current one; the next lines open the newest page
        // without animation before the listener is added, so that first selection neither
        // publishes a DateSelection nor starts a preload.
        pager.setOffscreenPageLimit(1);
        ((WrapContentHeightViewPager) this.findCachedView(pagerId)).setCurrentItem(pageCount - 1, false);
        ((WrapContentHeightViewPager) this.findCachedView(pagerId)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Publishes the type and position through the activity-scoped view model, then
                // checks whether older data should be fetched.
                DateContainerFragment.readShareViewModel(DateContainerFragment.this).getShareLiveData().setValue(new DateSelection(DateContainerFragment.readTimeType(DateContainerFragment.this), position));
                DateContainerFragment.onPageFocused(DateContainerFragment.this, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public final void loadMeasureData() {
        this.getMeasureHrViewModel().queryLatestSyncedMeasureHr();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Seeds the sync time with the current time in seconds before anything reads it, because
        // the notNull delegate throws on a read while it is unset.
        this.setLatestSyncTime(TimeUtils.millisToSeconds(System.currentTimeMillis()));
        // The first reads of register time and time type happen here, which fixes them for the
        // fragment's life.
        this.setupViewPager();
        // The observers are registered before the measure query is issued.
        this.observeData();
        this.loadMeasureData();
    }

    /**
     * Reads the pager's live position, which can differ from currentPage until the selected page's
     * view exists.
     */
    public final int getCurrentPageIndex() {
        ViewPager pager = (WrapContentHeightViewPager) this.findCachedView(com.normezo.kwatchmanager.component.R.id.vpDateHeartRate);
        Intrinsics.checkNotNullExpressionValue(pager, "vpDateHeartRate");
        return pager.getCurrentItem();
    }

    /**
     * Fetches only when a sync time is known, no fetch is pending and the type is 16, which
     * setupViewPager counts in days.
     */
    public final void preloadHeartRateData(int currentPage) {
        long latestSyncTime = this.getLatestSyncTime();
        if (latestSyncTime == 0L) {
            return;
        }
        if (this.preloadStarted) {
            return;
        }
        if (this.getTimeType2() == 16) {
            final Calendar latestSyncCalendar = Calendar.getInstance();
            Intrinsics.checkNotNullExpressionValue(latestSyncCalendar, "latestSyncCalendar");
            // The sync time is kept in seconds and is converted before the comparison.
            latestSyncCalendar.setTimeInMillis(TimeUtils.secondsToMillis(this.getLatestSyncTime()));
            TimeRangeUtils timeRangeUtils = TimeRangeUtils.INSTANCE;
            long pageTime = timeRangeUtils.shiftByRange(currentPage, this.getTimeType2(), this.getRegisterTime2());
            // queryStartTime is the start of the period shown on the selected page.
            long queryStartTime = timeRangeUtils.getPeriodStart(pageTime, this.getTimeType2());
            // Builds the log text lazily and reads the sync time when it is invoked.
            final class LatestSyncTimeMessage extends Lambda<String> implements Function0<String> {
                @Override
                public final String invoke() {
                    return TextHelpers.newBuilder("mLatestSyncTime : ").append(DateContainerFragment.readLatestSyncTime(DateContainerFragment.this)).toString();
                }

                LatestSyncTimeMessage() {
                    super(0);
                }
            }
            LogKt.logDebug("DateContainerFragment", new LatestSyncTimeMessage());
            LogKt.logDebug("DateContainerFragment", new QueryStartTimeMessage(queryStartTime));
            Calendar queryCalendar = Calendar.getInstance();
            Intrinsics.checkNotNullExpressionValue(queryCalendar, "queryCalendar");
            queryCalendar.setTimeInMillis(queryStartTime);
            // Example: if the page's period starts 20 days after the latest sync, one month
            // earlier falls before it and the fetch runs; if it starts 40 days after, the fetch
            // does not run.
            queryCalendar.add(Calendar.MONTH, -1);
            // Preload older data once the month before the queried period reaches the last synced time
            if (queryCalendar.before(latestSyncCalendar)) {
                LogKt.logDebug("DateContainerFragment", PreloadMessage.INSTANCE);
                // Set before the fetch so further selections return early until the remote result
                // clears it.
                this.preloadStarted = true;
                // Requests records from registration up to one second before the latest sync time.
                this.getMeasureHrViewModel().fetchMeasureHr(this.getRegisterTime2(), latestSyncTime - 1L);
            }
        }
    }

    /**
     * Returns null when the fragment has no view; a stored null is looked up again on the next
     * call.
     */
    public View findCachedView(int id) {
        if (this.viewCache2 == null) {
            this.viewCache2 = new HashMap<>();
        }

        View view = (View) this.viewCache2.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache2.put(id, view);
        }

        return view;
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache2;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
        // Reset so the first primary page of a recreated view counts as changed and is handed to
        // the new pager.
        this.currentPage = -1;
    }

    static {
        // Descriptors in the index order the getters use; index 6 is the mutable one that backs
        // the not-null sync-time delegate.
        KProperty[] properties = new KProperty[]{
                new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DateContainerFragment.class), "shareViewModel", "getShareViewModel()Lcom/normezo/heartrate/viewmodel/ShareHeartRateViewModel;"),
                new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DateContainerFragment.class), "userInfoViewModel", "getUserInfoViewModel()Lcom/normezo/heartrate/viewmodel/UserInfoViewModel;"),
                new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DateContainerFragment.class), "measureHrLoadVM", "getMeasureHrLoadVM()Lcom/normezo/heartrate/viewmodel/MeasureHrViewModel;"),
                new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DateContainerFragment.class), "userId", "getUserId()Ljava/lang/String;"),
                new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DateContainerFragment.class), "registerTime", "getRegisterTime()J"),
                new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DateContainerFragment.class), "timeType", "getTimeType()I"),
                new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(DateContainerFragment.class), "mLatestSyncTime", "getMLatestSyncTime()J")};
        propertyReferences = properties;
    }

    public DateContainerFragment() {
        // Passes the layout to BaseFragment and wires the remaining delegates; none of them
        // resolves here, and each waits for its first access.
        super(com.normezo.kwatchmanager.component.R.layout.heart_rate_fragment_date_container);
        final class MeasureHrFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
            @Override
            public final ViewModelProvider.Factory invoke() {
                return new ViewModelProvider.Factory() {
                    @Override
                    public <T extends ViewModel> T create(Class<T> modelClass) {
                        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                        // Reading the user id here fixes it at the moment the view model is
                        // created.
                        return (T) new MeasureHrViewModel(readUserId(DateContainerFragment.this));
                    }
                };
            }

            MeasureHrFactoryProvider() {
                super(0);
            }
        }

        MeasureHrFactoryProvider factoryProvider = new MeasureHrFactoryProvider();
        ParentFragmentProvider fragmentProvider = new ParentFragmentProvider(this);
        // ParentFragmentProvider returns this fragment, so the store is this fragment's own and
        // the view model lives as long as the fragment does.
        this.measureHrViewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MeasureHrViewModel.class), new OwnerViewModelStoreProvider(fragmentProvider), this::getDefaultViewModelCreationExtras, factoryProvider);
        final class UserIdProvider extends Lambda<String> implements Function0<String> {
            @Override
            public final String invoke() {
                String userId2;
                // Uses whatever the user info LiveData holds at the first read; a value that
                // arrives later is not seen.
                UserOfHeartRate value = (UserOfHeartRate) readUserInfoViewModel(DateContainerFragment.this).getUserInfoLiveData().getValue();
                if (value != null) {
                    userId2 = value.getUserId();
                    if (userId2 != null) {
                        return userId2;
                    }
                }

                userId2 = "";
                return userId2;
            }

            UserIdProvider() {
                super(0);
            }
        }

        this.userIdDelegate = LazyKt.lazy(new UserIdProvider());
        final class RegisterTimeProvider extends Lambda implements Function0 {
            public final long resolve() {
                UserOfHeartRate value = (UserOfHeartRate) readUserInfoViewModel(DateContainerFragment.this).getUserInfoLiveData().getValue();
                // Without user info the current time in seconds is used, so the pager shows a
                // single page.
                return value != null ? value.getRegisterTime() : TimeUtils.millisToSeconds(System.currentTimeMillis());
            }

            @Override
            public Object invoke() {
                return resolve();
            }

            RegisterTimeProvider() {
                super(0);
            }
        }

        this.registerTimeDelegate = LazyKt.lazy(new RegisterTimeProvider());
        final class TimeTypeProvider extends Lambda implements Function0 {
            public final int resolve() {
                Bundle arguments = DateContainerFragment.this.getArguments();
                // Without arguments the type is 16; with arguments that lack the key,
                // Bundle.getInt gives 0, which setupViewPager counts in days and
                // preloadHeartRateData skips.
                return arguments != null ? arguments.getInt("EXTRA_HEART_RATE_TYPE") : 16;
            }

            @Override
            public Object invoke() {
                return this.resolve();
            }

            TimeTypeProvider() {
                super(0);
            }
        }

        this.timeTypeDelegate = LazyKt.lazy(new TimeTypeProvider());
        // Has no initial value; onViewCreated sets it first.
        this.latestSyncTimeDelegate = Delegates.INSTANCE.notNull();
        this.currentPage = -1;
    }

    public static final class Companion {
        /**
         * Stores the time type under the key that TimeTypeProvider reads.
         */
        public final DateContainerFragment newInstance(int timeType) {
            DateContainerFragment fragment = new DateContainerFragment();
            Bundle arguments = new Bundle();
            arguments.putInt("EXTRA_HEART_RATE_TYPE", timeType);
            fragment.setArguments(arguments);
            return fragment;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * Static setter for preloadStarted, next to the other accessors.
     */
    public static final void setPreloadStarted(DateContainerFragment fragment, boolean value) {
        fragment.preloadStarted = value;
    }
}
