package unnamed;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smartrefresh.layout.impl.RefreshContentWrapper;

/**
 * Polls the ViewPager every 500 ms, for at most 10 runs, until a plain adapter appears. It then
 * wraps that adapter in a PagerPrimaryAdapter and attaches the wrapper. If the pager still holds
 * primaryAdapter, polling goes on; any other PagerPrimaryAdapter ends the loop.
 */
public class ViewPagerAdapterAttacher implements Runnable {

    public int attempts;
    public final RefreshContentWrapper.PagerPrimaryAdapter primaryAdapter;
    public RefreshContentWrapper.PagerPrimaryAdapter wrapperAdapter;
    public final RefreshContentWrapper wrapper;
    public final ViewPager viewPager;

    public ViewPagerAdapterAttacher(RefreshContentWrapper wrapper, RefreshContentWrapper.PagerPrimaryAdapter primaryAdapter, ViewPager viewPager) {
        this.wrapper = wrapper;
        this.primaryAdapter = primaryAdapter;
        this.viewPager = viewPager;
        this.attempts = 0;
        this.wrapperAdapter = primaryAdapter;
    }

    @Override
    public void run() {
        // Counted before the checks, so the first run is 1 and no repost happens once attempts
        // reaches 10.
        attempts++;
        PagerAdapter pagerAdapter = viewPager.getAdapter();
        if (pagerAdapter != null) {
            if (pagerAdapter instanceof RefreshContentWrapper.PagerPrimaryAdapter) {
                if (pagerAdapter == primaryAdapter && attempts < 10) {
                    viewPager.postDelayed(this, 500);
                }
            } else {
                if (wrapperAdapter == null) {
                    // Only when the constructor received a null primaryAdapter; otherwise the
                    // existing wrapper is re-pointed below.
                    wrapperAdapter = wrapper.new PagerPrimaryAdapter(pagerAdapter);
                } else {
                    wrapperAdapter.wrapped = pagerAdapter;
                }
                wrapperAdapter.attachViewPager(viewPager);
            }
        } else if (attempts < 10) {
            viewPager.postDelayed(this, 500);
        }
    }
}
