/*
 * Converts between epoch times and text in fixed SimpleDateFormat patterns, builds relative labels
 * such as minutes ago, yesterday or a weekday, and turns minute counts into clock strings and
 * back. Every formatter is created per call, so the results follow the device's default locale and
 * time zone. Localised labels are static strings that stay empty until init copies them from
 * resources. The relative-label methods compare against the current clock, or in the countdown's
 * case a shared static seconds counter, so their result depends on when they are called.
 */
package com.normezo.kwatchmanager.utils;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.normezo.kwatchmanager.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import unnamed.BlankCheckUtil;
import unnamed.TextHelpers;

/**
 * Stateless apart from the label strings set by init and the tempSystemTime counter. A fresh
 * SimpleDateFormat per call means no formatter instance is shared between threads.
 */
public class TimeUtil {
    private static final String SHOW_TIME = "yyyy-MM-dd HH:mm:ss";

    private static final String SHOW_TIME2 = "HH:mm:ss";

    private static final String SHOW_TIME3 = "yyyy.MM.dd HH:mm:ss";

    private static final String SHOW_TIME4 = "yyyy-MM-dd";

    private static final String SHOW_TIME5 = "yyyy-MM-dd HH:mm:ss:SSS";

    private static final String SHOW_TIME6 = "HH:mm";

    private static final String SHOW_TIME7 = "yyyy/MM/dd";

    private static final String SHOW_TIME8 = "yyyy/M/d";

    /**
     * Same pattern as SHOW_TIME15, so getTimeInMillis9 and getTimeInMillis15 parse the same text
     * the same way.
     */
    private static final String SHOW_TIME9 = "yyyyMMddHHmmss";

    private static final String SHOW_TIME10 = "yyyy/MM/dd HH:mm";

    private static final String SHOW_TIME11 = "HH:mm:ss:SSS";

    /**
     * The two spaces between date and time are part of the pattern, so getTimeStr12 output
     * contains both.
     */
    private static final String SHOW_TIME12 = "yyyy/M/d  HH:mm";

    private static final String SHOW_TIME13 = "MM.dd";

    private static final String SHOW_TIME14 = "yyyy-MM";

    private static final String SHOW_TIME15 = "yyyyMMddHHmmss";

    /**
     * Until init runs, this and every label below are empty, and methods returning them return "".
     */
    private static String todayStr = "";

    private static String yesterdayStr = "";

    private static String week1 = "";
    private static String week2 = "";
    private static String week3 = "";
    private static String week4 = "";
    private static String week5 = "";
    private static String week6 = "";
    private static String week7 = "";

    private static String timeDayState1 = "";
    private static String timeDayState2 = "";
    private static String timeDayState3 = "";
    private static String timeDayState4 = "";
    private static String timeDayState5 = "";
    private static String timeDayState6 = "";
    private static String timeDayState7 = "";
    private static String timeDayState8 = "";

    /**
     * Needs a Context that can resolve these resources. A later call overwrites every label, for
     * example after a language change.
     */
    public static void init(Context context) {
        todayStr = context.getString(R.string.today_str);
        yesterdayStr = context.getString(R.string.yesterday_str);
        week1 = context.getString(R.string.hollywood_week_monday);
        week2 = context.getString(R.string.hollywood_week_tuesday);
        week3 = context.getString(R.string.hollywood_week_wednesday);
        week4 = context.getString(R.string.hollywood_week_thursday);
        week5 = context.getString(R.string.hollywood_week_friday);
        week6 = context.getString(R.string.hollywood_week_saturday);
        week7 = context.getString(R.string.hollywood_week_sunday);
        timeDayState1 = context.getString(R.string.time_day_state1);
        timeDayState2 = context.getString(R.string.time_day_state2);
        timeDayState3 = context.getString(R.string.time_day_state3);
        timeDayState4 = context.getString(R.string.time_day_state4);
        timeDayState5 = context.getString(R.string.time_day_state5);
        timeDayState6 = context.getString(R.string.time_day_state6);
        timeDayState7 = context.getString(R.string.time_day_state7);
        timeDayState8 = context.getString(R.string.time_day_state8);
    }

    /**
     * 3,600,000 ms. DAY_TIME is 86,400,000 ms and WEEK_TIME is 604,800,000 ms.
     */
    public static final int HOUR_TIME = 60 * 60 * 1000;

