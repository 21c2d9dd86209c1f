/*
 * An animator listener that scrolls the refresh content by the change between successive animated
 * integer values, so the total scroll follows the animation. The first baseline is read from the
 * layout behind the kernel. A ListView is moved with scrollListBy, and any other view with a
 * vertical scrollBy.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.impl.RefreshContentWrapper;

public class ListScrollUpdater implements ValueAnimator.AnimatorUpdateListener  {
    public int lastScrollValue;
    
    public final RefreshContentWrapper contentWrapper;

    public final RefreshKernel refreshKernel;

    public ListScrollUpdater(RefreshContentWrapper content, RefreshKernel kernel) {
        contentWrapper = content;
        this.refreshKernel = kernel;
        // The kernel must be a SmartRefreshLayout.RefreshKernelImpl, or the cast throws.
        lastScrollValue = ((SmartRefreshLayout.RefreshKernelImpl) kernel).this$0.b;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int integerValue = (int) animation.getAnimatedValue();

        try {
            View content = contentWrapper.e;
            if (content instanceof ListView) {
                ((ListView) content).scrollListBy(integerValue -  lastScrollValue);
            } else {
                content.scrollBy(0, integerValue -  lastScrollValue);
            }
        } catch (Throwable e) {
            /*ignored*/
        }

        // The baseline is updated even when scrolling threw, so the next frame scrolls only its
        // own delta. For example, with a baseline of 0 and values 30 and then 50, the content
        // scrolls 30 and then 20.
        lastScrollValue = integerValue;
    }
}
