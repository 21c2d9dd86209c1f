/*
 * Serves sleep statistics to the UI and sharing screens. It filters live query results, then turns
 * daily sleep items plus a TimeParam (a calendar mode and an instant) into averages, date labels
 * and titles. getTimeRange gives the start of the current day, week, month or year up to now, and
 * deleteSteps uses it to choose between "this period" titles and generic ones. Bedtimes go through
 * toSportDayMinute, which pushes times on an earlier sport day below zero so that averages across
 * midnight stay near midnight. Each branch picks its case from a lookup table indexed by the
 * mode's ordinal.
 */
package com.normezo.sleep.statistic.repo;

import android.content.Context;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.normezo.kwatchmanager.component.R;
import com.xiaomi.hm.health.dataprocess.SportDay;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import unnamed.AppContextHolder;
import unnamed.CalendarMode;
import unnamed.DateTimeSwitchMaps;
import unnamed.DateTimeUtil;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LiveQuery;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import unnamed.PercentUtils;
import unnamed.QuotientProcessor;
import unnamed.ShareInfo;
import unnamed.ShareParam;
import unnamed.ShareSwitchMaps;
import unnamed.SleepDetail;
import unnamed.SleepQuotientDto;
import unnamed.SleepQuotientParam;
import unnamed.SleepStatisticsItem;
import unnamed.StepDataRepository;
import unnamed.TextHelpers;
import unnamed.TimeParam;
import kotlin.text.StringsKt;

public final class SleepStatisticRepo implements StepDataRepository {

    /**
     * Application context taken once in the constructor and used to resolve the title string
     * resources.
     */
    public final Context context;

    /**
     * Source of the live per-day sleep items that getStepRecords queries and filters.
     */
    public final LiveQuery statisticDataSource;


    public SleepStatisticRepo(LiveQuery statisticDataSource) {
        Intrinsics.checkNotNullParameter(statisticDataSource, "statisticDataSource");
        this.statisticDataSource = statisticDataSource;
        this.context = AppContextHolder.getContext();
    }

    @Override
    public LiveData<Boolean> observeBindState() {
        // Delegates to the app-wide bind status holder, since this repository has no bind state
        // field.
        return AppContextHolder.getBindStatus().observeBindState();
    }

    /**
     * 展示的时候需要过滤掉无用的数据无用的数据：主睡眠与非主睡眠的时长都是空的，不需要显示;
     * @param userId 用户ID
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @return LiveData
     */
    @Override
    public LiveData<List<SleepStatisticsItem>> getStepRecords(String userId, long startTime, long endTime) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        // Maps each emission of the live query and keeps an item unless both its main and extra
        // sleep totals are zero. For example, main 0 with extra 45 is kept, while main 0 with
        // extra 0 is dropped. Kept items stay in their original order.
        LiveData<List<SleepStatisticsItem>> nonNullData = Transformations.map(this.statisticDataSource.queryLive(userId, startTime, endTime),

                (Function1<List<SleepStatisticsItem>, List<SleepStatisticsItem>>) input -> {
                    List<SleepStatisticsItem> nonEmptyItems = new ArrayList<>();
                    for (SleepStatisticsItem sleepStatisticsItem : input) {
                        SleepDetail mainDetail = sleepStatisticsItem.getMainDetail();
                        boolean mainDurationEmpty = mainDetail.getTotalDur() == 0;
                        if (!(mainDurationEmpty && sleepStatisticsItem.getExtraDetail().getTotalDur() == 0)) {
                            nonEmptyItems.add(sleepStatisticsItem);
                        }
                    }
                    return nonEmptyItems;
                });
        Intrinsics.checkNotNullExpressionValue(nonNullData, "Transformations.map(this) { transform(it) }");

