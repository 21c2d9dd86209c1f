/*
 * Turns a user's stored sleep state-and-feel records into view data for single-day, weekly and
 * month-or-year screens, and passes record fetches straight on to the data source. Each getter
 * asks the data source for a LiveData of records over a date range and wraps it with
 * Transformations.map, so one of the inner transform classes re-runs every time that source emits.
 * Each record's detail is JSON: "sf" holds a feel key and "sb" an array of behavior keys. The week
 * and month transforms turn those keys into icon or label resources through the SleepTagResources
 * maps, so entries come out in the maps' iteration order, not the order the record lists them in.
 */
package com.normezo.sleep.sleepstatefeel.repo;

import android.text.TextUtils;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.normezo.kwatchmanager.component.R;
import com.xiaomi.hm.health.dataprocess.SportDay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppContextHolder;
import unnamed.AppUtils;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LogKt;
import unnamed.MonthSleepStateFeelInfo;
import unnamed.MonthSleepStateFeelVo;
import unnamed.PercentUtils;
import kotlin.jvm.functions.Function0;
import unnamed.SleepStateFeelDataSource;
import unnamed.SleepStateFeelRecord;
import unnamed.SleepStateFeelRepository;
import unnamed.SleepTagResources;
import unnamed.TextHelpers;
import kotlin.Unit;
import unnamed.WeekSleepStateFeelVo;

public final class SleepStateFeelRepo implements SleepStateFeelRepository {
    /**
     * Tag used for every info and error log line written by the transforms; the non-static inner
     * classes reach it through SleepStateFeelRepo.this.
     */
    private final String logTag;

    /**
     * Source of both the record LiveData the getters map and the fetch calls they pass on.
     */
    private final SleepStateFeelDataSource dataSource;

    public SleepStateFeelRepo(SleepStateFeelDataSource dataSource) {
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        this.dataSource = dataSource;
        this.logTag = "SleepStateFeelRepo";
    }

    /**
     * Extracts the behavior keys from the first record only, for day views where the range is a
     * single date. Returns null when the list is null or empty, the first record has no detail,
     * the JSON has no "sb" array, or parsing fails.
     */
    final class TransformFun1<I> implements Function<List<? extends SleepStateFeelRecord>, ArrayList<String>> {

        public ArrayList<String> apply(List<? extends SleepStateFeelRecord> list) {
            List<? extends SleepStateFeelRecord> it = (List<? extends SleepStateFeelRecord>) list;
            ArrayList<String> result = null;
            if (it != null) {
                SleepStateFeelRecord sleepStateFeelRecord = (SleepStateFeelRecord) CollectionsKt.getOrNull(it, 0);
                String sleepDetail = sleepStateFeelRecord != null ? sleepStateFeelRecord.detail : null;
                // Parsing only starts when a detail string exists; a missing detail falls through
                // to the null result.
                if (!(sleepDetail == null)) {
                    try {
                        JSONObject jsonObject = new JSONObject(sleepDetail);
                        if (jsonObject.has("sb")) {
                            JSONArray arr = jsonObject.optJSONArray("sb");
                            if (arr != null) {
                                ArrayList<String> sb = new ArrayList<String>();
                                int len = arr.length();
                                int i = 0;
                                while (i < len) {
                                    sb.add(arr.getString(i));
                                    i++;
                                }
                                // The result is assigned only after the whole array has been read,
                                // so a getString failure partway through still yields null rather
                                // than a partial list.
                                result = sb;
                            }
                        }
                    } catch (Exception e) {
                        // Parse errors are logged and swallowed; the message is built lazily
                        // through the Function0.
                        LogKt.e(
                                SleepStateFeelRepo.this.logTag,
                                null,
                                null,
                                new Function0<String>() {
                                    @Override
                                    public final String invoke() {
                                        return e.getMessage();
                                    }
                                }, 6);
                    }
                }
            }
            return result;
        }
    }

