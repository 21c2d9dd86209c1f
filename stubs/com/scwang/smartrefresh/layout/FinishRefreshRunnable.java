// Stand-in (pull-to-refresh library; the refresh layout's own delayed finish, whose name is scrambled there): ends a
// refresh when run, as posted after the data arrive.
package com.scwang.smartrefresh.layout;

public final class FinishRefreshRunnable implements Runnable {
    private final SmartRefreshLayout layout;
    private final boolean success;

    public FinishRefreshRunnable(SmartRefreshLayout layout, boolean success) {
        this.layout = layout;
        this.success = success;
    }

    @Override
    public void run() {
        layout.finishRefresh(success);
    }
}
