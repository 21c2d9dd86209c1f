package com.normezo.kwatchmanager.view.pulltorefresh;

/**
 * The state callback of the health page's pull-to-refresh.
 */
public final class HealthPullToRefreshLayout {
    private HealthPullToRefreshLayout() {
    }

    /** 0 at rest, 1 pulled far enough to refresh on release, 2 refreshing. */
    public interface OnStateCallBack {
        void change(int state);
    }
}
