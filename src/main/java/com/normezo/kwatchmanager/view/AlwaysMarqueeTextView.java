/*
 * Behaves as a MyTextView that always reports itself focused. TextView behaviour that depends on
 * focus, such as marquee scrolling, therefore acts as if the view had focus.
 */
package com.normezo.kwatchmanager.view;

import android.content.Context;
import android.util.AttributeSet;

public class AlwaysMarqueeTextView extends MyTextView {
    public AlwaysMarqueeTextView(Context context) {
        super(context);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
