/*
 * Groups three or four views so that callers can hand them around as one object.
 */
package com.normezo.kwatchmanager.entities;

import android.widget.RelativeLayout;
import android.widget.TextView;

public class SignViews {

    /**
     * Delegates with a null day_text_2, so any code using that field must check it for null.
     */
    public SignViews(TextView day_text_1, TextView day_text, RelativeLayout day_rl) {
        this(day_text_1, day_text, day_rl, null);
    }

    public SignViews(TextView day_text_1, TextView day_text, RelativeLayout day_rl, TextView day_text_2) {
        this.day_text_1 = day_text_1;
        this.day_text = day_text;
        this.day_rl = day_rl;
        this.day_text_2 = day_text_2;
    }

    public TextView day_text_1;
    public TextView day_text;
    public RelativeLayout day_rl;
    public TextView day_text_2;
}
