// Stand-in for Material Calendar View (com.prolificinteractive.materialcalendarview), which no registry serves with its dependencies: the members the app calls.
package com.prolificinteractive.materialcalendarview;

public interface OnDateSelectedListener {
    void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
}
