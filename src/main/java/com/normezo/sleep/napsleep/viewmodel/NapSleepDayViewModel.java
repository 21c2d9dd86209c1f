/*
 * Derives every value shown on the nap-sleep day screen from two inputs, a date string and a
 * selected index. Setting the date refetches sleep info for the current userId through the
 * repository's data source. Each result then fans out through LiveData maps into a formatted date,
 * chart series, minute summary, percentages, duration texts, grouped nap records and first and
 * last times. The selected index separately picks one raw odd stage from the latest sleep info.
 * Because the chains are Transformations, each derived value updates whenever its source emits.
 */
package com.normezo.sleep.napsleep.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.normezo.kwatchmanager.component.R;
import com.xiaomi.hm.health.dataprocess.SleepInfo;
import com.xiaomi.hm.health.dataprocess.SportDay;
import com.xiaomi.hm.health.dataprocess.StageSleep;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import unnamed.AppContextHolder;
import unnamed.ChartDataFactory;
import unnamed.ChartSeries;
import kotlin.collections.CollectionsKt;
import unnamed.DataSourceHolder;
import kotlin.jvm.internal.Intrinsics;
import unnamed.NapSleepRecordItem;
import unnamed.PercentUtils;
import unnamed.SleepChartData;
import unnamed.SleepDataUtil;
import unnamed.SleepRecord;
import unnamed.SleepSummary;
import unnamed.TextHelpers;
import unnamed.TimeUtils;

public final class NapSleepDayViewModel extends ViewModel {
    /**
     * Root of the date-driven chain; both formattedDate and sleepInfo recompute from each value
     * set here.
     */
    public final MutableLiveData<String> dateInput;
    /**
     * Fallback pair used when the total is zero or no duration texts exist yet: "--" followed by
     * an empty string.
     */
    public final String[] defaultTexts;
    public final LiveData<String> formattedDate;
    public final LiveData<ChartSeries> chartData;
    public final LiveData<Boolean> hasOddStages;
    public final LiveData<String[]> percentTexts;
    public final LiveData<String> firstPercent;
    public final LiveData<String> secondPercent;
    public final LiveData<List<NapSleepRecordItem>> oddStageRecords;
    public final LiveData<int[]> percentages;
    public final LiveData<SleepSummary> sleepSummary;
    public final LiveData<SleepRecord> sleepData;
    public final DataSourceHolder repository;
    public final LiveData<StageSleep> selectedStage;
    public final LiveData<String> stopTime;
    public final LiveData<SleepInfo> sleepInfo;
    public final LiveData<String> startTime;
    /**
     * Root of selectedStage; it is only changed through setSelectedIndex.
     */
    public final MutableLiveData<Integer> selectedIndex;
    /**
     * Starts as an empty string and is read only when the date changes, so a new id takes effect
     * on the next setDate.
     */
    public String userId;

    public final LiveData<String> getStopTime() {
        return this.stopTime;
    }

    public final LiveData<Boolean> getHasOddStages() {
        return this.hasOddStages;
    }

    public final LiveData<String> getSecondPercent() {
        return this.secondPercent;
    }

    public final LiveData<ChartSeries> getChartData() {
        return this.chartData;
    }

    public final LiveData<String[]> getPercentTexts() {
        return this.percentTexts;
    }

    /**
     * Returns the latest duration texts or, before any summary has been computed, the "--"
     * placeholder pair.
     */
    public final String[] getPercentTextsOrDefault() {
        String[] value = (String[]) this.percentTexts.getValue();
        if (value == null) {
            value = this.defaultTexts;
        }
        return value;
    }

    public final LiveData<SleepSummary> getSleepSummary() {
        return this.sleepSummary;
    }

    public final LiveData<List<NapSleepRecordItem>> getOddStageRecords() {
        return this.oddStageRecords;
    }

    public final LiveData<String> getStartTime() {
        return this.startTime;
    }

    public final LiveData<StageSleep> getSelectedStage() {
        return this.selectedStage;
    }

    public final String getUserId() {
        return this.userId;
    }

    @Override
    public void onCleared() {
        super.onCleared();
    }

    /**
     * Setting the same index again still emits, so selectedStage is recomputed against the current
     * sleep info.
     */
    public final void setSelectedIndex(int index) {
        this.selectedIndex.setValue(Integer.valueOf(index));
    }

