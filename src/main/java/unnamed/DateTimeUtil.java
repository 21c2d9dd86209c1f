/*
 * Date and time helpers built on java.util.Calendar and SimpleDateFormat in the device's default
 * time zone. The helpers format times with string-resource patterns and find the first and last
 * millisecond of the day, week, month or year around a time, and getTimeRange picks a pair of
 * these by CalendarMode. They also offset or count periods from the user's register time:
 * getTimeByMode adds to it, while getPeriodCount measures from it using getDaysBetween and
 * getStartOfWeek. The week helpers share one first-day-of-week rule. No state is kept, and each
 * call builds its own Calendar and formatter.
 */
package unnamed;

import kotlin.Pair;
import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import com.normezo.kwatchmanager.component.R;
import com.xiaomi.hm.health.dataprocess.SportDay;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public final class DateTimeUtil {

    /**
     * Shared stateless instance; because formatters are created per call, concurrent callers never
     * share a SimpleDateFormat.
     */
    public static final DateTimeUtil INSTANCE = new DateTimeUtil();

    // Default-argument bridge for formatMd
    public static String formatMd$default(DateTimeUtil util, Context context, long time, int mask) {
        // When bit 0 of mask is set, the app context from AppContextHolder replaces the passed
        // context; the time is forwarded unchanged.
        return util.formatMd((mask & 1) != 0 ? AppContextHolder.getContext() : null, time);
    }

    /**
     * "HH" is the 24-hour, two-digit hour 00 to 23, so 9:05 pm gives "21"; getMinuteOfSportDay
     * parses this text back to an int.
     */
    public final String formatHour(long time) {
        String format = new SimpleDateFormat("HH", Locale.getDefault()).format(Long.valueOf(time));
        Intrinsics.checkNotNullExpressionValue(format, "SimpleDateFormat(\"HH\", L\u2026etDefault()).format(time)");
        return format;
    }

    /**
     * Two-digit minute 00 to 59 in the default time zone.
     */
    public final String formatMinute(long time) {
        String format = new SimpleDateFormat("mm", Locale.getDefault()).format(Long.valueOf(time));
        Intrinsics.checkNotNullExpressionValue(format, "SimpleDateFormat(\"mm\", L\u2026etDefault()).format(time)");
        return format;
    }

    public final String formatYear(long time) {
        Calendar calendar = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(calendar, "calendar");
        calendar.setTimeInMillis(time);
        // The year is read in the default time zone.
        return String.valueOf(calendar.get(Calendar.YEAR));
    }

    /**
     * The pattern comes from a string resource read through AppContextHolder's context and is
     * formatted in the device's default locale.
     */
    public final String formatMdUnit(long time) {
        String string = AppContextHolder.getContext().getString(R.string.date_Md_unit_pattern);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.date_Md_unit_pattern)");
        return TextHelpers.formatDate(time, new SimpleDateFormat(string, Locale.getDefault()), "format.format(Date(time))");
    }

    /**
     * Unlike the other formatters this one uses Locale.ENGLISH, so any month or day names in the
     * resource pattern come out in English whatever the device language.
     */
    public final String formatMd(Context context, long time) {
        Intrinsics.checkNotNullParameter(context, "context");
        String string = context.getString(R.string.date_Md_pattern);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.date_Md_pattern)");
        return TextHelpers.formatDate(time, new SimpleDateFormat(string, Locale.ENGLISH), "format.format(Date(time))");
    }

    /**
     * Same approach as formatYmd, with the escaped year-month unit pattern resource.
     */
    public final String formatYmUnit(long time) {
        String string = AppContextHolder.getContext().getString(R.string.date_yM_unit_pattern_escape);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026e_yM_unit_pattern_escape)");
        return TextHelpers.formatDate(time, new SimpleDateFormat(string, Locale.getDefault()), "format.format(Date(time))");
    }

    /**
     * Formats with the escaped year-month-day pattern resource in the default locale.
     */
    public final String formatYmd(long time) {
        String string = AppContextHolder.getContext().getString(R.string.date_yMd_pattern_escape);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026.date_yMd_pattern_escape)");
        return TextHelpers.formatDate(time, new SimpleDateFormat(string, Locale.getDefault()), "format.format(Date(time))");
    }

    /**
     * Returns minutes since midnight of the local clock time, shifted by a whole day (1440) when
     * the SportDay built from userId has offset 0 to the calendar's SportDay.
     */
    public final int getMinuteOfSportDay(String userId, long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(calendar, "sleep");
        calendar.setTimeInMillis(timeMillis);
        int parseInt = Integer.parseInt(formatHour(timeMillis));
        int minute = Integer.parseInt(formatMinute(timeMillis));
        int offsetDay = SportDay.fromString(userId).offsetDay(new SportDay(calendar));
        int minutes = parseInt * 60;
        // For 01:30, minutes is 90; with offsetDay 0 the result is 90 + 1440 = 1530, and for any
        // other offset it is 90.
        return (offsetDay == 0 ? minutes + 1440 : minutes) + minute;
    }

    public final long getStartOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(calendar, "calendar");
        calendar.setTimeInMillis(time);
        // Zeroing HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND
        // gives local midnight.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Last millisecond of the local day (23:59:59.999), so getStartOfDay and this bound the day
     * inclusively.
     */
    public final long getEndOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(calendar, "calendar");
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTimeInMillis();
    }

    /**
     * Counts calendar days from timeStart to timeEnd in the default time zone; the same-year and
     * cross-year branches give the same sign convention.
     */
    public final int getDaysBetween(Date timeStart, Date timeEnd) {
        Intrinsics.checkNotNullParameter(timeStart, "timeStart");
        Intrinsics.checkNotNullParameter(timeEnd, "timeEnd");
        Calendar start = Calendar.getInstance();
        start.setTime(timeStart);
        Calendar end = Calendar.getInstance();
        end.setTime(timeEnd);
        int differDays = 0;
        // Within one year this is the day-of-year difference, ignoring time of day. Mar
        // 1 23:00 to Mar 3 01:00 gives 2, and the result is negative when end precedes start.
        if (start.get(Calendar.YEAR) == end.get(Calendar.YEAR)) {
            differDays = end.get(Calendar.DAY_OF_YEAR) - start.get(Calendar.DAY_OF_YEAR);
        } else {
            // Across a year boundary both ends are moved to local midnight so only whole days
            // count, and rounding absorbs 23- or 25-hour days from daylight-saving shifts; Dec 31
            // to Jan 2 of the next year gives 172800000 / 86400000 = 2.
            start.set(Calendar.HOUR_OF_DAY, 0);
            start.clear(Calendar.MINUTE);
            start.clear(Calendar.SECOND);
            start.clear(Calendar.MILLISECOND);
            end.set(Calendar.HOUR_OF_DAY, 0);
            end.clear(Calendar.MINUTE);
            end.clear(Calendar.SECOND);
            end.clear(Calendar.MILLISECOND);
            Intrinsics.checkNotNullExpressionValue(end, "end");
            long timeInMillis = end.getTimeInMillis();
            Intrinsics.checkNotNullExpressionValue(start, "start");
            differDays = (int) Math.round((timeInMillis - start.getTimeInMillis()) / 86400000.0);
        }
        // Writes the result to the debug log under the "SleepTimeUtil" tag, with the text built by
        // DifferDaysLambda.
        LogKt.logDebug("SleepTimeUtil", new DifferDaysLambda(differDays));
        return differDays;
    }

    /**
     * First millisecond of the month containing time, in local time.
     */
    public final long getStartOfMonth(long time) {
        Calendar calendar = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(calendar, "calendar");
        calendar.setTimeInMillis(time);
        calendar.add(Calendar.YEAR, 0);
        calendar.add(Calendar.MONTH, 0);
        // This is day 1 of the month at 00:00. SECOND and MILLISECOND go to calendarTimeMillis with 0.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        return TextHelpers.calendarTimeMillis(calendar, 13, 0, 14, 0);
    }

    /**
     * Last millisecond of the month containing time; getActualMaximum gives the month's real
     * length, 28 to 31, so February ends on the 29th in a leap year.
     */
    public final long getEndOfMonth(long time) {
        Calendar calendar = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(calendar, "calendar");
        calendar.setTimeInMillis(time);
        calendar.add(Calendar.YEAR, 0);
        calendar.add(Calendar.MONTH, 0);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        // SECOND (13) and MILLISECOND (14) are passed as 59 and 999, matching getEndOfDay's
        // end-of-day convention.
        return TextHelpers.calendarTimeMillis(calendar, 13, 59, 14, 999);
    }

    /**
     * Returns the register time moved by count units of the mode's field, so count 0 gives the
     * register time itself.
     */
    public final long getTimeByMode(String userId, int count, CalendarMode timeMode) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(timeMode, "timeMode");
        Calendar calendar = Calendar.getInstance();
        long registerTime;
        long registerMillis;
        // The register time is resolved in one of three ways: with account info present
        // registerMillis is 0, with no child provider it is the current time, and otherwise it is
        // the child's createTime treated as seconds and multiplied by 1000.
        if (AppContextHolder.getAccountInfo() != null) {
            AccountInfo accountInfo = AppContextHolder.getAccountInfo();
            if (accountInfo == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Objects.requireNonNull(accountInfo);
            registerTime = 0L;
            registerMillis = registerTime * 1000;
        } else if (AppContextHolder.getChildInfoProvider() == null) {
            registerMillis = System.currentTimeMillis();
        } else {
            ChildInfoProvider provider = AppContextHolder.getChildInfoProvider();
            if (provider == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            registerTime = provider.getChildInfo(userId).getCreateTime();
            registerMillis = registerTime * 1000;
        }
        calendar.setTimeInMillis(registerMillis);
        Intrinsics.checkNotNullExpressionValue(calendar, "Calendar.getInstance().a\u2026)\n            }\n        }");
        Date registerDate = calendar.getTime();
        long result = 0L;
        // count goes with the mode's Calendar field.
        switch (timeMode) {
            case DAY:
                Intrinsics.checkNotNullExpressionValue(registerDate, "registerDate");
                result = TextHelpers.addCalendarField("calendar", registerDate.getTime(), Calendar.DAY_OF_YEAR, count);
                break;
            case WEEK:
                Intrinsics.checkNotNullExpressionValue(registerDate, "registerDate");
                result = TextHelpers.addCalendarField("calendar", registerDate.getTime(), Calendar.WEEK_OF_YEAR, count);
                break;
            case MONTH:
                Intrinsics.checkNotNullExpressionValue(registerDate, "registerDate");
                result = TextHelpers.addCalendarField("calendar", registerDate.getTime(), Calendar.MONTH, count);
                break;
            case YEAR:
                Intrinsics.checkNotNullExpressionValue(registerDate, "registerDate");
                result = TextHelpers.addCalendarField("calendar", registerDate.getTime(), Calendar.YEAR, count);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return result;
    }

    /**
     * Moves time back to 00:00:00.000 on the first day of its own week.
     */
    public final long getStartOfWeek(long time) {
        Calendar calendar = Calendar.getInstance();
        String country = TextHelpers.countryCode("Locale.getDefault()", "Locale.getDefault().country");
        String english = Locale.ENGLISH.toString();
        Intrinsics.checkNotNullExpressionValue(english, "Locale.ENGLISH.toString()");
        // The week starts on Sunday (1) when the default country equals
        // Locale.ENGLISH's text, and on Monday (2) otherwise.
        boolean readFirstDayOfWeek = StringsKt.equals(country, english, false);
        Intrinsics.checkNotNullExpressionValue(calendar, "calendar");
        // Calendar.SUNDAY is 1 and Calendar.MONDAY is 2.
        calendar.setFirstDayOfWeek(readFirstDayOfWeek ? 1 : 2);
        calendar.setTimeInMillis(time);
        // Setting DAY_OF_WEEK to the first day stays inside the current week; with a Monday start,
        // a Thursday becomes the Monday three days earlier.
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        return TextHelpers.calendarTimeMillis(calendar, 13, 0, 14, 0);
    }

    /**
     * Same week rule as getStartOfWeek, but ending at 23:59:59.999 on the week's last day.
     */
    public final long getEndOfWeek(long time) {
        Calendar calendar = Calendar.getInstance();
        String country = TextHelpers.countryCode("Locale.getDefault()", "Locale.getDefault().country");
        String english = Locale.ENGLISH.toString();
        Intrinsics.checkNotNullExpressionValue(english, "Locale.ENGLISH.toString()");
        boolean readFirstDayOfWeek = StringsKt.equals(country, english, false);
        Intrinsics.checkNotNullExpressionValue(calendar, "calendar");
        calendar.setFirstDayOfWeek(readFirstDayOfWeek ? 1 : 2);
        calendar.setTimeInMillis(time);
        // On a lenient Calendar, first day + 6 lands six days after the week's start: 1 + 6 = 7 is
        // Saturday for a Sunday start, and 2 + 6 = 8 rolls over to Sunday for a Monday start.
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek() + 6);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        return TextHelpers.calendarTimeMillis(calendar, 13, 59, 14, 999);
    }

    /**
     * First millisecond of January 1 of the year containing time.
     */
    public final long getStartOfYear(long time) {
        Calendar calendar = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(calendar, "calendar");
        calendar.setTimeInMillis(time);
        calendar.add(Calendar.YEAR, 0);
        calendar.add(Calendar.MONTH, 0);
        calendar.add(Calendar.DAY_OF_MONTH, 0);
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        return TextHelpers.calendarTimeMillis(calendar, 13, 0, 14, 0);
    }

    /**
     * Only the year is kept: clear() resets every other field, leaving January 1 of that year
     * before the time fields are set.
     */
    public final long getEndOfYear(long time) {
        Calendar calendar = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(calendar, "calendar");
        calendar.setTimeInMillis(time);
        int year = calendar.get(Calendar.YEAR);
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        // roll changes DAY_OF_YEAR without carrying into YEAR, so day 1 wraps to the year's last
        // day (365, or 366 in a leap year), which is December 31 of the same year.
        calendar.roll(Calendar.DAY_OF_YEAR, -1);
        return calendar.getTimeInMillis();
    }

    /**
     * Counts whole periods of the given mode from the register time to timeMillis; the result is
     * negative when timeMillis comes before the register time.
     */
    public final int getPeriodCount(String userId, long timeMillis, CalendarMode timeMode) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(timeMode, "timeMode");
        Calendar timeCalendar = Calendar.getInstance();
        timeCalendar.setTimeInMillis(timeMillis);
        Intrinsics.checkNotNullExpressionValue(timeCalendar, "Calendar.getInstance().a\u2026InMillis = time\n        }");
        Date timeDate = timeCalendar.getTime();
        Calendar registerCalendar = Calendar.getInstance();
        long registerTime;
        long registerMillis;
        // The register time is resolved exactly as in getTimeByMode.
        if (AppContextHolder.getAccountInfo() != null) {
            AccountInfo accountInfo = AppContextHolder.getAccountInfo();
            if (accountInfo == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Objects.requireNonNull(accountInfo);
            registerTime = 0L;
            registerMillis = registerTime * 1000;
        } else if (AppContextHolder.getChildInfoProvider() == null) {
            registerMillis = System.currentTimeMillis();
        } else {
            ChildInfoProvider provider = AppContextHolder.getChildInfoProvider();
            if (provider == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            registerTime = provider.getChildInfo(userId).getCreateTime();
            registerMillis = registerTime * 1000;
        }
        registerCalendar.setTimeInMillis(registerMillis);
        Intrinsics.checkNotNullExpressionValue(registerCalendar, "Calendar.getInstance().a\u2026)\n            }\n        }");
        Date registerDate = registerCalendar.getTime();
        int result = 0;
        switch (timeMode) {
            case DAY:
                Intrinsics.checkNotNullExpressionValue(registerDate, "registerDate");
                Intrinsics.checkNotNullExpressionValue(timeDate, "timeDate");
                // DAY counts calendar days, ignoring the time of day within the same year.
                result = getDaysBetween(registerDate, timeDate);
                break;
            case WEEK:
                Intrinsics.checkNotNullExpressionValue(registerDate, "registerDate");
                Intrinsics.checkNotNullExpressionValue(timeDate, "timeDate");
                Intrinsics.checkNotNullParameter(registerDate, "timeStart");
                Intrinsics.checkNotNullParameter(timeDate, "timeEnd");
                // Both ends are first snapped to their week start, so a register time on Wednesday
                // the 3rd and a target on Wednesday the 17th, with a Monday start, become the 1st
                // and the 15th, giving 14 / 7 = 2.
                long startFirst = getStartOfWeek(registerDate.getTime());
                long endFirst = getStartOfWeek(timeDate.getTime());
                Calendar calendar = Calendar.getInstance(Locale.getDefault());
                calendar.setTimeInMillis(startFirst);
                Intrinsics.checkNotNullExpressionValue(calendar, "calendar.apply {\n       \u2026 startFirst\n            }");
                Date date = calendar.getTime();
                Intrinsics.checkNotNullExpressionValue(date, "calendar.apply {\n       \u2026tFirst\n            }.time");
                calendar.setTimeInMillis(endFirst);
                Intrinsics.checkNotNullExpressionValue(calendar, "calendar.apply {\n       \u2026 = endFirst\n            }");
                Date date2 = calendar.getTime();
                Intrinsics.checkNotNullExpressionValue(date2, "calendar.apply {\n       \u2026dFirst\n            }.time");
                // Integer division truncates toward zero; after snapping the gap is normally a
                // multiple of 7, with daylight-saving rounding handled in getDaysBetween.
                result = getDaysBetween(date, date2) / 7;
                break;
            case MONTH:
                Intrinsics.checkNotNullExpressionValue(registerDate, "registerDate");
                Intrinsics.checkNotNullExpressionValue(timeDate, "timeDate");
                Intrinsics.checkNotNullParameter(registerDate, "timeStart");
                Intrinsics.checkNotNullParameter(timeDate, "timeEnd");
                Calendar start = Calendar.getInstance();
                start.setTime(registerDate);
                Calendar end = Calendar.getInstance();
                end.setTime(timeDate);
                // Both branches compute the month index difference plus 12 per year of difference;
                // November (MONTH 10) to February (MONTH 1) of the next year gives 1 - 10 + 12 =
                // 3.
                if (start.get(Calendar.YEAR) == end.get(Calendar.YEAR)) {
                    result = end.get(Calendar.MONTH) - start.get(Calendar.MONTH);
                } else {
                    result = end.get(Calendar.MONTH) - start.get(Calendar.MONTH) + ((end.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 12);
                }
                LogKt.logDebug("SleepTimeUtil", new DifferMonthsLambda(result));
                break;
            case YEAR:
                Intrinsics.checkNotNullExpressionValue(registerDate, "registerDate");
                Intrinsics.checkNotNullExpressionValue(timeDate, "timeDate");
                Intrinsics.checkNotNullParameter(registerDate, "timeStart");
                Intrinsics.checkNotNullParameter(timeDate, "timeEnd");
                Calendar start1 = Calendar.getInstance();
                start1.setTime(registerDate);
                Calendar end2 = Calendar.getInstance();
                end2.setTime(timeDate);
                // Only calendar years are compared, so December to January of the next year
                // already counts as 1.
                result = end2.get(Calendar.YEAR) - start1.get(Calendar.YEAR);
                LogKt.logDebug("SleepTimeUtil", new DifferYearsLambda(result));
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return result;
    }

    /**
     * Returns the inclusive start and end milliseconds of the day, week, month or year that
     * contains timeParam.time.
     */
    public final Pair<Long, Long> getTimeRange(TimeParam timeParam) {
        Intrinsics.checkNotNullParameter(timeParam, "timeParam");
        CalendarMode mode = timeParam.mode;
        long time = timeParam.time;
        switch (mode) {
            case DAY:
                return new Pair<>(Long.valueOf(getStartOfDay(time)), Long.valueOf(getEndOfDay(time)));
            case WEEK:
                return new Pair<>(Long.valueOf(getStartOfWeek(time)), Long.valueOf(getEndOfWeek(time)));
            case MONTH:
                return new Pair<>(Long.valueOf(getStartOfMonth(time)), Long.valueOf(getEndOfMonth(time)));
            case YEAR:
                return new Pair<>(Long.valueOf(getStartOfYear(time)), Long.valueOf(getEndOfYear(time)));
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * With an hour or more the text is hours, the hour unit, a zero-padded minute and the short
     * minute unit; below an hour it is the bare minutes with the long minute unit.
     */
    public final String formatDuration(Context context, int minutes) {
        Intrinsics.checkNotNullParameter(context, "context");
        int hour = minutes / 60;
        int min = minutes % 60;
        if (hour > 0) {
            String durationText = hour + context.getResources().getString(R.string.unit_hour);
            // The "0" is inserted only for minutes 0 to 9, so 125 minutes gives "2", the hour
            // unit, "05" and the minute unit.
            return Intrinsics.stringPlus(min < 10 ? Intrinsics.stringPlus(durationText, "0") : durationText,
                    min + context.getResources().getString(R.string.unit_min));
        }
        // For example, 45 minutes gives "45" followed by the long minute unit text.
        return min + context.getResources().getString(R.string.unit_min_long);
    }
}
