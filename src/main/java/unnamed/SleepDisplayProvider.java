/*
 * Supplies the data and text for the sleep screens: the live sleep record from SleepDataSource,
 * clock strings and a minute range for the night, display rows for the whole night and for each
 * stage, stage totals, a stage chart series, and a heart-rate series built from
 * DayHeartRateSource. The night's range, the stage rows and the heart-rate window all count
 * minutes from the previous day's midnight, so 1440 is the requested day's midnight. For heart
 * rate, fetchSleepData joins two days into one per-minute buffer, cuts out the requested window
 * and averages it in five-minute groups. Apart from the two sources, the only state kept between
 * calls is the shared ChartDataFactory instance.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.util.Pair;
import android.util.SparseArray;

import androidx.lifecycle.LiveData;

import com.normezo.kwatchmanager.component.R;
import com.xiaomi.hm.health.dataprocess.SleepInfo;
import com.xiaomi.hm.health.dataprocess.SportDay;
import com.xiaomi.hm.health.dataprocess.StageSleep;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class SleepDisplayProvider implements SleepDataRepository {

    /**
     * Gives the sleep record LiveData; only getSleepLiveData reads it.
     */
    public final SleepDataSource sleepDataSource;

    /**
     * Gives per-minute heart-rate bytes for a user and day key; fetchSleepData reads both the
     * requested day and the day before.
     */
    public final DayHeartRateSource heartRateRepo;

    /**
     * 1440, the minutes in a day; it sizes each half of the heart-rate buffer and moves night
     * indexes onto the previous-midnight scale.
     */
    public final int minutesPerDay;

    public SleepDisplayProvider(SleepDataSource sleepDataSource, DayHeartRateSource heartRateRepo) {
        Intrinsics.checkNotNullParameter(sleepDataSource, "sleepDataSource");
        Intrinsics.checkNotNullParameter(heartRateRepo, "heartRateRepo");
        this.sleepDataSource = sleepDataSource;
        this.heartRateRepo = heartRateRepo;
        minutesPerDay = 24 * 60;
    }

    @Override
    public LiveData<SleepInfo> getSleepLiveData(String userId, String date) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(date, "date");
        // Passed straight through, with no checking or caching here.
        return this.sleepDataSource.getSleepInfo(userId, date);
    }

    @Override
    public kotlin.Pair<String, String> getSleepDate(SleepInfo detailView) {
        // The start falls back to minute 0 and the end to minute 1439 when there is no record, no
        // sleep, or clockTime gives null, so the pair then spans the whole day instead of being
        // null.
        String startTimeStr;
        if (detailView != null) {
            if (detailView.getHasSleep()) {
                // Only the hour and minute of the start are used; the calendar day is dropped.
                startTimeStr = clockTime(detailView.getStartDate());
            } else {
                startTimeStr = TimeUtils.formatTime(AppContextHolder.getAppContext(), 0);
            }
            if (startTimeStr == null) {
                startTimeStr = TimeUtils.formatTime(AppContextHolder.getAppContext(), 0);
            }
        } else {
            startTimeStr = TimeUtils.formatTime(AppContextHolder.getAppContext(), 0);
        }

        String endTimeStr;
        if ((detailView != null)) {
            if (detailView.getHasSleep()) {
                endTimeStr = clockTime(detailView.getStopDate());
            } else {
                endTimeStr = TimeUtils.formatTime(AppContextHolder.getAppContext(), minutesPerDay - 1);
            }
            if (endTimeStr == null) {
                endTimeStr = TimeUtils.formatTime(AppContextHolder.getAppContext(), minutesPerDay - 1);
            }
        } else {
            endTimeStr = TimeUtils.formatTime(AppContextHolder.getAppContext(), minutesPerDay - 1);
        }
        return new kotlin.Pair(startTimeStr, endTimeStr);
    }

    /**
     * Start and stop each use the user-edited index if that side was edited, and the computed
     * index otherwise. Returns null when there is no record or no sleep. The night's indexes count
     * from the day's midnight (the evening before is negative); the range counts from the previous
     * day's midnight, as the heart-rate window of fetchSleepData and the chart's times read it.
     */
    @Override
    public kotlin.Pair<Integer, Integer> getSleepRange(SleepInfo sleepInfo) {
        // Stays null unless a record exists and it has sleep.
        kotlin.Pair range = null;
        if ((sleepInfo != null) && (sleepInfo.getHasSleep())) {
            int start = 0;
            if ((sleepInfo.isUsrEditSlpStart())) {
                start = sleepInfo.getuStartIdx();
            } else {
                start = sleepInfo.getStartIdx();
            }
            int end = 0;
            if ((sleepInfo.isUsrEditSlpEnd())) {
                end = sleepInfo.getuStopIdx();
            } else {
                end = sleepInfo.getStopIdx();
            }
            // Example: a computed start of -60 (23:00 the evening before) and a user-edited stop
            // of 420 (07:00) give (1380, 1860).
            range = new kotlin.Pair(start + minutesPerDay, end + minutesPerDay);
        }
        return range;
    }

    @Override
    public SleepStageDetail formatSleepRecord(int position, String date, SleepInfo data) throws ParseException {
        Intrinsics.checkNotNullParameter(date, "date");

        SleepStageDetail detail = null;
        if (data != null) {
            // Position -1 asks for the whole-night summary row; any other value is used as an
            // index into the stage list.
            if (position == -1) {
                StringBuilder builderTitle = new StringBuilder();

                String contentPadding = "";
                // Without sleep the title stays empty, but the row is still built.
                if (data.getHasSleep()) {
                    contentPadding = AppContextHolder.getAppContext().getString(R.string.night_sleep);
                    Intrinsics.checkNotNullExpressionValue(contentPadding, "getAppContext().getString(R.string.night_sleep)");
                }
                builderTitle.append(contentPadding);
                // The duration comes from SleepDataUtil's stage total, the same figure that
                // toSleepSummary reports.
                String[] contentDuration = TimeUtils.formatDurationParts(SleepDataUtil.buildSleepData(data).totalMinutes(), AppContextHolder.getAppContext());
                Context context = AppContextHolder.getAppContext();
                String titleId = builderTitle.toString();
                Intrinsics.checkNotNullParameter(date, "date");
                Locale locale = Locale.getDefault();

                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", locale);
                // Throws ParseException if the date is not in dashed year-month-day form; the
                // localized pattern from the resources then reformats it for display.
                Date translateDate = formatter.parse(date);
                Intrinsics.checkNotNullExpressionValue(translateDate, "sdf.parse(date)");
                String dateString = context.getString(R.string.date_yMd_pattern);
                Locale mLocale = Locale.getDefault();

                SimpleDateFormat format = new SimpleDateFormat(dateString, mLocale);
                String formatDate = format.format(translateDate);
                Intrinsics.checkNotNullExpressionValue(formatDate, "TimeUtils.formatDate(get\u2026imeStrToDate(date), true)");
                detail = new SleepStageDetail(titleId, contentDuration, formatDate);
            } else {
                ArrayList<StageSleep> stageList = data.getStageSleep();
                // A null stage list gives null; the position must lie inside the list, or get
                // throws IndexOutOfBoundsException.
                if (stageList != null) {
                    StageSleep stageInfo = stageList.get(position);
                    StringBuilder builderContent = new StringBuilder();
                    String title = null;
                    int mode = stageInfo.mode;
                    // Modes 3, 4, 5, 7 and 8 each pick a stage title; every other mode, including
                    // 9, gets the sleep_tip_edit text.
                    switch(mode) {
                        case 3:
                            title = AppContextHolder.getAppContext().getString(R.string.sleep_subview_no_wear);
                            break;
                        case 5:
                            title = AppContextHolder.getAppContext().getString(R.string.sleep_subview_deep_sleep);
                            break;
                        case 7:
                            title = AppContextHolder.getAppContext().getString(R.string.sleep_subview_awake_sleep);
                            break;
                        case 4:
                            title = AppContextHolder.getAppContext().getString(R.string.sleep_subview_light_sleep);
                            break;
                        case 8:
                            title = AppContextHolder.getAppContext().getString(R.string.sleep_subview_rem_sleep);
                            break;
                        default:
                            title = AppContextHolder.getAppContext().getString(R.string.sleep_tip_edit);
                            break;
                    }
                    Intrinsics.checkNotNullExpressionValue(title, "when (stageInfo.mode) {\n…  }\n                    }");
                    int startTime = stageInfo.start;
                    // Stage minutes count from the previous day's midnight, so a start below 1440
                    // falls on the evening before and is labelled with the previous day's date,
                    // while later starts get the requested date.
                    if (startTime < minutesPerDay) {
                        Calendar calendar = Calendar.getInstance(Locale.getDefault());

                        Intrinsics.checkNotNullParameter(date, "date");
                        Locale locale = Locale.getDefault();
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", locale);
                        Date translateDate = formatter.parse(date);
                        Intrinsics.checkNotNullExpressionValue(translateDate, "sdf.parse(date)");
                        calendar.setTime(translateDate);
                        SportDay sportDay = new SportDay(calendar);

                        // formatDate parses this string as year-month-day, so if SportDay.toString
                        // gave any other form, ParseException would be thrown.
                        String formatDate = sportDay.getPreDay().toString();
                        Intrinsics.checkNotNullExpressionValue(formatDate, "sportDay.preDay.toString()");
                        String dateTimeStr = formatDate(formatDate) + ' ';
                        builderContent = new StringBuilder(dateTimeStr);
                    } else {
                        String dateTimeStr = formatDate(date) + ' ';
                        builderContent = new StringBuilder(dateTimeStr);
                    }
                    String startTimeStr = TimeUtils.formatTime(AppContextHolder.getAppContext(), startTime);
                    builderContent.append(startTimeStr).append(" - ");
                    int endTime = 0;
                    // Stages before the last end at their stop minute. The last stage ends one
                    // minute after its stop, except when the user edited the end and that stage
                    // has mode 9, in which case the stop is kept.
                    if ((data.isUsrEditSlpEnd())) {
                        if ((position != (stageList.size() - 1)) ) {
                            endTime = stageInfo.stop;
                        } else if ((stageInfo.mode != 9)) {
                            endTime = stageInfo.stop + 1;
                        } else {
                            endTime = stageInfo.stop;
                        }
                    } else if ((position != (stageList.size() - 1))) {
                        endTime = stageInfo.stop;
                    } else {
                        endTime = stageInfo.stop + 1;
                    }
                    int duration = 0;
                    // Example: a lone stage 1400..1859 gives end 1860 and duration 460; in a
                    // longer list, a middle stage 1400..1459 gives end 1459 and duration 60, and a
                    // last stage 1460..1859 gives end 1860 and duration 401.
                    if (stageList.size() == 1) {
                        duration = endTime - startTime;
                    } else {
                        duration = (endTime - startTime) + 1;
                    }
                    // A stage that starts at or before midnight and ends after it gets the
                    // requested date put in front of its end time; for example, start 1400 and end
                    // 1459 cross 1440.
                    if ((startTime <= minutesPerDay) && (endTime > minutesPerDay)) {
                        String dateTimeStr = formatDate(date) + ' ';
                        builderContent.append(dateTimeStr);
                    }
                    String endTimeStr = TimeUtils.formatTime(AppContextHolder.getAppContext(), endTime);
                    builderContent.append(endTimeStr);
                    // The stage duration is split into display parts the same way as the night
                    // total in the summary row.
                    String[] contentDuration = TimeUtils.formatDurationParts(duration, AppContextHolder.getAppContext());
                    String content = builderContent.toString();
                    Intrinsics.checkNotNullExpressionValue(content, "builderTime.toString()");
                    detail = new SleepStageDetail(title, contentDuration, content);
                }
            }
        }
        return detail;
    }

    @Override
    public SleepSummary toSleepSummary(SleepInfo input) {
        // Minutes of the night by stage, as the stage info view lists them; REM is shown only when
        // the band measures it.
        SleepRecord sleepRecord = SleepDataUtil.buildSleepData(input);
        return new SleepSummary(sleepRecord.totalMinutes(), sleepRecord.getDeepTime(), sleepRecord.getLightTime(),
                sleepRecord.getAwakeTime(), sleepRecord.getRemTime(), sleepRecord.remSupport);
    }

    @Override
    public ChartSeries toSleepItem(SleepInfo input) {
        ChartSeries chartSeries;
        // A null record gives an empty series rather than null.
        if (input != null) {
            SleepChartData sleepChartData = new SleepChartData(input, SleepChartData.ViewMode.DETAILVIEW, false);
            // One ChartDataFactory is created on first use and kept in its static field for later
            // calls.
            if (ChartDataFactory.instance == null) {
                ChartDataFactory.instance = new ChartDataFactory();
            }
            chartSeries = ChartDataFactory.instance.create(sleepChartData);
        } else {
            SparseArray emptyData = new SparseArray();
            chartSeries = new ChartSeries(emptyData);
        }
        return chartSeries;
    }

    /**
     * Reparses a dashed year-month-day string in the default locale and returns TimeUtils' short
     * date text; any other form throws ParseException.
     */
    public final String formatDate(String date) throws ParseException {
        Context context = AppContextHolder.getAppContext();

        Intrinsics.checkNotNullParameter(date, "date");
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date translateDate = formatter.parse(date);
        Intrinsics.checkNotNullExpressionValue(translateDate, "sdf.parse(date)");
        String retString = TimeUtils.formatShortDate(context, translateDate, true);
        Intrinsics.checkNotNullExpressionValue(retString, "TimeUtils.formatDate_no_…imeStrToDate(date), true)");
        return retString;
    }

    /**
     * Builds the heart-rate chart for the inclusive window startIndex..endIndex on a two-day
     * minute scale, where 0 is the previous day's midnight. The continuation is not used; the
     * series is computed and returned directly on the calling thread.
     */
    @Override
    public Object fetchSleepData(String userId, String date, int startIndex, int endIndex, Continuation<? super ChartSeries> continuation) {
        SportDay sportDay = SportDay.fromString(date);
        Intrinsics.checkNotNullExpressionValue(sportDay, "SportDay.fromString(date)");
        SportDay preDay = sportDay.getPreDay();
        Intrinsics.checkNotNullExpressionValue(preDay, "SportDay.fromString(date).preDay");
        // The previous day's key is the second lookup key, and its bytes fill the first half of
        // the buffer.
        String preDateKey = preDay.getKey();
        Intrinsics.checkNotNullExpressionValue(preDateKey, "SportDay.fromString(date).preDay.key");
        byte[] dayHeartStepBytes = heartRateRepo.getHeartRateBytes(userId, date);
        byte[] preHeartStepBytes = heartRateRepo.getHeartRateBytes(userId, preDateKey);
        // previous day followed by the requested day, one value per minute
        byte[] wholeData = new byte[minutesPerDay * 2];
        // A day without data stays zero, which no rate passes as valid.
        if (preHeartStepBytes != null) {
            // At most 1440 bytes are copied per day, so a longer array is cut short and a shorter
            // one leaves the rest of that half at zero.
            System.arraycopy(preHeartStepBytes, 0, wholeData, 0, Math.min(preHeartStepBytes.length, minutesPerDay));
        }
        if (dayHeartStepBytes != null) {
            // The requested day fills indexes 1440..2879.
            System.arraycopy(dayHeartStepBytes, 0, wholeData, minutesPerDay, Math.min(dayHeartStepBytes.length, minutesPerDay));
        }

        byte[] data = wholeData;
        Intrinsics.checkNotNullParameter(data, "bytes");
        // The window is inclusive and must lie inside 0..2879, or arraycopy throws
        // IndexOutOfBoundsException. Example: 1380..1860 (23:00 to 07:00) gives 481 samples.
        int sampleCount = endIndex - startIndex + 1;
        byte[] copyTarget = new byte[sampleCount];
        Intrinsics.checkNotNullParameter(data, "$this$copyInto");
        Intrinsics.checkNotNullParameter(copyTarget, "destination");
        System.arraycopy(data, startIndex, copyTarget, 0, endIndex + 1 - startIndex);
        HeartRateRangeFilter validityCheck = HeartRateRangeFilter.INSTANCE;
        int firstPos = -1;
        int lastPos = -1;
        int minHr = Integer.MAX_VALUE;
        int maxHr = Integer.MIN_VALUE;
        // Samples are averaged five at a time. A trailing partial group, such as the 481st sample
        // above, is added to the sum but never emitted.
        int interval = 5;
        SparseArray<FloatSumEntry> dayHeartEntries = new SparseArray<FloatSumEntry>();

        // find the groups holding the lowest and the highest valid value
        for (int index = 0; index < copyTarget.length; ++index) {
            // Masking with 255 reads the byte as unsigned, from 0 to 255.
            int element = copyTarget[index] & 255;
            if ((Boolean) validityCheck.invoke(element)) {
                // Strict comparisons keep the earliest group when an extreme value repeats; the
                // minimum must also be at least 1. If no sample is valid, both positions stay -1
                // and no group is replaced below.
                if ((element > maxHr)) {
                    maxHr = element;
                    lastPos = index / interval;
                }
                if ((1 <= element && minHr > element)) {
                    minHr = element;
                    firstPos = index / interval;
                }
            }
        }

        int sum = 0, count = 0, entryIndex = 0, prevValue = 0;
        boolean continueFlag = false;
        for (int index = 0; index < copyTarget.length; ++index) {
            if (continueFlag) {
                // the sample right after a first group holding both extremes is skipped
                continueFlag = false;
            } else {
                int heartValue = copyTarget[index] & 255;
                if ((Boolean) validityCheck.invoke(heartValue)) {
                    sum += heartValue;
                    count++;
                }
                if ((((index + 1) % interval) == 0)) {
                    if ((count > 0)) {
                        // The average is cut to an int; for example, 61, 62, 62, 63 and 64 average
                        // 62.4 and give 62.
                        float f2 = (sum * 1.0f) / count;

                        int value = (int) f2;
                        int pos = index / interval;
                        // When one group holds two different extremes, both are kept. In group 0,
                        // min and then max are put at the same key, so max replaces min, and the
                        // next sample is skipped. In a later group, the previous entry is
                        // overwritten with min and this group gets max; for example, group 3
                        // holding 48 and 130 leaves entry 2 at 48 and entry 3 at 130.
                        if (minHr != maxHr && pos == firstPos && pos == lastPos) {
                            if (pos == 0) {
                                dayHeartEntries.put(entryIndex, (new FloatSumEntry(entryIndex, minHr)));
                                dayHeartEntries.put(entryIndex, (new FloatSumEntry(entryIndex, maxHr)));
                                // In this group-0 case, prevValue takes the group average, not the
                                // maximum.
                                prevValue = value;
                                continueFlag = true;
                            } else {
                                dayHeartEntries.put(entryIndex - 1, (new FloatSumEntry(entryIndex - 1, minHr)));
                                value = maxHr;
                            }
                        } else if ((firstPos == pos)) {
                            value = minHr;
                        } else if ((lastPos == pos)) {
                            value = maxHr;
                        }
                        if ((!continueFlag)) {
                            dayHeartEntries.put(entryIndex, (new FloatSumEntry(entryIndex, value)));
                            prevValue = value;
                        }
                    } else {
                        // A group with no valid sample is drawn as 0 and leaves prevValue
                        // unchanged.
                        dayHeartEntries.put(entryIndex, (new FloatSumEntry(entryIndex, 0f)));
                    }
                    // Keys count groups within the window, so they run 0, 1, 2 and so on, with one
                    // key for each five minutes.
                    entryIndex++;
                    sum = 0;
                    count = 0;
                }
            }
        }
        // prevValue is the last value written, and it decides below whether a chart is made at
        // all.
        Pair<SparseArray<FloatSumEntry>, Integer> result = new Pair<>(dayHeartEntries, prevValue);
        LogKt.logInfo("WholeDayHeartRateProvider", () -> "entries " + result.first.size() + ", last " + result.second);
        Integer latestHr = result.second;
        Intrinsics.checkNotNullExpressionValue(latestHr, "latestHr");
        // A chart is built only when that last value is valid. Since zero is never valid, at least
        // one entry was then written, so keyAt(0) below finds an entry.
        if (((Boolean) validityCheck.invoke(latestHr))) {
            SparseArray<FloatSumEntry> entries = result.first;
            int lowestHr;
            int highestHr;
            // The scan finds the lowest non-zero entry and the highest entry; zeros from empty
            // groups are left out of the lowest.
            if (entries != null && entries.size() != 0) {
                lowestHr = Integer.MAX_VALUE;
                highestHr = -1;
                for (int i = entries.size() - 1; i >= 0; i--) {
                    FloatSumEntry it = entries.valueAt(i);
                    if ((it != null)) {
                        int it2 = (int) it.totalValue();
                        if ((1 <= it2 && lowestHr > it2)) {
                            lowestHr = it2;
                        }
                        if ((it2 > highestHr)) {
                            highestHr = it2;
                        }
                    }
                }
            } else {
                lowestHr = Integer.MAX_VALUE;
                highestHr = -1;
            }
            int minValue = lowestHr == Integer.MAX_VALUE ? 0 : lowestHr;
            Integer maxValue = new Pair<>(minValue, highestHr).second;
            // The series spans the first key to the last, its top is the highest entry, and its
            // bottom is fixed at 0.
            ChartSeries chartSeries = new ChartSeries(result.first, result.first.keyAt(0), result.first.keyAt(result.first.size() - 1));
            chartSeries.maxValue = maxValue.intValue();
            chartSeries.minValue = 0.0F;
            return chartSeries;
        } else {
            // When the last value is invalid, an empty series is returned instead of null.
            ChartSeries chartSeries = new ChartSeries(new SparseArray<FloatSumEntry>());
            return chartSeries;
        }
    }

    /** A time's minute of the day as a clock time, the way the minute labels are written. */
    private static String clockTime(Date date) {
        // The default calendar and time zone are used; for example, 23:15 gives minute 23 * 60 +
        // 15 = 1395.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int minuteOfDay = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
        return TimeUtils.formatTime(AppContextHolder.getAppContext(), minuteOfDay);
    }
}
