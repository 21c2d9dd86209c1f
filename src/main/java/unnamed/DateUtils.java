package unnamed;

import java.util.Date;

/** Calendar-day arithmetic of the PAI history strip. */
public final class DateUtils {
    private DateUtils() {
    }

    /** Whole calendar days from start's day to end's day, in the default time zone. */
    public static int daysBetween(Date start, Date end) {
        return DayDiff.diffBetween(start, end);
    }
}
