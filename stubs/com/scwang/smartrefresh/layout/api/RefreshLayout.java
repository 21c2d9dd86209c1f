// Stand-in (pull-to-refresh library): the refresh layout as its listeners get it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** Ends a load-more. */
    void finishLoadmore();
}
