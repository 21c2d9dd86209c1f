/*
 * Calendar helpers on a stateless singleton. They snap a millisecond timestamp to the start or end
 * of its day, week, month or year. They also count days, weeks, months or years between two dates,
 * and format a timestamp by a numeric type code using patterns from string resources. Every
 * Calendar here comes from Calendar.getInstance, so results follow the device's default time zone.
 * Week bounds take their first day from the locale test in startOfWeek and endOfWeek.
 * calculateDateDiff reuses startOfWeek and daysBetween for its week and day cases.
 */
package unnamed;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import com.normezo.kwatchmanager.component.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class CalorieTimeUtils {

    public static final CalorieTimeUtils INSTANCE = new CalorieTimeUtils();

    /**
     * Counts periods from registerDateTime to timeStamp, chosen by num: 17 gives weeks, 18 months,
     * 19 years, and null or any other value gives days. All cases subtract calendar positions, not
     * elapsed time, so two instants a minute apart across a boundary count as one.
     */
    public final int calculateDateDiff(long timeStamp, Date registerDateTime, Integer num) {
        int iDaysBetween;
        Intrinsics.checkParameterIsNotNull(registerDateTime, "registerDateTime");
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(timeStamp);
        Intrinsics.checkExpressionValueIsNotNull(instance, "Calendar.getInstance().a\u2026InMillis = time\n        }");
        Date time = instance.getTime();
        if (num != null && num.intValue() == 17) {
            Intrinsics.checkExpressionValueIsNotNull(time, "timeDate");
            Intrinsics.checkParameterIsNotNull(registerDateTime, "timeStart");
            Intrinsics.checkParameterIsNotNull(time, "timeEnd");
            // Both ends are snapped to the start of their week first, so dividing the day count by
            // 7 counts week starts; starts 14 days apart give 2.
            long jStartOfWeek = startOfWeek(registerDateTime.getTime());
            long jStartOfWeek2 = startOfWeek(time.getTime());
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            calendar.setTimeInMillis(jStartOfWeek);
            Intrinsics.checkExpressionValueIsNotNull(calendar, "calendar.apply {\n       \u2026 startFirst\n            }");
            Date time2 = calendar.getTime();
            Intrinsics.checkExpressionValueIsNotNull(time2, "calendar.apply {\n       \u2026tFirst\n            }.time");
            calendar.setTimeInMillis(jStartOfWeek2);
            Intrinsics.checkExpressionValueIsNotNull(calendar, "calendar.apply {\n       \u2026 = endFirst\n            }");
            Date time3 = calendar.getTime();
            Intrinsics.checkExpressionValueIsNotNull(time3, "calendar.apply {\n       \u2026dFirst\n            }.time");
            iDaysBetween = daysBetween(time2, time3) / 7;
        } else if (num == null || num.intValue() != 18) {
            if (num != null && num.intValue() == 19) {
                Intrinsics.checkExpressionValueIsNotNull(time, "timeDate");
                Intrinsics.checkParameterIsNotNull(registerDateTime, "timeStart");
                Intrinsics.checkParameterIsNotNull(time, "timeEnd");
                Calendar calendar2 = Calendar.getInstance();
                calendar2.setTime(registerDateTime);
                Calendar calendar3 = Calendar.getInstance();
                calendar3.setTime(time);
                // Only the YEAR fields are subtracted, so December of one year to January of the
                // next gives 1.
                iDaysBetween = calendar3.get(Calendar.YEAR) - calendar2.get(Calendar.YEAR);
                LogKt.logFormatted("CalorieTimeUtils", TextHelpers.concatInt("differYear:", iDaysBetween));
                return iDaysBetween;
            }
            Intrinsics.checkExpressionValueIsNotNull(time, "timeDate");
            iDaysBetween = daysBetween(registerDateTime, time);
        } else {
            Intrinsics.checkExpressionValueIsNotNull(time, "timeDate");
            Intrinsics.checkParameterIsNotNull(registerDateTime, "timeStart");
            Intrinsics.checkParameterIsNotNull(time, "timeEnd");
            Calendar calendar4 = Calendar.getInstance();
            calendar4.setTime(registerDateTime);
            Calendar calendar5 = Calendar.getInstance();
            calendar5.setTime(time);
            // MONTH is zero-based, and each year of gap adds 12. So November (10) to February (1)
            // of the next year gives 12 + (1 - 10) = 3.
            if (calendar4.get(Calendar.YEAR) == calendar5.get(Calendar.YEAR)) {
                iDaysBetween = calendar5.get(Calendar.MONTH) - calendar4.get(Calendar.MONTH);
            } else {
                iDaysBetween = ((calendar5.get(Calendar.YEAR) - calendar4.get(Calendar.YEAR)) * 12) + (calendar5.get(Calendar.MONTH) - calendar4.get(Calendar.MONTH));
            }
            LogKt.logFormatted("CalorieTimeUtils", TextHelpers.concatInt("differMonths:", iDaysBetween));
        }
        return iDaysBetween;
    }

    /**
     * Counts calendar days as the day-of-year difference plus the length of each whole year from
     * timeStart's year up to timeEnd's. Year length uses the Gregorian leap rule: divisible by 4
     * but not by 100, or divisible by 400. Day 365 of a non-leap year to day 1 of the next gives
     * 365 + (1 - 365) = 1. Times of day are ignored. When timeStart's year is the later one, the
     * loop adds nothing.
     */
    public final int daysBetween(Date timeStart, Date timeEnd) {
        Intrinsics.checkParameterIsNotNull(timeStart, "timeStart");
        Intrinsics.checkParameterIsNotNull(timeEnd, "timeEnd");
        Calendar calendar = Calendar.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(calendar, "cal1");
        calendar.setTime(timeStart);
        Calendar calendar2 = Calendar.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(calendar2, "cal2");
        calendar2.setTime(timeEnd);
        int i = calendar.get(Calendar.DAY_OF_YEAR);
        int i2 = calendar2.get(Calendar.DAY_OF_YEAR);
        int i3 = calendar.get(Calendar.YEAR);
        int i4 = calendar2.get(Calendar.YEAR);
        int i5 = 0;
        if (i3 == i4) {
            return i2 - i;
        }
        while (i3 < i4) {
            i5 += i3 % 4 == 0 && i3 % 100 != 0 || i3 % 400 == 0 ? 366 : 365;
            i3++;
        }
        return i5 + (i2 - i);
    }

    /**
     * Builds the label for type code i. Code 16 gives one formatted date, 17 the week's first and
     * last days joined by " - ", and 18 year and month. Code 19 gives the bare year, and 20 a
     * date-time followed by the time one hour (3600000 ms) later. Any other code returns an empty
     * string.
     */
    public final String formatDateByType(Context context, long timeStamp, int i) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        StringBuilder sb2 = new StringBuilder();
        if (i != 16) {
            if (i != 17) {
                if (i != 18) {
                    if (i == 19) {
                        Calendar calendar = Calendar.getInstance();
                        Intrinsics.checkExpressionValueIsNotNull(calendar, "calendar");
                        calendar.setTimeInMillis(timeStamp);
                        sb2.append(String.valueOf(calendar.get(Calendar.YEAR)));
                    } else if (i == 20) {
                        Intrinsics.checkParameterIsNotNull(context, "context");
                        String string = context.getString(R.string.date_yMdahhmm_unit_pattern_order_other);
                        Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.stri\u2026unit_pattern_order_other)");
                        String strA = TimeUtils.formatDate(string, timeStamp);
                        String string2 = context.getString(R.string.time_HHmm_pattern);
                        Intrinsics.checkExpressionValueIsNotNull(string2, "context.getString(R.string.time_HHmm_pattern)");
                        // The end part uses only the time pattern, so the label reads as the start
                        // date-time, a dash, then the later hour and minute.
                        sb2.append(strA + "-" + TimeUtils.formatDate(string2, timeStamp + 3600000));
                    }
                } else {
                    Intrinsics.checkParameterIsNotNull(context, "context");
                    Intrinsics.checkParameterIsNotNull(context, "context");
                    String str = context.getString(R.string.date_yM_unit_pattern_escape);
                    Intrinsics.checkExpressionValueIsNotNull(str, "context.getString(R.stri\u2026e_yM_unit_pattern_escape)");
                    String strFormat = new SimpleDateFormat(str, Locale.getDefault()).format(new Date(timeStamp));
                    Intrinsics.checkExpressionValueIsNotNull(strFormat, "format.format(Date(time))");
                    sb2.append(strFormat);
                }
            } else {
                sb2.append(formatDate(context, startOfWeek(timeStamp)));
                sb2.append(" - ");
                sb2.append(formatDate(context, endOfWeek(timeStamp)));
            }
        } else {
            sb2.append(formatDate(context, timeStamp));
        }
        String string3 = sb2.toString();
        Intrinsics.checkExpressionValueIsNotNull(string3, "dateStr.toString()");
        return string3;
    }

    /**
     * HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND are zeroed; the result is
     * local midnight in the default time zone.
     */
    public final long startOfDay(long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(calendar, "calendar");
        calendar.setTimeInMillis(timeStamp);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * The pattern comes from the date_yMd_pattern_escape resource, so the output follows the app's
     * localized strings.
     */
    public final String formatDate(Context context, long time) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        String str = context.getString(R.string.date_yMd_pattern_escape);
        Intrinsics.checkExpressionValueIsNotNull(str, "context.getString(R.stri\u2026.date_yMd_pattern_escape)");
        String strA = TimeUtils.formatDate(str, time);
        Intrinsics.checkExpressionValueIsNotNull(strA, "TimeUtils.formatDate(pattern, time)");
        return strA;
    }

    public final long startOfMonth(long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(calendar, "calendar");
        calendar.setTimeInMillis(timeStamp);
        calendar.add(Calendar.YEAR, 0);
        calendar.add(Calendar.MONTH, 0);
        // Seconds and milliseconds are passed to
        // calendarTimeMillis with 0.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        return TextHelpers.calendarTimeMillis(calendar, 13, 0, 14, 0);
    }

    public final long startOfWeek(long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        String countryCode = TextHelpers.countryCode("Locale.getDefault()", "Locale.getDefault().country");
        String string = Locale.ENGLISH.toString();
        Intrinsics.checkExpressionValueIsNotNull(string, "Locale.ENGLISH.toString()");
        Intrinsics.checkExpressionValueIsNotNull(calendar, "calendar");
        // The week starts on Sunday (1) when the TextHelpers.countryCode result equals
        // Locale.ENGLISH.toString(), and on Monday (2) otherwise. endOfWeek repeats this test so
        // both bounds agree.
        calendar.setFirstDayOfWeek(StringsKt.equals(countryCode, string, false) ? 1 : 2);
        calendar.setTimeInMillis(timeStamp);
        // Setting DAY_OF_WEEK to the first day moves to that day within the timestamp's week. The
        // 13 and 14 below are the Calendar.SECOND and Calendar.MILLISECOND field numbers.
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        return TextHelpers.calendarTimeMillis(calendar, 13, 0, 14, 0);
    }

    public final long startOfYear(long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(calendar, "calendar");
        calendar.setTimeInMillis(timeStamp);
        calendar.add(Calendar.YEAR, 0);
        calendar.add(Calendar.MONTH, 0);
        calendar.add(Calendar.DAY_OF_MONTH, 0);
        // DAY_OF_YEAR 1 is January 1 of the timestamp's year.
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        return TextHelpers.calendarTimeMillis(calendar, 13, 0, 14, 0);
    }

    public final long endOfMonth(long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(calendar, "calendar");
        calendar.setTimeInMillis(timeStamp);
        calendar.add(Calendar.YEAR, 0);
        calendar.add(Calendar.MONTH, 0);
        // getActualMaximum gives the month's real length, for example 29 for February of a leap
        // year.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        return TextHelpers.calendarTimeMillis(calendar, 13, 59, 14, 999);
    }

    public final long endOfWeek(long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        String countryCode = TextHelpers.countryCode("Locale.getDefault()", "Locale.getDefault().country");
        String string = Locale.ENGLISH.toString();
        Intrinsics.checkExpressionValueIsNotNull(string, "Locale.ENGLISH.toString()");
        Intrinsics.checkExpressionValueIsNotNull(calendar, "calendar");
        calendar.setFirstDayOfWeek(StringsKt.equals(countryCode, string, false) ? 1 : 2);
        calendar.setTimeInMillis(timeStamp);
        // firstDayOfWeek + 6 selects the week's last day, which is 7 (Saturday) for a Sunday
        // start. The time is then set to 23:59:59.999.
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek() + 6);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        return TextHelpers.calendarTimeMillis(calendar, 13, 59, 14, 999);
    }

    public final long endOfYear(long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(calendar, "calendar");
        calendar.setTimeInMillis(timeStamp);
        int i = calendar.get(Calendar.YEAR);
        // clear leaves month and day at their first values, so once the year is set the calendar
        // points at January 1.
        calendar.clear();
        calendar.set(Calendar.YEAR, i);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        // roll wraps DAY_OF_YEAR without changing YEAR. Stepping back from day 1 therefore lands
        // on the year's last day, 365 or 366, and keeps 23:59:59.999.
        calendar.roll(Calendar.DAY_OF_YEAR, -1);
        return calendar.getTimeInMillis();
    }
}
