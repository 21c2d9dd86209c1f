/*
 * Two callbacks: shouldDecorate selects CalendarDay values, and decorate receives an ho1.
 */
package unnamed;

import com.prolificinteractive.materialcalendarview.CalendarDay;

public interface DayDecorator {
    boolean shouldDecorate(CalendarDay calendarDay);

    void decorate(ho1 dayView);
}
