// Stand-in for Material Calendar View (com.prolificinteractive.materialcalendarview), which no registry serves with its dependencies: the members the app calls.
package com.prolificinteractive.materialcalendarview;

/** Whether the calendar shows a month or a week at a time. */
public enum CalendarMode {
    MONTHS,
    WEEKS
}
