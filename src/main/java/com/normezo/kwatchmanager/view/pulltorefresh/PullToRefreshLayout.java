package com.normezo.kwatchmanager.view.pulltorefresh;

/**
 * The listener types of the pull-to-refresh pages.
 */
public final class PullToRefreshLayout {
    private PullToRefreshLayout() {
    }

    /** A pull asked for new data (onRefresh) or for more of it (onLoadMore). */
    public interface OnRefreshListener {
        void onRefresh();

        void onLoadMore();
    }
}
