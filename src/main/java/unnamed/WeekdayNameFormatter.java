/*
 * Turns a Calendar day-of-week number into that day's short name in the default locale.
 */
package unnamed;

import java.util.Calendar;
import java.util.Locale;

public class WeekdayNameFormatter implements DayFormatter {
    public final Calendar calendar;

    public WeekdayNameFormatter(Calendar calendar) {
        this.calendar = calendar;
        // Reading a field makes the calendar compute its fields before any later set.
        calendar.get(Calendar.DAY_OF_WEEK);
    }

    @Override
    public CharSequence format(int i) {
        // i = 1 yields Sunday's abbreviated name.
        // This mutates the shared calendar.
        this.calendar.set(Calendar.DAY_OF_WEEK, i);
        return this.calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
    }
}
