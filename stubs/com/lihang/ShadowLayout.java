package com.lihang;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the ShadowLayout widget library (not served by the registries reached here): a
 * FrameLayout that insets its child by the shadow size and draws a plain rounded shape in the
 * shadow colour behind it, in place of a blurred shadow.
 */
public class ShadowLayout extends FrameLayout {
    private final GradientDrawable shadow = new GradientDrawable();

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        shadow.setColor(0x1f000000);
        setBackground(shadow);
    }

    public void setShadowLimit(int limit) {
        setPadding(limit, limit, limit, limit);
    }

    public void setCornerRadius(int radius) {
        shadow.setCornerRadius(radius);
    }

    public void setShadowColor(int color) {
        shadow.setColor(color);
    }
}
