/*
 * RecyclerView meant to sit inside another scrolling parent: it measures to its full content
 * height and never intercepts touches.
 */
package com.normezo.kwatchmanager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class FixHeightRecyclerView extends RecyclerView {


    public FixHeightRecyclerView(Context context) {
        super(context);
        setNestedScrollingEnabled(false);
    }


    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // The parent's height spec is replaced by AT_MOST with a huge size, so the list lays out
        // at its full content height. Shifting right by 2 keeps that size inside MeasureSpec's
        // 30-bit size field.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    public FixHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Never intercepts, so touch events are always passed on to the item views first.
        return false;
    }
}
