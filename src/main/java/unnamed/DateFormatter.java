package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The date strings of the blood-oxygen records: a UTC timestamp written as local time of the
 * record's zone, in a form that sorts as text the way it sorts in time (the DAOs compare it with
 * BETWEEN and ORDER BY).
 */
public final class DateFormatter {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    private DateFormatter() {
    }

    public static String format(long utcTimestamp, TimeZone timeZone) {
        SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.US);
        format.setTimeZone(timeZone);
        return format.format(utcTimestamp);
    }

    public static String formatDate(long utcTimestamp, TimeZone timeZone) {
        return format(utcTimestamp, timeZone);
    }

    /** Reads a date string back as a timestamp of the default zone; -1 when it does not parse. */
    public static long parseTimestamp(String date) {
        try {
            return new SimpleDateFormat(PATTERN, Locale.US).parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            return -1L;
        }
    }
}