    public static final long DAY_TIME = 24L * HOUR_TIME;

    public static final long WEEK_TIME = 7 * DAY_TIME;

    /**
     * 时间 返回 "yyyy-MM-dd HH:mm:ss"
     *
     * @return String
     */
    public static String getCurrentTime() {
        // 获取系统时间
        long time = System.currentTimeMillis();
        Date date = new Date(time);

        return new SimpleDateFormat(SHOW_TIME).format(date);
    }

    /**
     * 时间 返回 "yyyy-MM-dd"
     *
     * @return String
     */
    public static String getCurrentTime2() {
        // 获取系统时间
        long time = System.currentTimeMillis();
        Date date = new Date(time);

        return new SimpleDateFormat(SHOW_TIME4).format(date);
    }

    /**
     * 按 "yyyy-MM-dd HH:mm:ss" 解析时间
     *
     * @return long
     */
    public static long getTimeInMillis(String timeStr) {
        return getTimeInMillis(SHOW_TIME, timeStr);
    }

    /**
     * 按 "yyyy.MM.dd HH:mm:ss" 解析时间
     *
     * @return long
     */
    public static long getTimeInMillis3(String timeStr) {
        return getTimeInMillis(SHOW_TIME3, timeStr);
    }

    public static long getTimeInMillis5(String timeStr) {
        return getTimeInMillis(SHOW_TIME5, timeStr);
    }

    /**
     * 获取时间
     * 按 "yyyy/MM/dd HH:mm" 解析时间
     *
     * @return long
     */
    public static long getTimeInMillis10(String timeStr) {
        return getTimeInMillis(SHOW_TIME10, timeStr);
    }

    public static long getTimeInMillis9(String timeStr) {
        return getTimeInMillis(SHOW_TIME9, timeStr);
    }

    public static long getTimeInMillis15(String timeStr) {
        return getTimeInMillis(SHOW_TIME15, timeStr);
    }

    /**
     * 获取时间
     * 按 "yyyy-MM-dd" 解析时间
     *
     * @return long
     */
    public static long getTimeInMillis4(String timeStr) {
        return getTimeInMillis(SHOW_TIME4, timeStr);
    }

    /**
     * Any failure yields 0: a pattern that does not match, a bad pattern, or an exception from
     * parse. A 0 result therefore cannot be told apart from a real epoch value.
     */
    public static long getTimeInMillis(String formatStr, String timeStr) {
        long millis = 0;
        try {
            SimpleDateFormat df = new SimpleDateFormat(formatStr);
            Date dt = df.parse(timeStr);
            millis = dt.getTime();
        } catch (Exception ex) {
            millis = 0;
        }

        return millis;
    }

    public static String getTimeStr(long timeStamp) {
        return getTimeStr(SHOW_TIME, timeStamp);
    }

    public static String getTimeStr10(long timeStamp) {
        return getTimeStr(SHOW_TIME10, timeStamp);
    }

    public static String getTimeStr11(long timeStamp) {
        return getTimeStr(SHOW_TIME11, timeStamp);
    }

    public static String getTimeStr12(long timeStamp) {
        return getTimeStr(SHOW_TIME12, timeStamp);
    }

    public static String getTimeStr13(long timeStamp) {
        return getTimeStr(SHOW_TIME13, timeStamp);
    }

    public static String getTimeStr14(long timeStamp) {
        return getTimeStr(SHOW_TIME14, timeStamp);
    }

    public static String getTimeStr2(long timeStamp) {
        return getTimeStr(SHOW_TIME2, timeStamp);
    }

    public static String getTimeStr3(long timeStamp) {
        return getTimeStr(SHOW_TIME3, timeStamp);
    }

    public static String getTimeStr4(long timeStamp) {
        return getTimeStr(SHOW_TIME4, timeStamp);
    }

    public static String getTimeStr5(long timeStamp) {
        return getTimeStr(SHOW_TIME5, timeStamp);
    }

    public static String getTimeStr6(long timeStamp) {
        return getTimeStr(SHOW_TIME6, timeStamp);
    }

    public static String getTimeStr7(long timeStamp) {
        return getTimeStr(SHOW_TIME7, timeStamp);
    }

    public static String getTimeStr8(long timeStamp) {
        return getTimeStr(SHOW_TIME8, timeStamp);
    }

