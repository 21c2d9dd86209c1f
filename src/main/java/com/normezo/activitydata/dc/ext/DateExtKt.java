/*
 * Date and time helpers: they turn time-zone offsets into signed quarter-hour keys, a timestamp
 * into a signed minute-of-day value, and a date range into day-key chunks through SportDay.
 */
package com.normezo.activitydata.dc.ext;

import com.xiaomi.hm.health.dataprocess.SportDay;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

public final class DateExtKt {
    /**
     * Only the zone's standard raw offset is used, so daylight saving time never changes the key.
     */
    public static final int getTimezoneKey(TimeZone timeZone) {
        Intrinsics.checkParameterIsNotNull(timeZone, "timeZone");
        return getTimezoneKey(timeZone.getRawOffset());
    }

    /** 解析时间
     *  @param timeInMillis 单位是毫秒
     * */
    public static final int parseTimeToIntEdit(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(calendar, "calendar");
        calendar.setTimeInMillis(timeInMillis);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int am = calendar.get(Calendar.AM_PM);
        int sum = hour * 60 + minute;
        // Morning results are the plain minute of day, 0 to 719. Afternoon results have 1440
        // subtracted, giving -720 to -1: for 13:30, 13*60+30 = 810, which is returned as -630.
        return am != Calendar.AM ? sum - 1440 : sum;
    }

    /** Splits [from, to] into ranges of at most limit + 1 days each. */
    public static final List<Pair<String, String>> spiltDateByLimit(String from, String to, int limit) {
        Intrinsics.checkParameterIsNotNull(from, "from");
        Intrinsics.checkParameterIsNotNull(to, "to");
        ArrayList list = new ArrayList<>();
        SportDay startDay = SportDay.fromString(from);
        SportDay endDay = SportDay.fromString(to);
        // Each pass emits startDay through startDay+limit, then jumps limit+1 days. For days 20
        // apart with limit 6, the loop emits 0–6 and 7–13, then stops at 14.
        for (; limit > 0 && endDay.offsetDay(startDay) > limit; startDay = startDay.addDay(limit + 1)) {
            Intrinsics.checkExpressionValueIsNotNull(startDay, "startDay");
            String startKey = startDay.getKey();
            SportDay rangeEnd = startDay.addDay(limit);
            Intrinsics.checkExpressionValueIsNotNull(rangeEnd, "startDay.addDay(limit)");
            String endKey = rangeEnd.getKey();
            list.add(new Pair(startKey, endKey));
        }
        Intrinsics.checkExpressionValueIsNotNull(startDay, "startDay");
        String startKey = startDay.getKey();
        // The last chunk pairs the current start key with the caller's to string as given. With a
        // limit of 0 or less, the result is that one pair.
        list.add(new Pair(startKey, to));
        return list;
    }

    /**
     *  Convert timezone raw offset to timezone key
     * */
    public static final int getTimezoneKey(int rawOffset) {
        // Division truncates, so anything below a quarter hour is dropped. The sign is reapplied
        // after working on the absolute value: +5:30 gives 22 and -3:30 gives -14.
        int rawOffsetMinutes = rawOffset / 1000 / 60;
        int flag = rawOffsetMinutes < 0 ? -1 : 1;
        int offset = Math.abs(rawOffsetMinutes);
        int hh = offset / 60;
        // key counts quarter hours
        return (offset % 60 / 15 + hh * 4) * flag;
    }
}
