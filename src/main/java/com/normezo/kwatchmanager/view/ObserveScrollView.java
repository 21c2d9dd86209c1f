/*
 * A ScrollView that reports each vertical scroll change, as new and old top offsets, to a
 * listener. A listener set on the instance wins; otherwise the shared static listener, if any, is
 * called.
 */
package com.normezo.kwatchmanager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.normezo.kwatchmanager.listener.OnObserveScrollChangedListener;

public class ObserveScrollView extends ScrollView {
    /**
     * Static field: shared by every instance and used only when an instance has no
     * listener of its own set through setOnScrollChangedListener.
     */
    public static OnObserveScrollChangedListener onScrollChangedListener;

    private OnObserveScrollChangedListener listener;

    public ObserveScrollView(Context context) {
        super(context);
    }

    public ObserveScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObserveScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only the vertical positions t and oldt are forwarded; horizontal offsets are dropped.
        OnObserveScrollChangedListener target = listener != null ? listener : onScrollChangedListener;
        if (target != null) {
            target.onScrollChanged(t, oldt);
        }
    }

    public void setOnScrollChangedListener(OnObserveScrollChangedListener onScrollChangedListener) {
        this.listener = onScrollChangedListener;
    }
}