    /**
     * Call before setDate; changing the id alone does not trigger a new fetch.
     */
    public final void setUserId(String userId) {
        Intrinsics.checkNotNullParameter(userId, "<set-?>");
        this.userId = userId;
    }

    public final LiveData<String> getFirstPercent() {
        return this.firstPercent;
    }

    /**
     * Drives the whole date chain. The string must be in a form SportDay.fromString accepts,
     * because formattedDate parses it.
     */
    public final void setDate(String date) {
        Intrinsics.checkNotNullParameter(date, "date");
        this.dateInput.setValue(date);
    }

    public final LiveData<String> getFormattedDate() {
        return this.formattedDate;
    }

    public final String getFormattedDateValue() {
        return (String) this.formattedDate.getValue();
    }

    public NapSleepDayViewModel(DataSourceHolder repo) {
        Intrinsics.checkNotNullParameter(repo, "repo");
        this.repository = repo;
        this.userId = "";
        this.defaultTexts = new String[]{"--", ""};
        this.dateInput = new MutableLiveData<>();
        // Parses the date with SportDay and formats its timestamp using the localized
        // date_yMd_pattern_escape pattern and the device's default locale. A new formatter is
        // created for each value.
        LiveData map = Transformations.map(this.dateInput, date -> {
            SportDay day = SportDay.fromString(date);
            Intrinsics.checkNotNullExpressionValue(day, "SportDay.fromString(it)");
            long timestamp = day.getTimestamp();
            String pattern = AppContextHolder.getContext().getString(R.string.date_yMd_pattern_escape);
            Intrinsics.checkNotNullExpressionValue(pattern, "context.getString(R.stri\u2026.date_yMd_pattern_escape)");
            return TextHelpers.formatDate(timestamp, new SimpleDateFormat(pattern, Locale.getDefault()), "format.format(Date(time))");
        });
        Intrinsics.checkNotNullExpressionValue(map, "Transformations.map(this) { transform(it) }");
        this.formattedDate = map;
        // switchMap swaps to the data source's LiveData for the new date and stops following the
        // previous date's source. userId is read at this moment, not when the data arrives.
        LiveData switchMap = Transformations.switchMap(this.dateInput, date -> {
            DataSourceHolder holder = this.repository;
            String currentUserId = getUserId();
            Intrinsics.checkNotNullExpressionValue(date, "it");
            Objects.requireNonNull(holder);
            Intrinsics.checkNotNullParameter(currentUserId, "userId");
            Intrinsics.checkNotNullParameter(date, "date");
            return holder.dataSource.getSleepInfo(currentUserId, date);
        });
        Intrinsics.checkNotNullExpressionValue(switchMap, "Transformations.switchMap(this) { transform(it) }");
        this.sleepInfo = switchMap;
        // Condenses the raw info into a record through SleepDataUtil.summarizeOddStageSleep;
        // sleepSummary is derived from it.
        LiveData map2 = Transformations.map(this.sleepInfo, info -> {
            Objects.requireNonNull(this.repository);
            return SleepDataUtil.summarizeOddStageSleep(info);
        });
        Intrinsics.checkNotNullExpressionValue(map2, "Transformations.map(this) { transform(it) }");
        this.sleepData = map2;
        LiveData map3 = Transformations.map(this.sleepData, record -> {
            Objects.requireNonNull(this.repository);
            Intrinsics.checkNotNullParameter(record, "data");
            // hours and minutes are folded into minutes
            int total = record.totalMinutes();
            // For example, deep sleep of 1 hour 20 minutes becomes 80. REM and awake are taken as
            // single values without an hours part.
            int deep = record.getDeepMinutes() + record.getDeepHours() * 60;
            int light = record.getLightMinutes() + record.getLightHours() * 60;
            int awake = record.getAwakeTime();
            int rem = record.getRemMinutes();
            return new SleepSummary(total, deep, light, awake, rem, false);
        });
        Intrinsics.checkNotNullExpressionValue(map3, "Transformations.map(this) { transform(it) }");
        this.sleepSummary = map3;
        // Only deep, light and REM minutes, in that order, feed the percentages; awake time is
        // left out. They are scaled by PercentUtils.toPercentages against a total of 100.
        LiveData map4 = Transformations.map(this.sleepSummary, summary -> {
            ArrayList<Integer> list = new ArrayList<>();
            list.add(Integer.valueOf(summary.deepSleepDuration));
            list.add(Integer.valueOf(summary.lightSleepDuration));
            list.add(Integer.valueOf(summary.remSleepDuration));
            return PercentUtils.toPercentages(list, 100);
        });
        Intrinsics.checkNotNullExpressionValue(map4, "Transformations.map(this) { transform(it) }");
        this.percentages = map4;
        // Element 0 of the percentages, written after two leading spaces and followed by '%';
        // secondPercent does the same with element 1.
        LiveData map5 = Transformations.map(this.percentages, percents -> TextHelpers.appendIntAndChar(TextHelpers.builderOf("  "), percents[0], '%'));
        Intrinsics.checkNotNullExpressionValue(map5, "Transformations.map(this) { transform(it) }");
        this.firstPercent = map5;
        LiveData map6 = Transformations.map(this.percentages, percents -> TextHelpers.appendIntAndChar(TextHelpers.builderOf("  "), percents[1], '%'));
        Intrinsics.checkNotNullExpressionValue(map6, "Transformations.map(this) { transform(it) }");
        this.secondPercent = map6;
        // A zero total gives the shared defaultTexts array, so observers see "--". Otherwise the
        // total minutes are split into display parts by TimeUtils.formatDurationParts.
        LiveData map7 = Transformations.map(this.sleepSummary, summary -> {
            int total = summary.totalMinutes;
            return total == 0 ? this.defaultTexts : TimeUtils.formatDurationParts(total, AppContextHolder.getContext());
        });
        Intrinsics.checkNotNullExpressionValue(map7, "Transformations.map(this) { transform(it) }");
        this.percentTexts = map7;
        // True only when info exists and its odd-stage list is non-null and non-empty. The list is
        // checked before the mode filter used for records, so mode-7 stages count here.
        LiveData map8 = Transformations.map(this.sleepInfo, info -> {
            Collection<StageSleep> oddStageSleep;
            if (info != null) {
                oddStageSleep = info.getOddStageSleep();
            } else {
                oddStageSleep = null;
            }
            return !(oddStageSleep == null || oddStageSleep.isEmpty());
        });
        Intrinsics.checkNotNullExpressionValue(map8, "Transformations.map(this) { transform(it) }");
        this.hasOddStages = map8;
        // Merges the filtered odd stages into nap records. Consecutive stages stay in one record
        // until a gap exceeds 60. Each record carries formatted start and stop times and a
        // duration, and records are emitted in list order. Null info gives an empty list, not
        // null.
        LiveData map9 = Transformations.map(this.sleepInfo, info -> {
            Objects.requireNonNull(this.repository);
            Context context = AppContextHolder.getContext();
            ArrayList<NapSleepRecordItem> records = new ArrayList<>();
            int index = 0;
            ArrayList<StageSleep> oddStageSleep;
            ArrayList<StageSleep> stages;
            if (info != null && (oddStageSleep = info.getOddStageSleep()) != null) {
                stages = new ArrayList<>();
                for (StageSleep stage : oddStageSleep) {
                    // stages of mode 7 are left out
                    if (stage.mode != 7) {
                        stages.add(stage);
                    }
                }
            } else {
                stages = null;
            }
            StageSleep first;
            int start;
            // Both start and stop are seeded from the first kept stage, so the first loop pass has
            // nothing to compare against. With no stages both stay 0 and the loop never runs.
            if (stages != null && (first = CollectionsKt.firstOrNull(stages)) != null) {
                start = first.start;
            } else {
                start = 0;
            }
            StageSleep firstForStop;
            int stop;
            if (stages != null && (firstForStop = CollectionsKt.firstOrNull(stages)) != null) {
                stop = firstForStop.stop;
            } else {
                stop = 0;
            }
            // Inclusive span: a stage from 10 to 30 gives 21.
            int duration = stop - start + 1;
            int size = stages != null ? stages.size() : 0;
            if (stages != null) {
                // Worked example with stages 10–30, 50–70 and 200–220. The second stage is 20
                // after 30, so it joins the first record and stop becomes 70. The third stage is
                // 130 after 70, so record 10–70 is emitted and a new one starts at 200 with
                // duration 21. That record is emitted as the last one.
                for (StageSleep stage : stages) {
                    int next = index + 1;
                    if (index > 0) {
                        int stageStart = stage.start;
                        // a gap of more than 60 closes the current record
                        if (stageStart - stop > 60) {
                            String startText = TimeUtils.formatTime(context, start);
                            Intrinsics.checkNotNullExpressionValue(startText, "TimeUtils.formatTime(context, recordItemStart)");
                            String stopText = TimeUtils.formatTime(context, stop);
                            Intrinsics.checkNotNullExpressionValue(stopText, "TimeUtils.formatTime(context, recordItemStop)");
                            records.add(new NapSleepRecordItem(startText, stopText, duration));
                            start = stage.start;
                            duration = stage.stop - start + 1;
                        } else {
                            // Stages within the gap limit extend the current record's duration
                            // through TextHelpers.sumDuration instead of restarting it.
                            duration = TextHelpers.sumDuration(stage.stop, stageStart, 1, duration);
                        }
                    }
                    // stop always tracks the latest stage's end, so each gap is measured from the
                    // previous stage, not from the record's first stage.
                    stop = stage.stop;
                    // The final stage always closes the open record, so a single-stage list yields
                    // exactly one record spanning that stage.
                    if (index == size - 1) {
                        String startText = TimeUtils.formatTime(context, start);
                        Intrinsics.checkNotNullExpressionValue(startText, "TimeUtils.formatTime(context, recordItemStart)");
                        String stopText = TimeUtils.formatTime(context, stop);
                        Intrinsics.checkNotNullExpressionValue(stopText, "TimeUtils.formatTime(context, recordItemStop)");
                        records.add(new NapSleepRecordItem(startText, stopText, duration));
                    }
                    index = next;
                }
            }
            // Empty when there is no info, no odd-stage list, or only mode-7 stages.
            return records;
        });
        Intrinsics.checkNotNullExpressionValue(map9, "Transformations.map(this) { transform(it) }");
        this.oddStageRecords = map9;
        // Builds the chart series in DETAILVIEW mode from the full sleep info. The shared
        // ChartDataFactory instance is created on first use and reused afterwards. Null info
        // yields a null series.
        LiveData map10 = Transformations.map(this.sleepInfo, info -> {
            Objects.requireNonNull(this.repository);
            ChartSeries series;
            if (info != null) {
                SleepChartData data = new SleepChartData(info, SleepChartData.ViewMode.DETAILVIEW, true);
                if (ChartDataFactory.instance == null) {
                    ChartDataFactory.instance = new ChartDataFactory();
                }
                series = ChartDataFactory.instance.create(data);
            } else {
                series = null;
            }
            return series;
        });
        Intrinsics.checkNotNullExpressionValue(map10, "Transformations.map(this) { transform(it) }");
        this.chartData = map10;
        this.selectedIndex = new MutableLiveData<>();
        // Indexes into the unfiltered odd-stage list of the sleep info's current value, read at
        // the moment the index changes. An index out of range, or no loaded info, gives null. A
        // later info change does not rerun this by itself.
        LiveData map11 = Transformations.map(this.selectedIndex, selected -> {
            int intValue = selected.intValue();
            SleepInfo value = this.sleepInfo.getValue();
            if (value != null) {
                ArrayList<StageSleep> oddStageSleep = value.getOddStageSleep();
                if (oddStageSleep != null) {
                    return CollectionsKt.getOrNull(oddStageSleep, intValue);
                }
            }
            return null;
        });
        Intrinsics.checkNotNullExpressionValue(map11, "Transformations.map(this) { transform(it) }");
        this.selectedStage = map11;
        // The first record's start text, or null when there are no records.
        LiveData map12 = Transformations.map(this.oddStageRecords, records -> {
            NapSleepRecordItem item = CollectionsKt.firstOrNull(records);
            return item != null ? item.startDate : null;
        });
        Intrinsics.checkNotNullExpressionValue(map12, "Transformations.map(this) { transform(it) }");
        this.startTime = map12;
        // The last record's end text, so the pair spans all naps of the day.
        LiveData map13 = Transformations.map(this.oddStageRecords, records -> {
            NapSleepRecordItem item = CollectionsKt.lastOrNull(records);
            return item != null ? item.endDate : null;
        });
        Intrinsics.checkNotNullExpressionValue(map13, "Transformations.map(this) { transform(it) }");
        this.stopTime = map13;
    }
}
