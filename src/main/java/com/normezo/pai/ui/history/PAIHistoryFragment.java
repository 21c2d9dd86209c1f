/*
 * Shows the user's PAI history. It observes the record list from the repository database, indexes
 * the records by date into the shared store, and feeds a horizontal date list. Picking a date
 * drives two Lottie animations and a running number, and posts that day's record to the
 * activity-scoped view model. Popups for the total, the daily score and the guide are added as
 * child fragments, and preference keys record which popups were shown today. The store, the user
 * manager and the preferences come lazily from Koin through the three provider lambdas, and
 * looked-up views are cached until the view is destroyed.
 */
package com.normezo.pai.ui.history;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.normezo.kwatchmanager.component.R;
import com.normezo.mifit.analytics.Analytics;
import com.normezo.mifit.analytics.builder.CountEventBuilder;
import com.normezo.pai.dto.HttpUserInfo;
import com.normezo.pai.dto.HttpUserInfoKt;
import com.normezo.pai.dto.IHttpUserInfoManager;
import com.normezo.pai.view.PAIHorizontalRecyclerView;
import com.normezo.pai.view.PAINumberRunningTextView;
import com.normezo.pai.view.PaiGuidePopupFragment;
import com.normezo.pai.view.PaiPopupFragment;
import com.xiaomi.hm.health.dataprocess.SportDay;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import unnamed.AppUtils;
import kotlin.collections.CollectionsKt;
import kotlin.LazyKt;
import unnamed.DailyRecordStore;
import unnamed.DateUtils2;
import unnamed.ISharedPref;
import kotlin.Lazy;
import kotlin.collections.MapsKt;
import unnamed.PaiDataVo;
import kotlin.text.StringsKt;

public final class PAIHistoryFragment extends Fragment {
    /**
     * Id-to-view map created on first use by findCachedViewById and emptied in onDestroyView, so
     * views from a destroyed layout are dropped.
     */
    public HashMap<Integer, View> viewCache;
    /**
     * Band limits for updateProgress: below 50 is orange, below 100 is blue, and the rest is
     * green; 100 is also the full scale of the progress ring.
     */
    public final float orangeThreshold;
    public final float blueThreshold;
    /**
     * Longest number and ring animation in milliseconds, used once the value reaches the blue
     * threshold.
     */
    public final int animDurationMax;
    public final Lazy repo;
    public final Lazy userRepos;
    public final long userCreatedTime;
    public final int userGender;
    public final int userAge;
    public final Lazy mSharedPref;