    /**
     * Uses date as both start and end of the range, so the mapped list normally holds that day's
     * records, of which TransformFun1 reads only the first.
     */
    @Override
    public LiveData<ArrayList<String>> getDaySleepStateData(String userId, String date) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(date, "date");
        LiveData _transform = Transformations.map(this.dataSource.getSleepStateFeelLiveData(userId, date, date), new TransformFun1()::apply);
        Intrinsics.checkNotNullExpressionValue(_transform, "Transformations.map(this) { transform(it) }");
        return _transform;
    }

    /**
     * Passes straight to the data source under the Kotlin suspend convention: the returned Object
     * is either the finished result or the coroutine suspension marker.
     */
    @Override
    public Object fetchSleepStateFeel(String userId, String date, String state, Continuation<? super Unit> continuation) {
        return this.dataSource.fetchSleepStateFeel(userId, date, state, continuation);
    }

    /**
     * Same pass-through as fetchSleepStateFeel, but for a list of states at once.
     */
    @Override
    public Object fetchSleepStateFeelList(String userId, String date, ArrayList<String> arrayList, Continuation<? super Unit> continuation) {
        return this.dataSource.fetchSleepStateFeelList(userId, date, arrayList, continuation);
    }

    /**
     * Builds the week view: one slot per day from startDate to endDate, each slot being null
     * (nothing to show) or a list of icon resource ids. feelList holds feel icons and stateList
     * holds behavior icons, index-aligned by day.
     */
    final class TransformFun2<I> implements Function<List<? extends SleepStateFeelRecord>, WeekSleepStateFeelVo> {
        final String $endDate;

        final String $startDate;

        TransformFun2(String startDate, String endDate) {
            this.$startDate = startDate;
            this.$endDate = endDate;
        }

        public WeekSleepStateFeelVo apply(List<? extends SleepStateFeelRecord> list) {
            final List<? extends SleepStateFeelRecord> it = (List<? extends SleepStateFeelRecord>) list;
            WeekSleepStateFeelVo vo = new WeekSleepStateFeelVo(new ArrayList(), new ArrayList());
            SportDay startDay = SportDay.fromString(this.$startDate);
            SportDay endDay = SportDay.fromString(this.$endDate);
            // one empty slot per day from start to end, inclusive
            for (SportDay day = startDay; day.before(endDay); day = day.getNextDay()) {
                vo.feelList.add(null);
                vo.stateList.add(null);
            }
            vo.feelList.add(null);
            vo.stateList.add(null);
            // Start day is parsed again as the reference point for each record's slot index.
            SportDay startDay2 = SportDay.fromString(this.$startDate);
            if (!(it == null)) {
                int count = it.size();
                int recordIndex = 0;
                while (recordIndex < count) {
                    ArrayList<String> behaviors;
                    // The slot index is the record date's offset from startDate; records must fall
                    // inside the range, since a get or set outside the slots throws and nothing
                    // here catches it.
                    int index = SportDay.fromString(it.get(recordIndex).date).offsetDay(startDay2);
                    // Default "0" stands for no feel, so a record whose detail fails to parse adds
                    // no feel icon.
                    String feel = "0";
                    try {
                        JSONObject detailJson = new JSONObject(it.get(recordIndex).detail);
                        final int logIndex = recordIndex;
                        LogKt.logInfo(
                                SleepStateFeelRepo.this.logTag,
                                new Function0<String>() {
                                    @Override
                                    public final String invoke() {
                                        return logIndex + " " + it.get(logIndex).detail;
                                    }
                                });
                        feel = detailJson.optString("sf", "0");
                    } catch (Exception ignored) {
                    }
                    // Detail is parsed a second time for behaviors; any failure, including a
                    // missing "sb", leaves an empty list so the record adds no behavior icons.
                    try {
                        JSONArray jsonArray = new JSONObject(it.get(recordIndex).detail).getJSONArray("sb");
                        behaviors = new ArrayList<>();
                        int behaviorCount = jsonArray.length();
                        int j = 0;
                        while (j < behaviorCount) {
                            behaviors.add(jsonArray.getString(j));
                            j++;
                        }
                    } catch (Exception ignored) {
                        behaviors = new ArrayList<>();
                    }
                    // An empty or "0" feel is skipped. A non-zero key still creates the day's list
                    // even when SLEEP_FEEL_ICONS has no icon for it, so that slot becomes an empty
                    // list rather than null.
                    if (!TextUtils.isEmpty(feel) && !Intrinsics.areEqual(feel, "0")) {
                        if (vo.feelList.get(index) == null) {
                            vo.feelList.set(index, new ArrayList<>());
                        }
                        SleepTagResources sleepTagResources = SleepTagResources.INSTANCE;
                        Integer feelIcon = SleepTagResources.SLEEP_FEEL_ICONS.get(feel);
                        if (feelIcon != null) {
                            int feelRes = feelIcon.intValue();
                            ArrayList<Integer> dayFeels = vo.feelList.get(index);
                            if (dayFeels != null) {
                                dayFeels.add(Integer.valueOf(feelRes));
                            } else {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        }
                    }
                    // Behaviors are matched by walking SLEEP_BEHAVIOR_ICONS, so icons follow the
                    // map's order and a key repeated in "sb" yields one icon; keys absent from the
                    // map are dropped.
                    if (!behaviors.isEmpty()) {
                        ArrayList<Integer> dayStates = vo.stateList.get(index);
                        if (dayStates == null) {
                            vo.stateList.set(index, new ArrayList<>());
                        }
                        SleepTagResources sleepTagResources2 = SleepTagResources.INSTANCE;
                        for (Map.Entry<String, Integer> entry : SleepTagResources.SLEEP_BEHAVIOR_ICONS.entrySet()) {
                            if (behaviors.contains(entry.getKey())) {
                                ArrayList<Integer> states = vo.stateList.get(index);
                                if (states != null) {
                                    states.add(entry.getValue());
                                }
                            }
                        }
                        // The reversal covers the whole slot, including icons added by earlier
                        // records for the same day.
                        ArrayList<Integer> dayStateIcons = vo.stateList.get(index);
                        if (dayStateIcons != null) {
                            ArrayList<Integer> reverse = dayStateIcons;
                            Intrinsics.checkNotNullParameter(reverse, "$this$reverse");
                            Collections.reverse(reverse);
                        }
                    }
                    recordIndex++;
                }
            }
            return vo;
        }
    }

    /**
     * Validates the three arguments through TextHelpers, then maps records over the range into the
     * per-day week layout built by TransformFun2.
     */
    @Override
    public LiveData<WeekSleepStateFeelVo> getWeekStateFeelLiveData(String userId, String startDate, String endDate) {
        TextHelpers.checkNotEmpty(userId, "userId", startDate, "startDate", endDate, "endDate");
        LiveData _transform = Transformations.map(this.dataSource.getSleepStateFeelLiveData(userId, startDate, endDate), new TransformFun2(startDate, endDate)::apply);
        Intrinsics.checkNotNullExpressionValue(_transform, "Transformations.map(this) { transform(it) }");
        return _transform;
    }

    /**
     * Static because it writes no logs. Returns the first record's "sf" value: null for a null or
     * empty list or a missing detail, and "0" when the key is absent or the JSON cannot be parsed.
     */
    static final class TransformFun3<I> implements Function<List<? extends SleepStateFeelRecord>, String> {

        @Override
        public final String apply(List<? extends SleepStateFeelRecord> list) {
            String feeling = "0";
            List<? extends SleepStateFeelRecord> it = list;
            if (it != null) {
                SleepStateFeelRecord sleepStateFeelRecord = (SleepStateFeelRecord) CollectionsKt.getOrNull(it, 0);
                String sleepDetail = sleepStateFeelRecord != null ? sleepStateFeelRecord.detail : null;
                if (sleepDetail == null) {
                    return null;
                }
                try {
                    JSONObject jsonObject = new JSONObject(sleepDetail);
                    feeling = jsonObject.optString("sf", "0");
                } catch (Exception e) {
                }
                return feeling;
            }
            return null;
        }
    }

    /**
     * Single-date range as in getDaySleepStateData, but yields the feel key instead of the
     * behavior list.
     */
    @Override
    public LiveData<String> getDaySleepFeelingData(String userId, String date) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(date, "date");
        LiveData _transform = Transformations.map(this.dataSource.getSleepStateFeelLiveData(userId, date, date), new TransformFun3()::apply);
        Intrinsics.checkNotNullExpressionValue(_transform, "Transformations.map(this) { transform(it) }");
        return _transform;
    }

    /**
     * Summarises a longer range into counted, per-mille-weighted rows for feels and for behaviors,
     * each list ending with a "no record" row when needed. A null input list gives a null result
     * instead of empty lists.
     */
    final class TransformFun4<I> implements Function<List<? extends SleepStateFeelRecord>, MonthSleepStateFeelVo> {
        final String $endDate;

        final String $startDate;

        TransformFun4(String startDate, String endDate) {
            this.$startDate = startDate;
            this.$endDate = endDate;
        }

        public MonthSleepStateFeelVo apply(List<? extends SleepStateFeelRecord> list) {
            final List<? extends SleepStateFeelRecord> it = list;
            ArrayList<MonthSleepStateFeelInfo> feelList = new ArrayList<>();
            ArrayList<MonthSleepStateFeelInfo> stateList = new ArrayList<>();
            MonthSleepStateFeelVo monthSleepStateFeelVo = new MonthSleepStateFeelVo(feelList, stateList);
            if (it != null) {
                HashMap<String, Integer> feelMap = new HashMap<>();
                HashMap<String, Integer> stateMap = new HashMap<>();
                SportDay startDay = SportDay.fromString(this.$startDate);
                // Range length in days, inclusive: a start on the 1st and end on the 30th gives
                // offset 29, so total is 30.
                int total = SportDay.fromString(this.$endDate).offsetDay(startDay) + 1;
                // Days with no record at all seed the no-behavior count; with 30 days and 10
                // records it starts at 20.
                int count = total - it.size();
                int noStateSize = count;
                ArrayList<Integer> noneList = new ArrayList<>();
                int recordCount = it.size();
                for (int i = 0; i < recordCount; i++) {
                    try {
                        String detail = it.get(i).detail;
                        JSONObject jsonObject = new JSONObject(detail);
                        final int logIndex = i;
                        LogKt.logInfo(
                                SleepStateFeelRepo.this.logTag,
                                new Function0<String>() {
                                    @Override
                                    public final String invoke() {
                                        return logIndex + " " + it.get(logIndex).detail;
                                    }
                                });
                        // Every parsed record is counted under its "sf" value, "0" included, but
                        // only keys present in SLEEP_FEEL_ICONS later get their own row.
                        String feel = jsonObject.optString("sf", "0");
                        Intrinsics.checkNotNullExpressionValue(feel, "feel");
                        Integer feelCount = feelMap.get(feel);
                        feelMap.put(feel, (feelCount != null ? feelCount : 0) + 1);
                        ArrayList<String> behaviors = null;
                        if (jsonObject.has("sb")) {
                            JSONArray arr = jsonObject.optJSONArray("sb");
                            if (arr != null) {
                                ArrayList<String> sb = new ArrayList<String>();
                                int len = arr.length();
                                int j = 0;
                                while (j < len) {
                                    sb.add(arr.getString(j));
                                    j++;
                                }
                                behaviors = sb;
                            }
                        }
                        // A record without behaviors adds one to the no-behavior count; otherwise
                        // each listed behavior is counted once per occurrence, so one day can add
                        // to several behavior rows.
                        if (behaviors == null || behaviors.isEmpty()) {
                            noStateSize++;
                        } else if (behaviors != null) {
                            for (String behavior : behaviors) {
                                Integer stateCount = stateMap.get(behavior);
                                stateMap.put(behavior, (stateCount != null ? stateCount : 0) + 1);
                            }
                        }
                    } catch (Exception e) {
                        // A record that fails to parse is logged and counts toward neither map, so
                        // it lands in the feel "no record" row but not in the no-behavior count.
                        LogKt.e(
                                SleepStateFeelRepo.this.logTag,
                                null,
                                null,
                                new Function0<String>() {
                                    @Override
                                    public final String invoke() {
                                        return e.getMessage();
                                    }
                                }, 6);
                    }
                }

                SleepTagResources sleepTagResources = SleepTagResources.INSTANCE;
                // Starts from every day in the range and loses each day that has a known feel;
                // what remains covers missing records, "0" feels and unknown feel keys.
                int feeRemains = total;

                for (Map.Entry<String, Integer> entry : SleepTagResources.SLEEP_FEEL_ICONS.entrySet()) {
                    Integer feelCount = feelMap.get(entry.getKey());
                    if (feelCount == null) {
                        feelCount = 0;
                    }
                    Intrinsics.checkNotNullExpressionValue(feelCount, "feelMap[it.key] ?: 0");
                    int feelTimes = feelCount.intValue();
                    if (feelTimes > 0) {
                        int reasonRes = SleepTagResources.INSTANCE.getSleepTagStringRes(entry.getKey(), "sleep_feel");

                        String reason = AppContextHolder.getAppContext().getString(reasonRes);
                        Intrinsics.checkNotNullExpressionValue(reason, "getAppContext().getStrin\u2026                        )");
                        // Ratio is left at 0 here and filled in after all rows exist.
                        feelList.add(new MonthSleepStateFeelInfo(reason, 0, feelTimes));
                        // noneList grows in step with feelList, so entry i of one matches row i of
                        // the other when the ratios are copied back.
                        noneList.add(Integer.valueOf(feelTimes));
                    }
                    feeRemains -= feelTimes;
                }
                // Example: 30 days and 10 records, 4 with feel A, 3 with feel B and 3 with "0",
                // gives rows A=4, B=3 and no record=23.
                if (feeRemains > 0) {
                    String noRecordText = AppContextHolder.getAppContext().getString(R.string.sleep_no_record);
                    Intrinsics.checkNotNullExpressionValue(noRecordText, "getAppContext().getStrin\u2026R.string.sleep_no_record)");
                    String reason2 = noRecordText;
                    feelList.add(new MonthSleepStateFeelInfo(reason2, 0, feeRemains));
                    noneList.add(Integer.valueOf(feeRemains));
                }
                // per-mille share of each feel entry
                int[] ratios = PercentUtils.distributeRatios(noneList, 1000);
                for (int i = 0; i < ratios.length; i++) {
                    feelList.get(i).ratio = ratios[i];
                }
                SleepTagResources sleepTagResources2 = SleepTagResources.INSTANCE;
                for (Map.Entry<String, Integer> stateEntry : SleepTagResources.SLEEP_BEHAVIOR_ICONS.entrySet()) {
                    Integer stateCount = stateMap.get(stateEntry.getKey());
                    if (stateCount == null) {
                        stateCount = 0;
                    }
                    Intrinsics.checkNotNullExpressionValue(stateCount, "stateMap[it.key] ?: 0");
                    int stateTimes = stateCount.intValue();
                    if (stateTimes > 0) {
                        int reasonRes = SleepTagResources.INSTANCE.getSleepTagStringRes(stateEntry.getKey(), "sleep_beh");

                        String reason3 = AppContextHolder.getAppContext().getString(reasonRes);
                        Intrinsics.checkNotNullExpressionValue(reason3, "getAppContext().getStrin\u2026                        )");
                        // Each behavior's ratio is rounded per mille of all days in the range, not
                        // of recorded days: 6 of 30 gives 200. Because a record can list several
                        // behaviors, the ratios need not add up to 1000.
                        int ratio = AppUtils.roundFloat((((float) stateTimes) * 1000.0f) / ((float) total));
                        stateList.add(new MonthSleepStateFeelInfo(reason3, ratio, stateTimes));
                    }
                }
                // Counts days without a record plus records without behaviors: 20 empty days and 4
                // such records out of 30 give 24 and a ratio of 800.
                if (noStateSize > 0) {
                    String noRecordText = AppContextHolder.getAppContext().getString(R.string.sleep_no_record);
                    Intrinsics.checkNotNullExpressionValue(noRecordText, "getAppContext().getStrin\u2026R.string.sleep_no_record)");
                    String reason4 = noRecordText;
                    int noStateRatio = AppUtils.roundFloat((((float) noStateSize) * 1000.0f) / ((float) total));
                    stateList.add(new MonthSleepStateFeelInfo(reason4, noStateRatio, noStateSize));
                }
                feelMap.clear();
                stateMap.clear();
            } else {
                monthSleepStateFeelVo = null;
            }
            return monthSleepStateFeelVo;
        }
    }

    /**
     * Validates the arguments through TextHelpers, then maps records over the range into the
     * summary built by TransformFun4; the result is null while the source list is null.
     */
    @Override
    public LiveData<MonthSleepStateFeelVo> getMYStateFeelData(String userId, String startDate, String endDate) {
        TextHelpers.checkNotEmpty(userId, "userId", startDate, "startDate", endDate, "endDate");
        LiveData _transform = Transformations.map(this.dataSource.getSleepStateFeelLiveData(userId, startDate, endDate), new TransformFun4(startDate, endDate)::apply);
        Intrinsics.checkNotNullExpressionValue(_transform, "Transformations.map(this) { transform(it) }");
        return _transform;
    }
}