    public static String getTimeStr9(long timeStamp) {
        return getTimeStr(SHOW_TIME9, timeStamp);
    }

    /**
     * An invalid pattern makes the constructor throw, and this returns "" instead.
     */
    public static String getTimeStr(String format, long timeStamp) {
        try {
            SimpleDateFormat sdr = new SimpleDateFormat(format);
            return sdr.format(new Date(timeStamp));
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * 去掉 时分秒 只保留 年月日的时间戳
     */
    public static long cleanDayTime(long timeStamp) {
        // Fields are cleared in the default time zone, so the result is local midnight of that
        // day.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeStamp);

        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        return cal.getTimeInMillis();
    }

    /**
     * 比较 "HH:mm" 格式的时间，前者早于后者返回 true
     */
    public static boolean compareDate(String startTime, String endTime) {
        int[] start = {Integer.valueOf(startTime.split(":")[0]), Integer.valueOf(startTime.split(":")[1])};
        int[] end = {Integer.valueOf(endTime.split(":")[0]), Integer.valueOf(endTime.split(":")[1])};

        // An earlier hour wins outright. Minutes decide only when the hours match, so "09:59"
        // against "10:00" is true.
        if (start[0] < end[0]) {
            return true;
        }

        if (start[0] == end[0] && start[1] < end[1]) {
            return true;
        }

        return false;
    }

    public static int get12Time(long timeStamp) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeStamp);

        // Maps hours 0 and 12 to 0 and hour 13 to 1, so the range is 0 to 11.
        return cal.get(Calendar.HOUR_OF_DAY) % 12;
    }

