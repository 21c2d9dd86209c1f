// Stand-in (pull-to-refresh library): decides when the content counts as scrolled to its end.
package com.scwang.smartrefresh.layout.impl;

import android.view.View;

public final class ScrollBoundaryDeciderAdapter {
    /** A list that does not fill the layout counts as scrolled to its end. */
    public boolean mEnableLoadmoreWhenContentNotFull;

    public boolean canLoadmore(View content) {
        return !content.canScrollVertically(1) && (mEnableLoadmoreWhenContentNotFull || content.canScrollVertically(-1));
    }
}
