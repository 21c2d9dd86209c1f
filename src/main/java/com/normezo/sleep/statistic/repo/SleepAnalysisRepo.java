/*
 * Turns stored sleep records into a LiveData sleep summary for one user and period.
 * getSleepAnalysisData queries the data source over the window from getTimeRange and drops
 * unusable records. buildSummary then splits the remaining records against the range returned by
 * DateTimeUtil.getTimeRange. The in-range records are summed by accumulate and averaged by divide.
 * The out-of-range records feed only avgScore and avgTotalDur. Each new emission of the query
 * passes through both map stages again, so the summary is rebuilt on every emission.
 */
package com.normezo.sleep.statistic.repo;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.DateTimeUtil;
import unnamed.LiveQuery;
import kotlin.Pair;
import unnamed.PercentUtils;
import unnamed.SleepAnalysisRepository;
import unnamed.SleepStatisticsItem;
import unnamed.SleepSummary;
import unnamed.TextHelpers;
import unnamed.TimeParam;

/**
 * 睡眠统计数据的仓库。为上游提供某一时间段内的统计结果。
 */
public final class SleepAnalysisRepo implements SleepAnalysisRepository {

    /**
     * Live query source. getSleepAnalysisData reads from it once per call, and its emissions drive
     * both map stages.
     */
    public final LiveQuery dataSource;

    public SleepAnalysisRepo(LiveQuery statisticDataSource) {
        this.dataSource = statisticDataSource;
    }

    /**
     * 查询对应时间段的数据，以形成LiveData<SleepSummary>的数据形式。
     */
    @Override
    public LiveData<SleepSummary> getSleepAnalysisData(String userId, final TimeParam timeParam) {
        // For WEEK and MONTH the query window also covers the previous period. Those older records
        // are what buildSummary later treats as out of range.
        Pair<Long, Long> timeRange = getTimeRange(timeParam);
        LiveData<List<SleepStatisticsItem>> statisticsList =
                dataSource.queryLive(userId, timeRange.getFirst(), timeRange.getSecond());
        LiveData<List<SleepStatisticsItem>> validRecords = Transformations.map(statisticsList,
                                                                               new Function<List<SleepStatisticsItem>,
                                                                                       List<SleepStatisticsItem>>() {
                                                                                   @Override
                                                                                   public List<SleepStatisticsItem> apply(List<SleepStatisticsItem> input) {
                                                                                       ArrayList<SleepStatisticsItem>
                                                                                               validItems
                                                                                               = new ArrayList<SleepStatisticsItem>();
                                                                                       for (SleepStatisticsItem item : input) {
                                                                                           int score = item.detail.score;
                                                                                           int tot_dur = item.detail.totalDur;
                                                                                           // A record is dropped when its score is zero or
                                                                                           // negative, when its totalDur is 0, or when its
                                                                                           // totalDur equals its editDur. For example, score 75
                                                                                           // with totalDur 400 and editDur 0 is kept, while
                                                                                           // totalDur 420 with editDur 420 is skipped.
                                                                                           boolean needSkip = (score <=
                                                                                                   0 ||
                                                                                                   tot_dur == 0 ||
                                                                                                   tot_dur ==
                                                                                                           item.detail.editDur);
                                                                                           if (!needSkip) {
                                                                                               validItems.add(item);
                                                                                           }
                                                                                       }
                                                                                       return validItems;
                                                                                   }
                                                                               }::apply);

        // Runs after the filter on each emission. buildSummary can return null, so observers may
        // receive a null summary.
        final LiveData<SleepSummary> sleepSumaryData =
                Transformations.map(validRecords, new Function<List<SleepStatisticsItem>, SleepSummary>() {
                    @Override
                    public SleepSummary apply(List<SleepStatisticsItem> input) {
                        return buildSummary(timeParam, input);//BuildSummary is a function to build SleepSummary data
                    }
                }::apply);
        return sleepSumaryData;
    }

    /**
     * Gives inclusive epoch-millisecond bounds in the default time zone. Any mode not handled by
     * the switch keeps the pair (0, 0).
     */
    public final Pair<Long, Long> getTimeRange(TimeParam timeParam) {
        Pair<Long, Long> timeRange = new Pair<Long, Long>(0L, 0L);
        switch (timeParam.mode) {
            case DAY:
                // A time of 14:30 on some day gives 00:00:00.000 to 23:59:59.999 of that same day.
                // The minute, second and millisecond are cleared here because calendarSetField
                // only sets the hour.
                Calendar cal1 = TextHelpers.calendarSetField("calendar", timeParam.time, Calendar.HOUR_OF_DAY, 0);
                cal1.set(Calendar.SECOND, 0);
                cal1.set(Calendar.MINUTE, 0);
                cal1.set(Calendar.MILLISECOND, 0);
                Long start = cal1.getTimeInMillis();
                Calendar cal = TextHelpers.calendarSetField("calendar", timeParam.time, Calendar.HOUR_OF_DAY, 23);
                cal.set(Calendar.MINUTE, 59);
                cal.set(Calendar.SECOND, 59);
                cal.set(Calendar.MILLISECOND, 999);
                Long end = cal.getTimeInMillis();
                timeRange = new Pair<Long, Long>(start, end);
                break;
            case WEEK: {
                Calendar cal2 = Calendar.getInstance();
                // The subtraction is 604,800,000 ms, which is seven days. The start is computed
                // from the instant one week earlier, while the end is computed from timeParam.time
                // itself, so the window spans two weeks.
                cal2.setTimeInMillis(timeParam.time - (1000L * 60 * 60 * 24 * 7));
                timeRange = new Pair<Long, Long>(DateTimeUtil.INSTANCE.getStartOfWeek(cal2.getTimeInMillis()), DateTimeUtil.INSTANCE.getEndOfWeek(timeParam.time));
            }

            break;
            case MONTH: {
                Calendar cal3 = Calendar.getInstance();
                cal3.setTimeInMillis(timeParam.time);
                // The start is moved back one month before it is snapped to day 1 at midnight. A
                // time in March therefore starts the window on the first of February.
                cal3.add(Calendar.MONTH, -1);
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(cal3.getTimeInMillis());
                calendar.add(Calendar.YEAR, +0);
                calendar.add(Calendar.MONTH, +0);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                Long startPoint = calendar.getTimeInMillis();
                Calendar endCal = Calendar.getInstance();
                endCal.setTimeInMillis(timeParam.time);
                endCal.add(Calendar.YEAR, +0);
                endCal.add(Calendar.MONTH, +0);
                // getActualMaximum gives 28 to 31 depending on the month. The end therefore falls
                // on the last millisecond of the last day of the time's own month.
                endCal.set(Calendar.DAY_OF_MONTH, endCal.getActualMaximum(Calendar.DAY_OF_MONTH));
                endCal.set(Calendar.HOUR_OF_DAY, 23);
                endCal.set(Calendar.MINUTE, 59);
                endCal.set(Calendar.SECOND, 59);
                endCal.set(Calendar.MILLISECOND, 999);
                Long endPoint = endCal.getTimeInMillis();
                timeRange = new Pair<Long, Long>(startPoint, endPoint);
            }
            break;
        }
        return timeRange;
    }

