package com.normezo.kwatchmanager.ui.locus;

import java.util.Date;

/**
 * Told which day the calendar selected; direction is the sel value AppCalendarView passes on.
 */
public interface OnSelectDayListener {
    void selectDay(Date time, int direction);
}
