package unnamed;

import kotlin.jvm.functions.Function0;
import com.xiaomi.hm.health.dataprocess.SleepInfo;
import com.xiaomi.hm.health.dataprocess.StageSleep;

public final class SleepDataUtil {

    /**
     * Builds a SleepRecord from sleepInfo when it reports a positive sleep count. Otherwise it
     * returns a zeroed record flagged noData. It logs both the input and the result.
     */
    public static final SleepRecord buildSleepData(final SleepInfo sleepInfo) {

        // The message is wrapped in a Function0 so the string is built only if the log call
        // invokes it. A null sleepInfo is logged as "null".
        LogKt.logDebug("SportDataUtil", new Function0() {

            public Object invoke() {
                return TextHelpers.newStringBuilder("sleep info : ").append(sleepInfo != null ? sleepInfo.toString() : null).toString();
            }
        });
        // Starts from the constructor's defaults. The branches below overwrite only the fields
        // they name.
        final SleepRecord sleepData = new SleepRecord(0, 0, 0, 0, 0, 0, null, null, null, null, 0, 0, 0, 0, 0, 0, 0, 0, false, false, 1048575);
        // A null sleepInfo, or a sleep count of zero or less, takes the empty branch.
        if (sleepInfo != null && sleepInfo.getSleepCount() > 0) {
            sleepData.startTime = TimeUtils.formatHourMinute(sleepInfo.getStartDate());
            sleepData.startDate = TimeUtils.formatLocalDate(AppContextHolder.getAppContext(), sleepInfo.getStartDate());
            sleepData.stopTime = TimeUtils.formatHourMinute(sleepInfo.getStopDate());
            sleepData.stopDate = TimeUtils.formatLocalDate(AppContextHolder.getAppContext(), sleepInfo.getStopDate());
            sleepData.awakeCount = sleepInfo.getAwakeCount();
            sleepData.awakeNum = sleepInfo.getAwakeNum();
            // Counts are split by 60 into hour and minute fields. Example: 475 gives 7 and 55.
            sleepData.sleepHour = sleepInfo.getSleepCount() / 60;
            sleepData.sleepMinute = sleepInfo.getSleepCount() % 60;
            sleepData.nonRemHour = sleepInfo.getNonRemCount() / 60;
            sleepData.nonRemMinute = sleepInfo.getNonRemCount() % 60;
            sleepData.remHour = sleepInfo.getRemCount() / 60;
            sleepData.remMinute = sleepInfo.getRemCount() % 60;
            sleepData.sleepFeeling = sleepInfo.getSleepFeeling();
            sleepData.intoSleepCount = sleepInfo.getIntoSleepCount();
            sleepData.lazyBedCount = sleepInfo.getLazyBedCount();
            sleepData.turnOverCount = sleepInfo.getTurnOverCount();
            sleepData.dreamTime = sleepInfo.getDreamTime();
            sleepData.sleepScore = sleepInfo.getSleepScore();
            sleepData.noData = false;
            sleepData.remSupport = sleepInfo.isRemSupport();
        } else {
            // Dates, awakeNum and remSupport are left at their constructor values in this branch.
            sleepData.startTime = "00:00";
            sleepData.stopTime = "00:00";
            sleepData.awakeCount = 0;
            sleepData.sleepHour = 0;
            sleepData.sleepMinute = 0;
            sleepData.nonRemHour = 0;
            sleepData.nonRemMinute = 0;
            sleepData.remHour = 0;
            sleepData.remMinute = 0;
            sleepData.sleepFeeling = 0;
            sleepData.intoSleepCount = 0;
            sleepData.lazyBedCount = 0;
            sleepData.turnOverCount = 0;
            sleepData.dreamTime = 0;
            sleepData.sleepScore = 0;
            sleepData.noData = true;
        }

        LogKt.logDebug("SportDataUtil", new Function0() {

            public Object invoke() {
                return TextHelpers.newStringBuilder("sleep data : ").append(sleepData.toString()).toString();
            }
        });
        return sleepData;
    }

    /**
     * Sums the durations of the odd-stage sleep segments per mode into a SleepRecord. It returns
     * constructor defaults when sleepInfo is null.
     */
    public static final SleepRecord summarizeOddStageSleep(SleepInfo sleepInfo) {
        int stageSleepTime = 0;
        int slowSleepTime = 0;
        int remSleepTime = 0;
        int awakeSleepTime = 0;
        SleepRecord summary = new SleepRecord(0, 0, 0, 0, 0, 0, (String) null, (String) null, (String) null, (String) null, 0, 0, 0, 0, 0, 0, 0, 0, false, false, 1048575);
        if (sleepInfo != null) {
            // A null or empty segment list leaves every duration field at its default, but
            // remSupport is still copied below.
            if (sleepInfo.getOddStageSleep() != null && sleepInfo.getOddStageSleep().size() > 0) {
                for (StageSleep stageSleep : sleepInfo.getOddStageSleep()) {
                    // Only modes 5, 4, 7 and 8 are counted, and segments of any other mode are
                    // skipped.
                    if (stageSleep.mode == 5) {
                        // Each total is updated through TextHelpers.computeOffset, which takes the
                        // segment's stop and start and the running total, and its result becomes
                        // the new total.
                        stageSleepTime = TextHelpers.computeOffset(stageSleep.stop, stageSleep.start, 1, stageSleepTime);
                    } else if (stageSleep.mode == 4) {
                        slowSleepTime = TextHelpers.computeOffset(stageSleep.stop, stageSleep.start, 1, slowSleepTime);
                    } else if (stageSleep.mode == 7) {
                        remSleepTime = TextHelpers.computeOffset(stageSleep.stop, stageSleep.start, 1, remSleepTime);
                    } else if (stageSleep.mode == 8) {
                        awakeSleepTime = TextHelpers.computeOffset(stageSleep.stop, stageSleep.start, 1, awakeSleepTime);
                    }
                }

                // Mode-5 time fills the nonRem fields, mode 4 the rem fields, mode 7 awakeCount
                // and mode 8 dreamTime.
                summary.nonRemHour = stageSleepTime / 60;
                summary.nonRemMinute = stageSleepTime % 60;
                summary.remHour = slowSleepTime / 60;
                summary.remMinute = slowSleepTime % 60;
                summary.awakeCount = remSleepTime;
                summary.dreamTime = awakeSleepTime;
                // The total leaves out mode-7 time. Example: 200 + 90 + 15 = 305 minutes, giving
                // sleepHour 5 and sleepMinute 5.
                int totalDuration = stageSleepTime + slowSleepTime + awakeSleepTime;
                summary.sleepHour = totalDuration / 60;
                summary.sleepMinute = totalDuration % 60;
            }

            summary.remSupport = sleepInfo.isRemSupport();
        }

        return summary;
    }
}