    public PAIHistoryFragment() {
        super(R.layout.fragment_pai_history);
        orangeThreshold = 50.0F;
        blueThreshold = 100.0F;
        animDurationMax = 2000;
        // Each provider runs on the first getValue, so Koin is queried only when the matching
        // getter is first called; getUserRepos below does this during construction.
        repo = LazyKt.lazy(new RepoProvider(this, null, null));
        userRepos = LazyKt.lazy(new UserRepoProvider(this, null, null));
        // Each user field calls getCurrentUserInfo separately and takes a fixed default when it
        // returns null (gender 0, age 30); the values never change for this instance.
        HttpUserInfo currentUserInfo = getUserRepos().getCurrentUserInfo();
        userCreatedTime = currentUserInfo != null ? currentUserInfo.getCreatedTime() : 946656000000L;
        HttpUserInfo currentUserInfo1 = getUserRepos().getCurrentUserInfo();
        userGender = currentUserInfo1 != null ? currentUserInfo1.getGender() : 0;
        HttpUserInfo currentUserInfo2 = getUserRepos().getCurrentUserInfo();
        userAge = currentUserInfo2 != null ? currentUserInfo2.getAge() : 30;
        mSharedPref = LazyKt.lazy(new SharedPrefProvider(this, null, null));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final PAIHorizontalRecyclerView valueList = (PAIHorizontalRecyclerView) view.findViewById(R.id.pai_value_list);
        // The model is scoped to the activity, so every fragment of that activity gets the same
        // instance and sees what postPaiData sends.
        final PAIHistoryViewModel viewModel = new ViewModelProvider(requireActivity()).get(PAIHistoryViewModel.class);
        TextView paiDate = (TextView) findCachedViewById(R.id.pai_date);
        paiDate.setVisibility(View.VISIBLE);
        String info = getString(R.string.pai_pai_info);
        paiDate.setText(StringsKt.replace(
                StringsKt.replace(info, "?", "", false),
                "\uff1f", "", false)); // 中文全角问号
        // Tapping the info label opens the guide popup and logs the event with tp set to why.
        paiDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGuidePopup();
                Analytics.recordEvent(new CountEventBuilder("SPORT_PAI_C").addExtra("tp", "why"));
            }
        });

        // The observer is bound to the view lifecycle, so it stops after onDestroyView and is
        // registered again on the next onViewCreated.
        LiveData paiListData = getRepo().database.paiUserDB().getUserAllPaiData();
        paiListData.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                List paiList = (List) value;
                DailyRecordStore<PaiDataVo> store = getRepo();
                // A null list leaves the previous cache in place, while an empty list replaces it
                // with an empty map.
                if (paiList != null) {
                    // index the records by their date key
                    int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(paiList, 10));
                    // The capacity is at least 16; the LinkedHashMap keeps the list order, and a
                    // repeated date keeps the later record.
                    Map map = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                    for (Object item : paiList) {
                        map.put(((PaiDataVo) item).date, item);
                    }
                    store.cacheByDate = MapsKt.toMutableMap(map);
                }
                // The guide appears only when there is at least one record and the rollout flag is
                // set.
                showGuideIfNeeded(!(paiList == null || paiList.isEmpty()));
                if (!(paiList == null || paiList.isEmpty())) {
                    // The popup check needs a record stored under today's date.
                    PaiDataVo todayData = getRepo().getRecord(new Date());
                    if (todayData != null) {
                        showPaiPopup(todayData);
                    }
                }
                // This runs on every emission, so the reverse layout, the callback and the range
                // are applied again each time the data changes.
                if (valueList != null && (valueList.getScrollState() == 0 || !valueList.isComputingLayout())) {
                    valueList.setReverseLayout(true);
                    valueList.setMaxValue(110.0F);
                    valueList.setCallback(new PAIHorizontalRecyclerView.OnDateSelectedListener() {
                        @Override
                        public void onDateSelected(Date startDate, int proposedSelectedPosition) {
                            // The position counts days back from startDate: position 0 is
                            // startDate and position 3 is three days earlier.
                            Date date = AppUtils.plusDays(startDate, -proposedSelectedPosition);
                            updateProgress(getRepo().getFloatValue(date));
                            Analytics.recordEvent(
                                    new CountEventBuilder("SPORT_PAI_C").addExtra("tp", "eachday"));
                            String dateStr = DateUtils2.formatDate(date);
                            PaiDataVo paiData = getRepo().getRecord(date);
                            // A stored record gets the current age and gender written into it
                            // before posting. A missing day posts a placeholder that carries the
                            // float value, age, gender, 80 and the default max heart rate for that
                            // age.
                            if (paiData != null) {
                                paiData.age = userAge;
                            }
                            if (paiData != null) {
                                paiData.gd = userGender;
                            }
                            viewModel.postPaiData(dateStr,
                                    paiData == null
                                    ? new PaiDataVo(DateUtils2.formatDate(date), null, null, 0.0F, 0.0F, 0.0F, 0, 0, 0, 0.0F,
                                    getRepo().getFloatValue(date), userAge, userGender, 0, 0, 0, 80,
                                    HttpUserInfoKt.getDefaultMaxHr(userAge), 0L,
                                    0L, 0L, 0, 0, 0L, 0, null, null, null, null, null, false, 2147279870)
                                    : paiData);
                        }
                    });
                    valueList.loadRange(userCreatedTime, getRepo());
                }
            }
        });
    }

    /**
     * Shows at most one popup per call, and the total popup comes first. If shouldShowTotalPopup
     * passes and the user has not opted out, it shows the total popup, saves today's key and the
     * total, and returns. Otherwise the daily popup appears once per day, when the daily score is
     * 75 or more.
     */
    public final void showPaiPopup(PaiDataVo paiData) {
        if (shouldShowTotalPopup((int) paiData.tp)) {
            // The sentinel string replaces the date once the never-show box is checked.
            boolean hasTotalShowed = "pai_total_never_show".equals(getMSharedPref().getString("pai_total_date", ""));
            if (!hasTotalShowed) {
                PaiPopupFragment paiTotalPopup = new PaiPopupFragment();
                Bundle arguments = new Bundle();
                arguments.putInt("ARG_PAI_TOTAL", (int) paiData.tp);
                paiTotalPopup.setArguments(arguments);
                // The listener fires after the commit and after the writes below, so checking the
                // box overwrites today's key with the sentinel, and the check above then blocks
                // later total popups.
                paiTotalPopup.setCheckedListener(new PaiPopupFragment.CheckChangeListener() {
                    @Override
                    public void onCheckChanged(boolean checked) {
                        if (checked) {
                            getMSharedPref().putString("pai_total_date", "pai_total_never_show");
                        }
                    }
                });
                // commitAllowingStateLoss lets the popup be added even after state is saved, at
                // the cost of losing it on restore.
                getChildFragmentManager().beginTransaction()
                        .add(paiTotalPopup, "paiPop").commitAllowingStateLoss();

                getMSharedPref().putString("pai_total_date", SportDay.getToday().getKey());
                getMSharedPref().putInt("pai_total_value", (int) paiData.tp);
                // Returning here means a day that shows the total popup never also shows the daily
                // popup in the same call.
                return;
            }
        }

        boolean hasDailyShowed = Objects.equals(SportDay.getToday().getKey(),
                getMSharedPref().getString("pai_daily_date", ""));
        if (!hasDailyShowed && paiData.dp >= 75) {
            Fragment paiDailyPopup = new PaiPopupFragment();
            Bundle arguments = new Bundle();
            arguments.putInt("ARG_PAI_DAILY", (int) paiData.dp);
            paiDailyPopup.setArguments(arguments);
            getChildFragmentManager().beginTransaction()
                    .add(paiDailyPopup, "paiPop").commitAllowingStateLoss();
            getMSharedPref().putString("pai_daily_date", SportDay.getToday().getKey());
        }
    }

    /**
     * Reports whether the saved total lies in the same band as totalPai: 30 to 49, 50 to 99, or
     * 100 and up. For example, totalPai 60 with a saved 45 gives false.
     */
    public final boolean isTotalInBand(int totalPai) {
        int savedTotal = getMSharedPref().getInt("pai_total_value", 0);
        if (totalPai < 50) {
            return savedTotal >= 30 && savedTotal < 50;
        } else if (totalPai < 100) {
            return savedTotal >= 50 && savedTotal < 100;
        } else {
            return savedTotal >= 100;
        }
    }

    /**
     * Totals under 30 never qualify. Otherwise the popup shows if none was shown today or the
     * total moved to a new band. For example, a 45 shown today followed by a 60 shows again, while
     * a 47 does not.
     */
    public final boolean shouldShowTotalPopup(int totalPai) {
        if (totalPai < 30) {
            return false;
        }
        boolean hasTotalShowed = Objects.equals(SportDay.getToday().getKey(),
                getMSharedPref().getString("pai_total_date", ""));
        return !hasTotalShowed || !isTotalInBand(totalPai);
    }

    public final void showGuidePopup() {
        PaiGuidePopupFragment paiGuidePopup = new PaiGuidePopupFragment();
        getChildFragmentManager().beginTransaction()
                .add(paiGuidePopup, "paiGuide").commitAllowingStateLoss();
    }

    /**
     * The rollout flag is read from preferences on every call, so changing it takes effect on the
     * next data emission.
     */
    public final void showGuideIfNeeded(boolean hasRecord) {
        boolean rolloutPaiGuide = getMSharedPref().getBoolean("key_pai_guide_rollout");
        if (hasRecord && rolloutPaiGuide) {
            showGuidePopup();
        }
    }

    /**
     * Picks the colour set by band and clips the ring to value/100. For example, 40 gives orange,
     * a ring at 0.4 and an 800 ms number animation, while 150 gives green and the duration is
     * capped at 2000 ms.
     */
    public final void updateProgress(float value) {
        String backgroundLottieRes;
        String processLottieRes;
        if (value < orangeThreshold) {
            backgroundLottieRes = "pai_value_ripple_orange.json";
            processLottieRes = "pai_progress_orange.json";
        } else if (value < blueThreshold) {
            backgroundLottieRes = "pai_value_ripple_blue.json";
            processLottieRes = "pai_progress_blue.json";
        } else {
            backgroundLottieRes = "pai_value_ripple_green.json";
            processLottieRes = "pai_progress_green.json";
        }
        LottieAnimationView bgAnimation = (LottieAnimationView) findCachedViewById(R.id.lv_lottie_bg_animation);
        bgAnimation.setAnimation(backgroundLottieRes);
        bgAnimation.playAnimation();
        float progress = value / blueThreshold;
        LottieAnimationView progressAnimation =
                (LottieAnimationView) findCachedViewById(R.id.lv_lottie_progress_animation);
        progressAnimation.setAnimation(processLottieRes);
        progressAnimation.cancelAnimation();
        // Values of 1 or less (progress at most 0.01) show an empty ring and a plain 0 instead of
        // animating.
        if (progress > 0.01) {
            progressAnimation.setMinAndMaxProgress(0.0F, progress);
            progressAnimation.playAnimation();
            float maxDuration = animDurationMax;
            float animDuration = Math.min(maxDuration, progress * maxDuration);
            PAINumberRunningTextView paiFrameValue = (PAINumberRunningTextView) findCachedViewById(R.id.pai_frame_value);
            paiFrameValue.setDuration((int) animDuration);
            paiFrameValue.animateNumber(String.valueOf((int) value));
        } else {
            progressAnimation.setProgress(0.0F);
            ((PAINumberRunningTextView) findCachedViewById(R.id.pai_frame_value)).animateNumber("0");
        }
    }

    /**
     * Returns null before the view exists or after it is gone. An id that is not found caches
     * null, which reads as absent, so it is looked up again on the next call.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public void clearViewCache() {
        HashMap<Integer, View> cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * These getters resolve the lazy fields; the first call to each runs its provider.
     */
    public final ISharedPref getMSharedPref() {
        return (ISharedPref) mSharedPref.getValue();
    }

    public final DailyRecordStore<PaiDataVo> getRepo() {
        return (DailyRecordStore<PaiDataVo>) repo.getValue();
    }

    public final IHttpUserInfoManager getUserRepos() {
        return (IHttpUserInfoManager) userRepos.getValue();
    }

    /**
     * The cache is cleared after the view is destroyed, so the next onViewCreated looks the views
     * up in the new layout.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