    /**
     * Adds one record's detail values into the running totals. Followed by divide, these totals
     * become per-record means. The fields maxTotalDur, minTotalDur, maxScore and minScore are not
     * touched here.
     */
    public final void accumulate(SleepSummary summary, SleepStatisticsItem item) {
        summary.score += item.detail.score;
        summary.deepDur += item.detail.deepDur;
        summary.lightDur += item.detail.lightDur;
        summary.remDur += item.detail.remDur;
        summary.totalDurSum += item.detail.totalDur;
        summary.awakeCount += item.detail.awakeCount;
        summary.startIndexSum += item.detail.startIndex;
    }

    /**
     * Divides every field that accumulate touches. The divisor must not be zero, and buildSummary
     * always passes a count of at least 1. The int fields truncate, so deepDur sums of 90, 100 and
     * 95 divided by 3 give 95.
     */
    public final void divide(SleepSummary summary, int divisor) {
        summary.score /= divisor;
        summary.deepDur /= divisor;
        summary.lightDur /= divisor;
        summary.remDur /= divisor;
        summary.totalDurSum /= divisor;
        summary.awakeCount /= divisor;
        summary.startIndexSum /= divisor;
    }

    public final SleepSummary buildSummary(TimeParam timeParam, List<SleepStatisticsItem> sleepInfo) {
        // This range comes from DateTimeUtil, not from this class's getTimeRange. Records the
        // query returned outside it fall into filledInfo.
        Pair<Long, Long> range = DateTimeUtil.INSTANCE.getTimeRange(timeParam);
        // records whose time lies inside the range
        final List<SleepStatisticsItem> filteredInfo = new ArrayList<SleepStatisticsItem>();
        for (SleepStatisticsItem item : sleepInfo) {
            if (range.getFirst() <= item.getTime() && range.getSecond() >= item.getTime()) {
                filteredInfo.add(item);
            }
        }
        // records whose time lies outside the range
        List<SleepStatisticsItem> filledInfo = new ArrayList<SleepStatisticsItem>();
        for (SleepStatisticsItem item : sleepInfo) {
            if (range.getFirst() > item.getTime() || range.getSecond() < item.getTime()) {
                filledInfo.add(item);
            }
        }
        SleepSummary result = null;
        // When no record lies in range, including when the input list is empty, the method returns
        // null instead of an empty summary.
        if (!sleepInfo.isEmpty() && !filteredInfo.isEmpty()) {
            result = new SleepSummary();
            result.count = filteredInfo.size();
            for (SleepStatisticsItem item : filteredInfo) {
                accumulate(result, item);
                result.maxTotalDur = Math.max(result.maxTotalDur, item.detail.totalDur);
                result.minTotalDur = Math.min(result.minTotalDur, item.detail.totalDur);
                int score = item.detail.score;
                // Ties use >= and <=, so among equal scores the later record in list order sets
                // maxScoreTime or minScoreTime.
                if (score >= result.maxScore) {
                    result.maxScoreTime = item.getTime();
                    result.maxScore = score;
                }
                if (score <= result.minScore) {
                    result.minScoreTime = item.getTime();
                    result.minScore = score;
                }
            }
            // avgScore and avgTotalDur come only from the out-of-range records. The size guard
            // prevents division by zero; when there are no such records, these fields keep the
            // values SleepSummary starts with.
            if (!filledInfo.isEmpty()) {
                for (SleepStatisticsItem item : filledInfo) {
                    result.avgScore += item.detail.score;
                    result.avgTotalDur += item.detail.totalDur;
                }
                result.avgScore /= filledInfo.size();
                result.avgTotalDur /= filledInfo.size();
            }
            // This turns the sums into means over the in-range count. The avg fields are computed
            // above and are not divided again here.
            divide(result, result.count);
            ArrayList<Integer> itemsList = new ArrayList<Integer>();
            itemsList.add(result.deepDur);
            itemsList.add(result.lightDur);
            itemsList.add(result.remDur);
            // The averaged deep, light and REM durations are passed with 100 to
            // PercentUtils.toPercents. The first three returned values then replace the durations
            // in that same order.
            int[] values = PercentUtils.toPercents(itemsList, 100);
            result.deepDur = values[0];
            result.lightDur = values[1];
            result.remDur = values[2];
        }
        return result;
    }
}