    public static long getBirthdayTime(String time) {
        // Parses year and month only, giving local midnight on the first of that month. A
        // ParseException is logged and returns 0.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM");
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            Logger.i(e);
            return 0L;
        }
    }

    public static long getBirthdayTimeOld(String time) {
        // Same as getBirthdayTime but for dash-separated text.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            Logger.i(e);
            return 0L;
        }
    }

    public static String getTimeLine(String timeStr) {
        String timeLine = "";
        if (TextUtils.isEmpty(timeStr)) {
            return timeLine;
        }

        // Both sides are in seconds. getSeconds drops any seconds field, so the difference is
        // rounded to whole minutes of the input.
        long timeStamp = System.currentTimeMillis() / 1000;

        long inputTimeStamp = getSeconds(timeStr);

        long time = timeStamp - inputTimeStamp;

        // Within an hour: under one minute gives the just-now label, otherwise whole minutes, so
        // 30 minutes gives "30" plus the minutes-ago suffix.
        if (time < 60 * 60) {
            long m = time / 60;

            if(m == 0) {
                timeLine = "刚刚";
            } else {
                timeLine = m + "分钟前";
            }
        } else if (time < 60 * 60 * 9) {
            long h = (time / 60) / 60;

            timeLine = h + "小时前";
        } else if(timeStr.length() > 10) {
            // Older text longer than 10 chars keeps chars 5 to 16. For "yyyy-MM-dd HH:mm:ss" that
            // is "MM-dd HH:mm". Shorter older text leaves "".
            timeLine = timeStr.substring(5, 16);
        }

        return timeLine;
    }

    public static String getTimeLine2(String timeStr) {
        String timeLine = "";
        if (TextUtils.isEmpty(timeStr)) {
            return timeLine;
        }

        long timeStamp = System.currentTimeMillis() / 1000;

        long inputTimeStamp = getSeconds(timeStr);

        long time = timeStamp - inputTimeStamp;

        // Cut-offs are 60 s for just now and 30 min for minutes ago. Past that, the last three
        // chars are dropped, so "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd HH:mm".
        if (time < 60) {
            timeLine = "刚刚";
        } else if (time < (60 * 30)) {
            long m = time / 60;

            timeLine = m + "分钟前";
        } else {
            timeLine = timeStr.substring(0, timeStr.length() - 3);
        }

        return timeLine;
    }

    // 传入时间为当前时间的前7天  返回 true
    public static boolean getTimeLine3(String timeStr) {
        boolean flag = false;

        if (TextUtils.isEmpty(timeStr)) {
            flag = true;
            return flag;
        }

        long timeStamp = System.currentTimeMillis() / 1000;

        long inputTimeStamp = getSeconds(timeStr);

        long time = timeStamp - inputTimeStamp;

        // The limit is 604,800 seconds. A future time gives a negative difference and also returns
        // true.
        if (time <= 7 * 24 * 60 * 60) {
            flag = true;
        }

        return flag;
    }

    public static String getTimeLineOnlyDay(String timeStr) {
        String timeLine = "";
        if (TextUtils.isEmpty(timeStr)) {
            return timeLine;
        }

        long timeStamp = System.currentTimeMillis() / 1000;

        // getSeconds2 keeps only the date, so the difference is measured from local midnight of
        // that date. Under 86,400 s means the date is today, and under 172,800 s means yesterday.
        long inputTimeStamp = getSeconds2(timeStr);

        long time = timeStamp - inputTimeStamp;

        // Assumes at least 10 chars, and the first 10 are the date part that follows the today or
        // yesterday label.
        String substring = timeStr.substring(0, 10);

        if (time < 24 * 60 * 60) {
            StringBuilder buffer = new StringBuilder();

            timeLine = TextHelpers.appendTwo(buffer, todayStr, substring);
        } else if (time >= 24 * 60 * 60 && time < 24 * 60 * 60 * 2) {
            StringBuilder buffer = new StringBuilder();

            timeLine = TextHelpers.appendTwo(buffer, yesterdayStr, substring);
        } else {
            // Anything two or more days back, or unparsable text that leaves a large difference,
            // is returned unchanged.
            timeLine = timeStr;
        }

        return timeLine;
    }

    public static String getMessageTimeLineOnlyDay(long time) {
        String timeLine = "";
        // Only negative input is rejected. 0 is formatted like any other time.
        if (time < 0) {
            return timeLine;
        }

        long currentTime = System.currentTimeMillis();

        // Dividing local midnights by DAY_TIME gives day numbers that differ by 1 for consecutive
        // dates, so the branches pick same day, previous day or older.
        long currentDay = cleanDayTime(currentTime) / DAY_TIME;
        long day = cleanDayTime(time) / DAY_TIME;

        if (currentDay == day) {
            // Same day shows "HH:mm:ss", the previous day adds the yesterday label, and older
            // times use "yyyy.MM.dd HH:mm:ss".
            timeLine = getTimeStr2(time);
        } else if (currentDay - day == 1) {
            timeLine = yesterdayStr + " " + getTimeStr2(time);
        } else {
            timeLine = getTimeStr3(time);
        }

        return timeLine;
    }

    /**
     * Returns epoch seconds at minute precision, or 0 for empty or unparsable text. A
     * ParseException is printed, not thrown.
     */
    public static long getSeconds(String timeStr) {
        long time = 0;
        if (TextUtils.isEmpty(timeStr) == true) {
            return time;
        }

        // A 19-char "…HH:mm:ss" string is cut to its first 16 chars so it fits the minute patterns
        // below.
        if (19 == timeStr.length()) {
            timeStr = timeStr.substring(0, 16);
        }

        // A 10-char date gains " 00:00", so "yyyy-MM-dd" is read as midnight.
        if (10 == timeStr.length()) {
            timeStr = TextHelpers.concat2(timeStr, " 00:00");
        }

        boolean timeStrContain = timeStr.contains("-");
        boolean timeStrContain2 = timeStr.contains("/");
        String timeFormat = "";

        // Slash-only text uses "yyyy/MM/dd HH:mm". Everything else, including text with both
        // separators, goes to the dash pattern.
        if (!timeStrContain && timeStrContain2) {
            // 包含/ 不包含-
            timeFormat = SHOW_TIME10;
        } else {
            timeFormat = "yyyy-MM-dd HH:mm";
        }

        SimpleDateFormat format = new SimpleDateFormat(timeFormat);
        try {
            Date date = format.parse(timeStr);
            time = date.getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return time;
    }

    /**
     * Date-only counterpart of getSeconds: a 19-char timestamp is cut to its 10-char date, and the
     * result is local midnight in seconds, or 0 on failure.
     */
    public static long getSeconds2(String timeStr) {
        long time = 0;
        if (TextUtils.isEmpty(timeStr) == true) {
            return time;
        }

        if (19 == timeStr.length()) {
            timeStr = timeStr.substring(0, 10);
        }

        boolean timeStrContain = timeStr.contains("-");
        boolean timeStrContain2 = timeStr.contains("/");
        String timeFormat = "";

        if (!timeStrContain && timeStrContain2) {
            // 包含/ 不包含-
            timeFormat = SHOW_TIME7;
        } else {
            timeFormat = SHOW_TIME4;
        }

        SimpleDateFormat format = new SimpleDateFormat(timeFormat);
        try {
            Date date = format.parse(timeStr);
            time = date.getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return time;
    }

    /**
     * Seconds-precision parser. Empty text and the literal "0" both return 0 before any parsing.
     */
    public static long getSeconds3(String timeStr) {
        long time = 0;
        if (TextUtils.isEmpty(timeStr) == true) {
            return time;
        }
        if("0".equals(timeStr)) {
            return time;
        }

        // A 16-char "…HH:mm" gets ":00" to fit the seconds patterns. The 10-char check runs after
        // this one.
        if (16 == timeStr.length()) {
            timeStr = TextHelpers.concat2(timeStr, ":00");
        }

        if (10 == timeStr.length()) {
            timeStr = TextHelpers.concat2(timeStr, " 00:00");
        }

        boolean timeStrContain = timeStr.contains("-");
        boolean timeStrContain2 = timeStr.contains("/");
        String timeFormat = "";

        if (!timeStrContain && timeStrContain2) {
            // 包含/ 不包含-
            timeFormat = "yyyy/MM/dd HH:mm:ss";
        } else {
            timeFormat = SHOW_TIME;
        }

        SimpleDateFormat format = new SimpleDateFormat(timeFormat);
        try {
            Date date = format.parse(timeStr);
            time = date.getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return time;
    }

    /**
     * Returns "HH:mm" unchanged when the device uses 24-hour time. Otherwise it rebuilds the text
     * with the localised am/pm label in front.
     */
    public static String getAPTimeStr(Context context, long timeStamp) {
        String timeStr = TimeUtil.getTimeStr6(timeStamp);

        boolean is24HourFormat = TimeUtil.is24HourFormat(context);

        if (is24HourFormat) {
            return timeStr;
        }

        if (TextUtils.isEmpty(timeStr)) {
            return "";
        }

        String[] times = timeStr.split(":");

        // A formatting failure gives "" and a split shorter than two parts is rejected, so the
        // indexing below always has both parts.
        if (times.length < 2) {
            return "";
        }

        String time0 = times[0];
        String time1 = times[1];

        int t = Integer.valueOf(time0);

        StringBuilder sb = null;
        // Hours 12..23 become 12, 1..11 under the pm label; 00 becomes 12 and 01..11 keep their
        // two-digit text under the am label.
        if (t >= 12) {
            int temp = t > 12 ? t - 12 : t;

            StringBuilder pmStr = new StringBuilder(context.getString(R.string.hollywood_pick_time_pm)).append(" ").append(AppUtil.getTimeItem(temp));
            sb = pmStr;
        } else {
            // Hours 01 to 11 keep their original two-digit text, for example "09", rather than
            // going through getTimeItem.
            StringBuilder amStr = new StringBuilder(context.getString(R.string.hollywood_pick_time_am)).append(" ").append(t == 0 ? AppUtil.getTimeItem(12) : time0);
            sb = amStr;
        }

        return TextHelpers.appendTwo(sb, ":", time1);
    }

    public static String getHealthTime(Context context, long timeStamp) {
        String timeStr = "";

        if (timeStamp < 0) {
            return timeStr;
        }

        // Uses the same day-number comparison as getMessageTimeLineOnlyDay: today shows the clock
        // time, yesterday only its label, and older days "yyyy/MM/dd".
        long currentDay = TimeUtil.cleanDayTime(System.currentTimeMillis()) / DAY_TIME;
        long day = TimeUtil.cleanDayTime(timeStamp) / DAY_TIME;

        if (currentDay == day) {
            timeStr = getAPTimeStr(context, timeStamp);
        } else if (currentDay - day == 1) {
            timeStr = yesterdayStr;
        } else {
            timeStr = getTimeStr7(timeStamp);
        }

        return timeStr;
    }

    public static boolean is24HourFormat(Context context) {
        return DateFormat.is24HourFormat(context);
    }

    /**
     * Returns null, not a default Date, when the text is not "yyyy-MM". Callers must check for it.
     */
    public static Date getDateFormat(String time) {

        Date date = null;

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM");

        try {

            date = dateFormat.parse(time);

        } catch(ParseException e) {

            e.printStackTrace();

        }

        return date;

    }

    /**
     * 根据时间戳
     * 获取属于每天的哪个状态
     */
    public static String getTimeState(long timestamp) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);

        // Hour-of-day buckets, with each upper bound excluded: 3–5, 6–7, 8–10, 11–12, 13–16, 17–18
        // and 19–22. Hours 23, 0, 1 and 2 fall through to state 8.
        int hour = cal.get(Calendar.HOUR_OF_DAY);

        if (3 <= hour && hour < 6) {
            return timeDayState1;
        }

        if (6 <= hour && hour < 8) {
            return timeDayState2;
        }

        if (8 <= hour && hour < 11) {
            return timeDayState3;
        }

        if (11 <= hour && hour < 13) {
            return timeDayState4;
        }

        if (13 <= hour && hour < 17) {
            return timeDayState5;
        }

        if (17 <= hour && hour < 19) {
            return timeDayState6;
        }

        if (19 <= hour && hour < 23) {
            return timeDayState7;
        }

        return timeDayState8;
    }

    /**
     * Example: 90 gives " 1 <hour> 30 <unit>", 60 omits the minute part, and 0 or a negative value
     * gives "".
     */
    public static String getTimeFormMinutes(Context context, int minutes) {
        int h = minutes / 60;
        int m = minutes % 60;

        String timeStr = "";

        if (h > 0) {
            timeStr = " " + h + " " + context.getString(R.string.hollywood_health_sleep_hour);
        }

        if (m > 0) {
            timeStr += " " + m + " " + context.getString(R.string.hollywood_health_sleep_unit);
        }

        return timeStr;
    }

    public static String getWeekStr(long timeStamp) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeStamp);

        // Monday is set as the first day of the week before reading the day. Each Calendar day
        // constant is mapped directly to its label, Sunday to week7.
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        int weekIndex = cal.get(Calendar.DAY_OF_WEEK);

        String weekStr = "";

        switch (weekIndex) {
            case Calendar.SUNDAY:
                weekStr = week7;
                break;
            case Calendar.MONDAY:
                weekStr = week1;
                break;
            case Calendar.TUESDAY:
                weekStr = week2;
                break;
            case Calendar.WEDNESDAY:
                weekStr = week3;
                break;
            case Calendar.THURSDAY:
                weekStr = week4;
                break;
            case Calendar.FRIDAY:
                weekStr = week5;
                break;
            case Calendar.SATURDAY:
                weekStr = week6;
                break;
            default:
                break;
        }

        return weekStr;
    }

    /**
     * Shared across calls: the first call that has a systemTime seeds it from that text. It is
     * never reset here.
     */
    public static long tempSystemTime;

    /**
     * Returns the time left as "MM:SS" until intervalTime minutes after finishTime, or "" once it
     * has expired or when finishTime is empty.
     */
    public static String getTimeLimitedTaskTimeLine(String finishTime, long intervalTime, String systemTime) {
        if (TextUtils.isEmpty(finishTime)) {
            return "";
        }

        Logger.i("finishTime=" + finishTime);
        Logger.i("systemTime=" + systemTime);
        Logger.i("intervalTime=" + intervalTime);

        long current = 0;
        if (!TextUtils.isEmpty(systemTime)) {
            // 有标准参考时间

            if (0 == tempSystemTime) {
                // Only the first non-empty systemTime is parsed. Each later call adds exactly one
                // second instead, so the counter moves by one per call and not by the real time
                // that has passed.
                tempSystemTime = getSeconds3(systemTime);
            } else {
                tempSystemTime = tempSystemTime + 1;
            }

            current = tempSystemTime;
        } else {
            // 没有标准参考时间
            current = System.currentTimeMillis() / 1000L;
        }

        long temp = current - getSeconds3(finishTime);

        Logger.i("current=" + current);
        Logger.i("getSeconds3(finishTime)=" + getSeconds3(finishTime));
        Logger.i("temp=" + temp);

        // Example: intervalTime 5 and 100 s elapsed give 300 − 100 = 200 s, so n = 3 and m = 20
        // and the result is "03:20".
        long ret = intervalTime * 60L - temp;
        if (ret <= 0) {
            return "";
        }

        long n = ret / 60;
        long m = ret % 60;

        StringBuilder sb = new StringBuilder();
        // Padding only pads values under 10. Minutes of 100 or more print in full, for example
        // "120:05".
        if (n < 10) {
            sb.append("0");
        }

        sb.append(n).append(":");

        if (m < 10) {
            sb.append("0");
        }

        sb.append(m);

        return sb.toString();
    }

    public static String[] getTodayStartAndEndTime() {
        String[] todayTime = getTodayStartAndEndTime(new Date());
        return todayTime;
    }


    /**
     * The input must hold a date and a time separated by a space, the date at least 5 chars and
     * the time at least 5. "yyyy-MM-dd HH:mm:ss" becomes "MM-dd HH:mm".
     */
    public static String getTemperatureTimeFormat(String temperatureStamp) {
        String[] s = temperatureStamp.split(" ");


        String s1 = s[0];
        String s2 = s[1];

        return TextHelpers.concat3(s1.substring(5), " ", s2.substring(0, 5));
    }

    /**
     * Converts "H:m" into minutes since midnight, clamped to 0–1439. Example: "25:30" gives 1530,
     * which is clamped to 1439. A part that does not parse counts as 0, and text with no ":" gives
     * 0.
     */
    public static int hourToNumber(String hourStr) {
        if (BlankCheckUtil.isBlank(hourStr)) {
            return 0;
        }

        try {
            String[] hours = hourStr.split(":");

            int houtHour = 0;
            int houtMin = 0;

            if (hours != null && hours.length >= 2) {
                try {
                    houtHour = Integer.valueOf(hours[0]);
                } catch (Exception ex) {
                    houtHour = 0;
                }

                try {
                    houtMin = Integer.valueOf(hours[1]);
                } catch (Exception ex) {
                    houtMin = 0;
                }
            }

            int hourMin = houtHour * 60 + houtMin;
            if (hourMin < 0) {
                hourMin = 0;
            }

            if (hourMin >= 1440) {
                hourMin = 1439;
            }

            return hourMin;
        } catch (Exception ex) {
            return 0;
        }
    }

    /**
     * Inverse of hourToNumber with the same clamping. 605 gives "10:05" and 2000 is capped to
     * 1439, giving "23:59".
     */
    public static String numberToHour(long time) {
        if (time < 0) {
            time = 0;
        }

        if (time >= (24 * 60)) {
            time = 24 * 60 - 1;
        }

        try {
            long hour = time / 60;
            long minute = time % 60;

            String hourStr = String.format("%02d", hour);
            String minuteStr = String.format("%02d", minute);

            return hourStr + ":" + minuteStr;
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * 获取今天日期（格式：yyyy年MM月dd日）
     */
    public static String getTodayFormat() {
        long currentTimeMillis = System.currentTimeMillis();
        Date date = new Date(currentTimeMillis);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        return sdf.format(date);
    }

    /**
     * 定义开始和结束时间
     */
    public static String[] getTodayStartAndEndTime(Date date) {
        String[] times = new String[2];
        // Digits are not pattern letters, so "000000" and "235959" are copied literally after the
        // date. That gives the first and last second of the day as "yyyyMMddHHmmss" text.
        SimpleDateFormat startSdf = new SimpleDateFormat("yyyyMMdd000000", Locale.getDefault());
        SimpleDateFormat endSdf = new SimpleDateFormat("yyyyMMdd235959", Locale.getDefault());
        times[0] = startSdf.format(date);
        times[1] = endSdf.format(date);
        return times;
    }

    /**
     * 获取今天日期（格式：07-08）
     */
    public static String getTodayFormat(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        return sdf.format(date);
    }

    public static String getTodayFormat2(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(date);
    }

    /**
     * 获取今天日期（格式：07-08）
     */
    public static String getTodayFormat(long timeStamp) {
        Date date = new Date();
        date.setTime(timeStamp);

        return getTodayFormat(date);
    }

    /**
     * 获取 倒计时 分：秒
     *
     * @param finishTime   结束的时间
     * @param intervalTime 倒计时的时间差（分钟）
     * @return 时间差
     */
    public static String getTimeLimitedTaskTimeLine(String finishTime, long intervalTime) {
        return getTimeLimitedTaskTimeLine(finishTime, intervalTime, "");
    }
}
