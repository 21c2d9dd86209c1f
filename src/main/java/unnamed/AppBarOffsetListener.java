package unnamed;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.impl.RefreshContentWrapper;

public class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final RefreshContentWrapper contentWrapper;
    public final RefreshHost refreshLayout;

    public AppBarOffsetListener(RefreshContentWrapper contentWrapper, RefreshHost refreshLayout) {
        this.contentWrapper = contentWrapper;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // mEnableRefresh is true only while offset is 0 or above: the app bar is fully expanded.
        this.contentWrapper.mEnableRefresh = offset >= 0;
        // The refresh layout must be a SmartRefreshLayout or the cast throws. mEnableLoadmore also
        // requires the bar to be collapsed by its whole scroll range.
        this.contentWrapper.mEnableLoadmore = ((SmartRefreshLayout) this.refreshLayout).mEnableLoadmore && appBarLayout.getTotalScrollRange() + offset <= 0;
    }
}
