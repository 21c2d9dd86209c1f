package com.normezo.kwatchmanager.view.picker.date;

/** A date chosen on the date wheels (month 1 to 12). */
public interface OnSelectDataPicker {
    void select(int year, int month, int day);
}
