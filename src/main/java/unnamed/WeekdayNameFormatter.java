package unnamed;

import java.util.Calendar;
import java.util.Locale;

public class WeekdayNameFormatter implements DayFormatter {
    public final Calendar calendar;

    public WeekdayNameFormatter(Calendar calendar) {
        this.calendar = calendar;
        calendar.get(7);
    }

    @Override
    public CharSequence format(int i) {
        // Field 7 is DAY_OF_WEEK and style 1 is SHORT, so i = 1 yields Sunday's abbreviated name.
        // This mutates the shared calendar.
        this.calendar.set(7, i);
        return this.calendar.getDisplayName(7, 1, Locale.getDefault());
    }
}
