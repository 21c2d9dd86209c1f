// Stand-in for Material Calendar View (com.prolificinteractive.materialcalendarview), which no registry serves with its dependencies: the members the app calls.
package com.prolificinteractive.materialcalendarview;

/** Chooses days and styles them through a DayViewFacade. */
public interface DayViewDecorator {
    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
