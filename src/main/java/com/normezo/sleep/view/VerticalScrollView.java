/*
 * Lets the ScrollView take over a touch stream only when it would intercept on its own and the
 * gesture detector sees a scroll that moves more vertically than horizontally, so sideways drags
 * stay with the children.
 */
package com.normezo.sleep.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class VerticalScrollView extends ScrollView {

    public GestureDetector gestureDetector = new GestureDetector(new ScrollDirectionListener());

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFadingEdgeLength(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The detector sees only the events the ScrollView already wants to intercept, and only
        // onScroll returning true lets them through.
        return super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
    }

    // Return false if we're scrolling in the x direction
    public class ScrollDirectionListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return (Math.abs(distanceY) > Math.abs(distanceX));
        }
    }
}
