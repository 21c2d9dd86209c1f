package com.normezo.kwatchmanager.view.picker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A wheel of texts.
 */
public class StringPicker extends WheelPicker<String> {
    public StringPicker(Context context) {
        super(context);
    }

    public StringPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
