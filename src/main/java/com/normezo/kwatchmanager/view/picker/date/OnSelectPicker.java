package com.normezo.kwatchmanager.view.picker.date;

/** A value chosen from one wheel. */
public interface OnSelectPicker {
    void select(String value, int position);
}
