/*
 * Room type converters that store a Date as epoch milliseconds and read it back, so that columns
 * such as start_time hold an INTEGER. A null value maps to null in both directions.
 */
package com.normezo.snore.core.db.dao;

import androidx.room.TypeConverter;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class DateConvert {
    @TypeConverter
    public final Date toDate(Long dateLong) {
        Date date;
        if (dateLong != null) {
            long millis = dateLong.longValue();
            Calendar d = Calendar.getInstance(Locale.getDefault());
            Intrinsics.checkExpressionValueIsNotNull(d, "d");
            d.setTimeInMillis(millis);
            date = d.getTime();
        } else {
            date = null;
        }
        return date;
    }

    @TypeConverter
    public final Long toLong(Date date) {
        Long millis;
        if (date != null) {
            Calendar cal = Calendar.getInstance(Locale.getDefault());
            Intrinsics.checkExpressionValueIsNotNull(cal, "cal");
            cal.setTime(date);
            // Drops the milliseconds part, so stored values are whole seconds. For example, a Date
            // at 1 700 000 000 789 ms is stored as 1 700 000 000 000.
            cal.set(Calendar.MILLISECOND, 0);
            millis = cal.getTimeInMillis();
        } else {
            millis = null;
        }

        return millis;
    }
}
