/*
 * Keeps horizontal drags inside this list by controlling whether the parent may intercept touches.
 * A press always blocks the parent from intercepting. On each move, TextHelpers.absDiffPlus
 * computes an x step from the raw screen x and the last recorded x. The parent stays blocked only
 * when that step is 5 or more; otherwise it may take over the gesture.
 */
package com.normezo.kwatchmanager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.TextHelpers;

public class HorizontalRecyclerView extends RecyclerView {
    private int mInitialTouchX;
    private int mInitialTouchY;
    private int mTouchSlop;
    public int lastX = 0, lastY = 0;
    private int mScrollPointerId = -1;
    private static final int INVALID_POINTER = -1;
    private boolean isTouch = false;
    public HorizontalRecyclerView(@NonNull Context context) {
        super(context);
    }


    public HorizontalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Raw screen coordinates keep the deltas independent of this view's own position.
        int x = (int)ev.getRawX();
        int y = (int)ev.getRawY();
        // True only while the latest event is a move; isTouch() exposes it.
        isTouch = ev.getAction() == MotionEvent.ACTION_MOVE;
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:// 请求父容器不要拦截
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaX = TextHelpers.absDiffPlus(x, lastX, 0);
                int deltaY = Math.abs(y - lastY);
                if (deltaX >= 5) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                // lastX and lastY are updated only on moves, so each step is measured from the
                // previous move event.
                lastX = x;
                lastY= y;
                break;
            default:break;
        }

        return super.dispatchTouchEvent(ev);
    }

    public boolean isTouch(){
        return isTouch;
    }
}
