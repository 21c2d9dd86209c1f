/*
 * A NestedScrollView that sends each scroll position change to one optional listener, after the
 * superclass has handled it.
 */
package com.normezo.kwatchmanager.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class AppScrollView extends NestedScrollView {

    public AppScrollView(@NonNull Context context) {
        super(context);
    }

    public AppScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AppScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Kept separate from the superclass listener and set only through setOnScrollListener; null
     * means nothing is notified.
     */
    private OnScrollChangeListener onScrollListener = null;

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(onScrollListener != null){
            onScrollListener.onScrollChange(this, l, t, oldl, oldt);
        }
    }

    public void setOnScrollListener(OnScrollChangeListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }
}
