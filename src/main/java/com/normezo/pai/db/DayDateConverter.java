package com.normezo.pai.db;

import androidx.room.TypeConverter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stores a day as text "yyyy-MM-dd", so the date columns sort and compare by day in SQL. The time
 * of day is dropped on the way in.
 */
public final class DayDateConverter {
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    @TypeConverter
    public synchronized String fromTimestamp(Date date) {
        return date == null ? null : format.format(date);
    }

    @TypeConverter
    public synchronized Date dateToTimestamp(String day) {
        if (day == null) {
            return null;
        }
        try {
            return format.parse(day);
        } catch (ParseException e) {
            return null;
        }
    }
}
