/*
 * A CardView subclass that adds no behavior of its own; its public constructors pass straight
 * through to CardView, for use from code or XML.
 */
package com.normezo.hmchartui.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/**
 * 公用cardview
 */
public final class CommonCardView extends CardView {

    protected CommonCardView() {
        super(null);
    }

    public CommonCardView(Context context) {
        super(context);
    }

    public CommonCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
