package com.normezo.kwatchmanager.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * The health page's scrolling content; it says whether a pull at its top may refresh.
 */
public class ObserveScrollView extends NestedScrollView {
    private boolean refresh = true;

    public ObserveScrollView(Context context) {
        super(context);
    }

    public ObserveScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefesh(boolean refresh) {
        this.refresh = refresh;
    }

    /** A pull refreshes when refreshing is allowed and the content is at its top. */
    public boolean canRefresh() {
        return refresh && !canScrollVertically(-1);
    }
}
