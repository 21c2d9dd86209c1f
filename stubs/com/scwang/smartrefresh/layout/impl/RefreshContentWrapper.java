// Stand-in (pull-to-refresh library): the refresh layout's scrolling content.
package com.scwang.smartrefresh.layout.impl;

import android.view.View;

import unnamed.op1;

public final class RefreshContentWrapper implements op1 {
    private final View view;
    public final ScrollBoundaryDeciderAdapter k = new ScrollBoundaryDeciderAdapter();

    public RefreshContentWrapper(View view) {
        this.view = view;
    }

    @Override
    public View getView() {
        return view;
    }
}
