// Stand-in (pull-to-refresh library, obfuscated name): ends a refresh when run, as posted after the data arrive.
package unnamed;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class kp1 implements Runnable {
    private final SmartRefreshLayout layout;
    private final boolean success;

    public kp1(SmartRefreshLayout layout, boolean success) {
        this.layout = layout;
        this.success = success;
    }

    @Override
    public void run() {
        layout.finishRefresh(success);
    }
}
