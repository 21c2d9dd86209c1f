package unnamed;

import com.prolificinteractive.materialcalendarview.CalendarDay;

/**
 * Turns a CalendarDay into the text shown for that day.
 */
public interface CalendarDayFormatter {

    /**
     * Formats a date to a string
     * @param day the date to format
     * @return the formatted text
     */
    CharSequence format(CalendarDay day);
}
