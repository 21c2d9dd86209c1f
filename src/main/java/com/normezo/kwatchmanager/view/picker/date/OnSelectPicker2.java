package com.normezo.kwatchmanager.view.picker.date;

/** Values chosen from two wheels. */
public interface OnSelectPicker2 {
    void select(String value1, int position1, String value2, int position2);
}
