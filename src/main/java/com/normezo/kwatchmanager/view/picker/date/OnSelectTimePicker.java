package com.normezo.kwatchmanager.view.picker.date;

/** A time chosen on the hour and minute wheels. */
public interface OnSelectTimePicker {
    void select(String hour, String minute);
}
