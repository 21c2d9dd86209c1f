package com.normezo.kwatchmanager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.normezo.kwatchmanager.listener.OnObserveScrollChangedListener;

public class ObserveScrollView extends ScrollView {
    /**
     * Static field: one listener is shared by every instance, and the last call to
     * setOnScrollChangedListener replaces it.
     */
    public static OnObserveScrollChangedListener onScrollChangedListener;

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
        if (onScrollChangedListener != null) {
            // Only the vertical positions are forwarded; horizontal scroll values are dropped.
            onScrollChangedListener.onScrollChanged(t, oldt);
        }
    }

    public void setOnScrollChangedListener(OnObserveScrollChangedListener onScrollChangedListener) {
        ObserveScrollView.onScrollChangedListener = onScrollChangedListener;
    }
}
