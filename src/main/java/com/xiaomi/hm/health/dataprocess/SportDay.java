package com.xiaomi.hm.health.dataprocess;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Locale;

/** One calendar day of activity data; its key is "yyyy-MM-dd" and mon is 0-based as in Calendar. */
public class SportDay implements Serializable, Comparable<SportDay> {
    public int year;
    public int mon;
    public int day;

    public SportDay() {
        this(Calendar.getInstance());
    }

    public SportDay(Calendar calendar) {
        this(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    public SportDay(int year, int mon, int day) {
        this.year = year;
        this.mon = mon;
        this.day = day;
    }

    public static SportDay getToday() {
        return new SportDay();
    }

    /** Parses "yyyy-MM-dd"; anything else gives today. */
    public static SportDay fromString(String key) {
        if (key != null) {
            String[] parts = key.trim().split("-");
            if (parts.length == 3) {
                try {
                    return new SportDay(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return getToday();
    }

    public Calendar getCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, mon, day, 0, 0, 0);
        return calendar;
    }

    /** Local midnight of this day, in milliseconds. */
    public long getTimestamp() {
        return getCalendar().getTimeInMillis();
    }

    public String getKey() {
        return String.format(Locale.US, "%04d-%02d-%02d", year, mon + 1, day);
    }

    public SportDay addDay(int days) {
        Calendar calendar = getCalendar();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SportDay(calendar);
    }

    public SportDay getPreDay() {
        return addDay(-1);
    }

    public SportDay getNextDay() {
        return addDay(1);
    }

    /** Days from other to this one (positive when this day is later). */
    public int offsetDay(SportDay other) {
        long diff = getCalendar().getTimeInMillis() - other.getCalendar().getTimeInMillis();
        // Rounding absorbs a daylight-saving hour.
        return (int) Math.round(diff / 86400000.0);
    }

    public boolean before(SportDay other) {
        return compareTo(other) < 0;
    }

    public boolean after(SportDay other) {
        return compareTo(other) > 0;
    }

    public boolean isToday() {
        return equals(getToday());
    }

    @Override
    public int compareTo(SportDay other) {
        if (year != other.year) return Integer.compare(year, other.year);
        if (mon != other.mon) return Integer.compare(mon, other.mon);
        return Integer.compare(day, other.day);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SportDay && compareTo((SportDay) o) == 0;
    }

    @Override
    public int hashCode() {
        return (year * 12 + mon) * 31 + day;
    }

    @Override
    public String toString() {
        return getKey();
    }
}
