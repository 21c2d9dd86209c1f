/*
 * A RecyclerView that, while its intercept flag is on, keeps its parent from taking gestures that
 * are horizontal overall or have moved vertically less than the touch slop. dispatchTouchEvent
 * adds up the absolute x and y travel from ACTION_DOWN onward and decides again on every event
 * whether the parent may intercept.
 */
package com.normezo.sleep.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class NestRecyclerView extends RecyclerView {

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Intrinsics.checkNotNullParameter(ev, "ev");
        switch (ev.getAction()) {
            // Totals restart here, so distances count per gesture only.
            case MotionEvent.ACTION_DOWN:
                totalDy = 0.0f;
                totalDx = 0.0f;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float y = ev.getY();
                // Absolute deltas add up, so back-and-forth motion keeps growing the totals.
                totalDx += Math.abs(x - lastX);
                totalDy += Math.abs(y - lastY);
                lastX = x;
                lastY = y;
                break;
            default:
                break;
        }
        boolean disallowIntercept = true;
        // Example: dx 30 and dy 10 is horizontal; dx 5 and dy 40 with a slop of 16 is a vertical
        // drag, so the parent may take it.
        boolean horizontalOrShort = totalDx >= totalDy || totalDy < touchSlop;
        ViewParent parent = getParent();
        // Parent interception is blocked only when the flag is set and the gesture is also
        // horizontal or short.
        if (!horizontalOrShort || !intercept) {
            disallowIntercept = false;
        }
        parent.requestDisallowInterceptTouchEvent(disallowIntercept);
        return super.dispatchTouchEvent(ev);
    }

    public final boolean getIntercept() {
        return intercept;
    }

    public final void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    public float lastX;
    public float lastY;
    public int touchSlop;
    public float totalDx;
    public float totalDy;
    /**
     * Off by default, so the parent may intercept unless setIntercept(true) is called.
     */
    public boolean intercept;

    public NestRecyclerView(Context context) {
        super(context);
    }

    public NestRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public NestRecyclerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        Intrinsics.checkNotNullExpressionValue(viewConfiguration, "ViewConfiguration.get(context)");
        touchSlop = viewConfiguration.getScaledTouchSlop();
    }
}
