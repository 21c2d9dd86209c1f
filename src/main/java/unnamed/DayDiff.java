package unnamed;

import java.util.Calendar;
import java.util.Date;

/** Whole calendar days between two dates, in the default time zone. */
public final class DayDiff {
    private DayDiff() {
    }

    /** Days from start's day to end's day; negative when end is earlier. */
    public static int diffBetween(Date start, Date end) {
        return (int) Math.round((startOfDay(end) - startOfDay(start)) / 86400000.0);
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
