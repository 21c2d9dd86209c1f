// Stand-in (pull-to-refresh library): the refresh layout's scrolling content.
package com.scwang.smartrefresh.layout.impl;

import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshContent;

public final class RefreshContentWrapper implements RefreshContent {
    private final View view;
    public final ScrollBoundaryDeciderAdapter mBoundaryAdapter = new ScrollBoundaryDeciderAdapter();

    public RefreshContentWrapper(View view) {
        this.view = view;
    }

    @Override
    public View getView() {
        return view;
    }
}