        return nonNullData;
    }

    /**
     * 从所选周期的起点到当前时间的范围
     */
    public final Pair<Long, Long> getTimeRange(TimeParam param) {
        CalendarMode mode = param.getMode();
        long timeInMillis = param.getTime();
        Pair range;
        Calendar calendar;
        long now = System.currentTimeMillis();
        // The case number comes from a mode lookup table. Each case rewinds the given time to the
        // start of its period and pairs that start with the current time as the end.
        switch (ShareSwitchMaps.timeRangeMap[mode.ordinal()]) {
            case 1:
                // Day case: starts from the calendar the helper builds for the given time, then
                // clears seconds, minutes and milliseconds below.
                calendar = TextHelpers.calendarSetField("calendar", timeInMillis, Calendar.HOUR_OF_DAY, 0);

                // With HOUR_OF_DAY also given 0 above, the start lands on midnight.
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                long calendarTime = calendar.getTimeInMillis();
                range = new Pair(calendarTime,  now);
                return (Pair) range;
            case 2:
                calendar = Calendar.getInstance();
                // Sunday starts the week only when the country code equals the string form of
                // Locale.ENGLISH. Any other value gives Monday.
                String countryCode = TextHelpers.countryCode("Locale.getDefault()", "Locale.getDefault().country");
                String localeCode = Locale.ENGLISH.toString();
                Intrinsics.checkNotNullExpressionValue(localeCode, "Locale.ENGLISH.toString()");
                boolean isEnglishLocale = StringsKt.equals(countryCode, localeCode, false);
                Intrinsics.checkNotNullExpressionValue(calendar, "calendar");
                calendar.setFirstDayOfWeek(isEnglishLocale ? Calendar.SUNDAY : Calendar.MONDAY);

                // setFirstDayOfWeek has already run, so setting DAY_OF_WEEK below resolves against
                // the chosen week start.
                calendar.setTimeInMillis(timeInMillis);
                // Moves back to the first day of the same week. For example, with Monday first, a
                // Thursday afternoon becomes the Monday before it, and the time fields below reset
                // it to 00:00.
                calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);

                long startWeek = calendar.getTimeInMillis();
                range = new Pair(startWeek, now);
                return (Pair) range;
            case 3:
                calendar = Calendar.getInstance();
                Intrinsics.checkNotNullExpressionValue(calendar, "calendar");
                calendar.setTimeInMillis(timeInMillis);

                calendar.add(Calendar.YEAR, 0);
                calendar.add(Calendar.MONTH, 0);
                // Month case: day 1 of the given time's month at 00:00:00.000.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);

                long thisMonthStart = calendar.getTimeInMillis();
                range = new Pair(thisMonthStart, now);
                return (Pair) range;
            case 4:
                calendar = Calendar.getInstance();
                Intrinsics.checkNotNullExpressionValue(calendar, "calendar");
                calendar.setTimeInMillis(timeInMillis);

                calendar.add(Calendar.YEAR, 0);
                calendar.add(Calendar.MONTH, 0);
                calendar.add(Calendar.DAY_OF_MONTH, 0);
                // Year case: DAY_OF_YEAR 1 gives January 1 of the given time's year, and the
                // fields below set it to midnight.
                calendar.set(Calendar.DAY_OF_YEAR, 1);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);

                long thisYearStart = calendar.getTimeInMillis();
                range = new Pair(thisYearStart, now);
                return (Pair) range;
            default:
                // Reached only when the table yields a value other than 1 to 4.
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * 分享统计的时间
     * @param timeParam 时间
     * @return String
     */
    public final String getDateTitle(TimeParam timeParam) {
        CalendarMode mode = timeParam.getMode();
        long timeInMillis = timeParam.getTime();
        DateTimeUtil dateTimeUtil = DateTimeUtil.INSTANCE;
        // The range here comes from DateTimeUtil, not from this class's own getTimeRange.
        Pair timeRangePair = dateTimeUtil.getTimeRange(timeParam);



        long currentTimeMillis = System.currentTimeMillis();
        // Clamps the range end to now, so a period still in progress ends today. For example, a
        // week ending Sunday that is read on Wednesday shows up to Wednesday.
        long safeEnd = ((Number)timeRangePair.getSecond()).longValue() <= currentTimeMillis
                ? ((Number)timeRangePair.getSecond()).longValue() : currentTimeMillis;

        StringBuilder dateStr = new StringBuilder();
        switch (ShareSwitchMaps.rangeTextMap[mode.ordinal()]) {

            case 1:
            case 2:
            case 3:
                // Cases 1 to 3 print the start and the clamped end as month-day text, and case 4
                // prints only the given day. Any other case leaves the title empty.
                dateStr.append(dateTimeUtil.formatMdUnit(((Number)timeRangePair.getFirst()).longValue()));
                dateStr.append(" - ");
                dateStr.append(dateTimeUtil.formatMdUnit(safeEnd));
                break;
            case 4:
                dateStr.append(dateTimeUtil.formatYmd(timeInMillis));
                break;
        }
        String dateText = dateStr.toString();
        Intrinsics.checkNotNullExpressionValue(dateText, "dateStr.toString()");
        return dateText;
    }

    /**
     * 分享的时候显示的内容
     * @return ShareParam
     */
    @Override
    public ShareParam saveSteps(
            List<SleepStatisticsItem> data,
            TimeParam timeParam
    ) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(timeParam, "timeParam");
        Integer average;
        ShareParam shareParam = new ShareParam(null, null, null, 7);
        int dataSize = data.size();
        int total = 0;
        // Each item adds its main plus extra sleep duration.
        for (SleepStatisticsItem item : data) {
            total += (item.getMainDetail().getTotalDur() + item.getExtraDetail().getTotalDur());
        }


        // Integer mean over all items, not only non-empty ones. For example, totals 420 and 390
        // give 405. An empty list yields a null average instead of a division by zero.
        if (dataSize != 0) {
            average = total / dataSize;
        } else {
            average = null;
        }


        shareParam.setAverage(average);
        DateTimeUtil dateTimeUtil = DateTimeUtil.INSTANCE;
        Intrinsics.checkNotNullParameter(timeParam, "timeParam");
        long timeInMillis = timeParam.getTime();
        StringBuilder dateStr = new StringBuilder();


        // Date text per mode comes from a second lookup table. Case 1 gives a full week from its
        // first to its last day, case 2 year and month, case 3 the year, and case 4 the single
        // day. Other cases leave the text empty.
        switch (DateTimeSwitchMaps.rangeTextMap[timeParam.getMode().ordinal()]) {
            case 1:
                long startTime = dateTimeUtil.getStartOfWeek(timeInMillis);
                long endTime = dateTimeUtil.getEndOfWeek(timeInMillis);
                dateStr.append(dateTimeUtil.formatYmd(startTime));
                dateStr.append(" - ");
                dateStr.append(dateTimeUtil.formatYmd(endTime));
                break;
            case 2:
                dateStr.append(dateTimeUtil.formatYmUnit(timeInMillis));
                break;
            case 3:
                dateStr.append(dateTimeUtil.formatYear(timeInMillis));
                break;
            case 4:
                dateStr.append(dateTimeUtil.formatYmd(timeInMillis));
                break;
         }


        String dateText = dateStr.toString();
        Intrinsics.checkNotNullExpressionValue(dateText, "dateStr.toString()");
        Intrinsics.checkNotNullParameter(dateText, "<set-?>");
        shareParam.setDateText(dateText);
        CalendarMode mode = timeParam.getMode();
        String title = "";
        // Cases 1 and 2 use the daily duration title and case 3 the monthly one. Any other case
        // keeps the empty title.
        switch (ShareSwitchMaps.modeMap[mode.ordinal()]) {
            case 1:
            case 2:
                title = context.getString(R.string.daily_sleep_duration);
                Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.daily_sleep_duration)");
                break;
            case 3:
                title = context.getString(R.string.month_daily_sleep_duration);
                Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.stri…nth_daily_sleep_duration)");
                break;
        }
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        shareParam.setTitle(title);
        return shareParam;

    }

    /**
     * @param data 当前的数据
     * @param timeParam 日期类型
     * @return ShareParam
     */
    @Override
    public ShareParam saveStep(SleepStatisticsItem data, TimeParam timeParam) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(timeParam, "timeParam");
        String tempDateStr;
        ShareParam shareParam = new ShareParam(null, null, null, 7);
        // For a single item, the "average" is its own main plus extra total.
        shareParam.setAverage(data.getMainDetail().getTotalDur() + data.getExtraDetail().getTotalDur());
        // Cases 1 and 2 format the item's own time with the year-month-day pattern and case 3 with
        // the year-month pattern. Other cases give empty text. The pattern is read from the app
        // context on each call, and the formatter uses the default locale.
        switch (ShareSwitchMaps.dateTextMap[timeParam.getMode().ordinal()]) {
            case 1:
            case 2:
                long time = data.getTime();
                String dayPattern = AppContextHolder.getContext()
                        .getString(R.string.date_yMd_pattern_escape);
                Intrinsics.checkNotNullExpressionValue(dayPattern, "context.getString(R.stri….date_yMd_pattern_escape)");
                SimpleDateFormat dayFormat = new SimpleDateFormat(dayPattern, Locale.getDefault());
                tempDateStr = TextHelpers.formatDate(time, dayFormat, "format.format(Date(time))");
                break;
            case 3:
                long monthTime = data.getTime();
                String monthPattern = AppContextHolder.getContext()
                        .getString(R.string.date_yM_unit_pattern_escape);
                Intrinsics.checkNotNullExpressionValue(monthPattern, "context.getString(R.stri…e_yM_unit_pattern_escape)");
                SimpleDateFormat monthFormat = new SimpleDateFormat(monthPattern, Locale.getDefault());
                tempDateStr = TextHelpers.formatDate(monthTime, monthFormat, "format.format(Date(time))");
                break;
            default:
                tempDateStr = "";
        }
        String tempDate = tempDateStr;
        Intrinsics.checkNotNullParameter(tempDate, "<set-?>");
        shareParam.setDateText(tempDate);
        String title = "";
        // Same title choice as saveSteps, but read through the duration title table.
        switch (ShareSwitchMaps.durationTitleMap[timeParam.getMode().ordinal()]) {
            case 1:
            case 2:
                title = context.getString(R.string.daily_sleep_duration);
                Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.daily_sleep_duration)");
                break;
            case 3:
                title = context.getString(R.string.month_daily_sleep_duration);
                Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.stri…nth_daily_sleep_duration)");
                break;
        }
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        shareParam.setTitle(title);
        return shareParam;
    }

    /**
     * 分享的睡眠统计信息
     * @param data 数据
     * @param timeParam 数据按照什么样子展示
     * @return ShareInfo
     */
    @Override
    public ShareInfo deleteSteps(List<SleepStatisticsItem> data, TimeParam timeParam) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(timeParam, "timeParam");
        // First pass keeps items whose main sleep total is positive. Deep sleep, bedtime and wake
        // time are averaged over this list.
        List nonEmptyListDto = new ArrayList();
        Iterator iterator = data.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            SleepStatisticsItem it = (SleepStatisticsItem) element;
            if ((it.getMainDetail().getTotalDur() > 0 ? true : false)) {
                nonEmptyListDto.add(element);
            }
        }

        // Second pass keeps the non-empty items whose main total differs from their edited
        // duration. Only these count toward the score average.
        List effectiveListDto = new ArrayList();
        Iterator iterator2 = nonEmptyListDto.iterator();
        while (iterator2.hasNext()) {
            Object element = iterator2.next();
            SleepStatisticsItem it = (SleepStatisticsItem) element;
            SleepDetail mainDetail = it.getMainDetail();
            if ((mainDetail.getTotalDur() == mainDetail.getEditDur() ? false : true)) {
                effectiveListDto.add(element);
            }
        }

        // totalCount is the size of the non-empty list and count the size of the effective list.
        // The two divide different sums in the result.
        int totalCount = nonEmptyListDto.size();
        int count = effectiveListDto.size();
        int totalScore = 0;
        for (SleepStatisticsItem item : (ArrayList<SleepStatisticsItem>) effectiveListDto) {
            totalScore += item.getMainDetail().getScore();
        }

        int totalDeepDuration = 0;
        for (SleepStatisticsItem item : (ArrayList<SleepStatisticsItem>) nonEmptyListDto) {
            totalDeepDuration += item.getMainDetail().getDeepDur();
        }


        int totalStartTimeOffset = 0;
        for (SleepStatisticsItem item : (ArrayList<SleepStatisticsItem>) nonEmptyListDto) {
            // Bedtime is measured against each item's own day, so a 23:30 start on the evening
            // before counts as -30 rather than 1410.
            totalStartTimeOffset += toSportDayMinute(item.getMainDetail().getStartTime(), item.getTime());
        }

        int totalEndTime = 0;
        for (SleepStatisticsItem item : (ArrayList<SleepStatisticsItem>) nonEmptyListDto) {
            // Wake time uses the plain minute of day, with no sport-day shift.
            totalEndTime += toMinuteOfDay(new Date(item.getMainDetail().getEndTime()));
        }

        // Builds the range of the period that contains now. A requested time inside it selects the
        // "this week/month/year" title, and any other time selects the generic title for the mode.
        // Cases come from another table, and an unmatched case leaves the title empty.
        Pair timeRangePair = getTimeRange(new TimeParam(timeParam.getMode(), System.currentTimeMillis()));
        String durationTitle = "";
        switch (ShareSwitchMaps.shareTitleMap[timeParam.getMode().ordinal()]) {
            case 1:
                if (((Number)timeRangePair.getFirst()).longValue() > timeParam.getTime() || ((Number)timeRangePair.getSecond()).longValue() < timeParam.getTime()) {
                    durationTitle = context.getString(R.string.share_sleep_week_title_v3);

                } else {
                    durationTitle = context.getString(R.string.share_sleep_this_week_title_v3);
                }
                break;
            case 2:
                if (((Number)timeRangePair.getFirst()).longValue() > timeParam.getTime() || ((Number)timeRangePair.getSecond()).longValue() < timeParam.getTime()) {
                    durationTitle = context.getString(R.string.share_sleep_month_title);
                } else {
                    durationTitle = context.getString(R.string.share_sleep_this_month_title_v3);
                }
                break;
            case 3:
                if (((Number)timeRangePair.getFirst()).longValue() > timeParam.getTime() || ((Number)timeRangePair.getSecond()).longValue() < timeParam.getTime()) {
                    durationTitle = context.getString(R.string.share_sleep_year_title_v4);
                } else {
                    durationTitle = context.getString(R.string.share_sleep_this_year_title_v4);
                }
                break;
        }
        Intrinsics.checkNotNullExpressionValue(durationTitle, "when (timeParam.mode) {\n…\"\n            }\n        }");
        // Returns null when no item is non-empty or the scores sum to zero. A positive score sum
        // implies at least one effective item, so count is non-zero in that branch. All averages
        // are integer means: for example, deep sums of 300 over 4 items give 75.
        return totalCount > 0 && totalScore > 0 ? new ShareInfo(getDateTitle(timeParam), durationTitle, totalScore / count, totalDeepDuration / totalCount, totalStartTimeOffset / totalCount, totalEndTime / totalCount) : null;
    }

    /**
     * 一天中的分钟数
     * @param sportDay 时间
     * @return Int
     */
    public final int toMinuteOfDay(Date sportDay) {
        Calendar calendar = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(calendar, "calendar");
        calendar.setTime(sportDay);
        // Hour and minute of the date in the default time zone, with seconds dropped. For example,
        // 07:15 gives 7 * 60 + 15 = 435.
        return (calendar.get(Calendar.HOUR_OF_DAY) * 60) + calendar.get(Calendar.MINUTE);
    }

    /**
     * 相对参考运动日的分钟数，早于参考运动日时为负值
     */
    public final int toSportDayMinute(long timeInMillis, long referTime) {
        Calendar referCalendar = Calendar.getInstance();
        referCalendar.setTimeInMillis(referTime);
        SportDay referSportDay = new SportDay(referCalendar);
        Calendar sportDayCalendar = Calendar.getInstance();
        sportDayCalendar.setTimeInMillis(timeInMillis);
        SportDay sportDay = new SportDay(sportDayCalendar);
        // A sport day earlier than the reference shifts the result down by a full day of 1440
        // minutes. So 23:30 before the reference day gives 1410 - 1440 = -30, and averaging that
        // with 00:30 gives 0 instead of 720. Times on the same or a later sport day are not
        // shifted.
        if (sportDay.before(referSportDay)) {
            return toMinuteOfDay(new Date(timeInMillis)) - 1440;
        }
        return toMinuteOfDay(new Date(timeInMillis));
    }

    /**
     * Millisecond form of toMinuteOfDay, used for wake times in queryPagedStepInfo.
     */
    public final int toMinuteOfDayFromMillis(long timeInMillis) {
        return toMinuteOfDay(new Date(timeInMillis));
    }

    @Override
    public Pair<Integer, List<SleepQuotientParam>> queryPagedStepInfo(
            String userId,
            List<SleepStatisticsItem> data,
            Integer pageSize,
            TimeParam timeParam
    ) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(timeParam, "timeParam");

        // Applies the same two filters as deleteSteps: a positive main total first, then a main
        // total that differs from the edited duration.
        List nonEmptyListDto = new ArrayList();
        Iterator iterator = data.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            SleepStatisticsItem it = (SleepStatisticsItem) element;
            if ((it.getMainDetail().getTotalDur() > 0)) {
                nonEmptyListDto.add(element);
            }
        }

        List effectiveListDto = new ArrayList();
        Iterator iterator2 = nonEmptyListDto.iterator();
        while (iterator2.hasNext()) {
            Object element = iterator2.next();
            SleepStatisticsItem it = (SleepStatisticsItem) element;
            SleepDetail mainDetail = it.getMainDetail();
            if ((mainDetail.getTotalDur() == mainDetail.getEditDur() ? false : true)) {
                effectiveListDto.add(element);
            }
        }

        int totalCount = nonEmptyListDto.size();
        int count = effectiveListDto.size();
        int totalDuration = 0;
        // Total duration, bedtime and wake time are averaged over non-empty items. Score, the
        // stage durations and wake-up counts use effective items instead.
        for (SleepStatisticsItem item : (ArrayList<SleepStatisticsItem>) nonEmptyListDto) {
            totalDuration += item.getMainDetail().getTotalDur();
        }

        int totalScore = 0;
        for (SleepStatisticsItem item : (ArrayList<SleepStatisticsItem>) effectiveListDto) {
            totalScore += item.getMainDetail().getScore();
        }

        int totalDeepDuration = 0;
        for (SleepStatisticsItem item : (ArrayList<SleepStatisticsItem>) effectiveListDto) {
            totalDeepDuration += item.getMainDetail().getDeepDur();
        }

        int totalLightDuration = 0;
        for (SleepStatisticsItem item : (ArrayList<SleepStatisticsItem>) effectiveListDto) {
            totalLightDuration += item.getMainDetail().getLightDur();
        }

        int totalREMDuration = 0;
        for (SleepStatisticsItem item : (ArrayList<SleepStatisticsItem>) effectiveListDto) {
            totalREMDuration += item.getMainDetail().getRemDur();
        }

        int totalWakeupTimes = 0;
        for (SleepStatisticsItem item : (ArrayList<SleepStatisticsItem>) effectiveListDto) {
            totalWakeupTimes += item.getMainDetail().getAwakeCount();
        }

        int totalStartTimeOffset = 0;
        for (SleepStatisticsItem item : (ArrayList<SleepStatisticsItem>) nonEmptyListDto) {
            totalStartTimeOffset += toSportDayMinute(item.getMainDetail().getStartTime(), item.getTime());
        }

        int totalEndTime = 0;
        for (SleepStatisticsItem item : (ArrayList<SleepStatisticsItem>) nonEmptyListDto) {
            totalEndTime += toMinuteOfDayFromMillis(item.getMainDetail().getEndTime());
        }


        List<Integer> initialQuotients = new ArrayList<>();
        initialQuotients.add(totalDeepDuration);
        initialQuotients.add(totalLightDuration);
        initialQuotients.add(totalREMDuration);
        // The stage sums go in as deep, light, REM together with 100, and indices 0 to 2 are read
        // back in that same order.
        int[] percentQuotients = PercentUtils.calculatePercents(initialQuotients, 100);


        // Both dividers return 0 on a zero count, so an empty list yields zeros instead of an
        // exception. For example, 1350 minutes over 3 items averages to 450.
        Function1 sumDivider = new TotalCountDivider(totalCount);
        Function1 countDivider = new ValidCountDivider(count);
        // The period range stored in the DTO comes from DateTimeUtil for the requested TimeParam.
        Pair timeRangePair = DateTimeUtil.INSTANCE.getTimeRange(timeParam);
        SleepQuotientDto quotientDTO =
                new SleepQuotientDto(
                        ((Number)sumDivider.invoke(totalDuration)).intValue(),
                        ((Number)countDivider.invoke(totalScore)).intValue(),
                        percentQuotients[0],
                        percentQuotients[1],
                        percentQuotients[2],
                        true,
                        ((Number)countDivider.invoke(totalWakeupTimes)).intValue(),
                        ((Number)sumDivider.invoke(totalStartTimeOffset)).intValue(),
                        ((Number)sumDivider.invoke(totalEndTime)).intValue(),
                        ((Number)timeRangePair.getFirst()).longValue(),
                        ((Number)timeRangePair.getSecond()).longValue(),
                        true,
                        false,
                        null,
                        12288);
        // The averages are handed, with the user and period, to QuotientProcessor, which produces
        // the returned pair.
        return QuotientProcessor.Companion.query(userId, timeParam, quotientDTO);
    }
}
