package unnamed;

import java.util.Calendar;
import java.util.Date;

/** Calendar-day arithmetic of the PAI history strip. */
public final class DateUtils {
    private DateUtils() {
    }

    /** Whole calendar days from start's day to end's day, in the default time zone. */
    public static int daysBetween(Date start, Date end) {
        return (int) Math.round((startOfDay(end) - startOfDay(start)) / 86_400_000.0);
    }

    private static long startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
