// Stand-in (pull-to-refresh library): the scrolling content of a refresh layout.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshContent {
    View getView();
}
