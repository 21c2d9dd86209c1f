/*
 * Stacks a top child (id top) above a bottom child (id bottom) and scrolls itself vertically by up
 * to the top child's height, so the bottom child can slide up over the space the top child
 * occupied. onSizeChanged runs on each layout pass: it records the top child's height as
 * scrollRange and places the bottom child directly under the top one, with the full layout height.
 * During a nested scroll, onNestedPreScroll moves this layout before the child scrolls. Up-drags
 * move it until the top child is hidden; down-drags move it only once the scrolling child and the
 * bottom child are at their own tops. scrollTo clamps every move to 0..scrollRange and reports it
 * to scrollFixListener.
 */
package cn.brinobex.product.ui.scrollLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import cn.brinobex.product.R;

import unnamed.OnScrollFixListener;

/**
 * 带有上下控件嵌套滚动，上以固定高度显示，下以剩余控件显示，且内部有一定空间可控制两控件上下滑动
 */

public class ScrollLayout extends FrameLayout implements NestedScrollingParent2 {
    // 上控件
    public View topView;
    // 上控件高度
    public int topViewHeight;
    // 下控件
    public View bottomView;
    // 下控件高度
    public int bottomViewHeight;
    // 上下控件总高度
    public int layoutHeight;
    // 可滚动距离
    public int scrollRange;
    // 滚动监听
    public OnScrollFixListener scrollFixListener;

    protected ScrollLayout() {
        super(null);
    }

    /**
     * Inflation constructor; the children are looked up only in onFinishInflate, so topView and
     * bottomView stay null until inflation ends.
     */
    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnScrollFixListener getOnScrollFixListener() {
        return scrollFixListener;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // A child missing either id leaves its field null, and the nested-scroll and layout
        // methods below check for null before using them.
        topView = findViewById( R.id.top );
        bottomView = findViewById( R.id.bottom );
    }

    @Override
    public int getNestedScrollAxes() {
        // Only vertical nested scrolling is reported, matching the axis check in
        // onStartNestedScroll.
        return ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // 记录是否有滑动
        boolean hasTopScroll = dy > 0 && getScrollY() < scrollRange;
        // A downward drag (dy < 0) is taken only when both the scrolling target and the bottom
        // child are at their top edge, so list content scrolls back first and the top child is
        // revealed only afterwards; with a null bottomView this stays false.
        boolean hasBottomScroll = dy < 0 && getScrollY() >= 0 && !target.canScrollVertically( -1 )
                && bottomView != null && !bottomView.canScrollVertically( -1 );
        // ScrollLayout先消费滚动
        if (hasTopScroll || hasBottomScroll) {
            // scrollBy goes through the overridden scrollTo, so the move is clamped to
            // 0..scrollRange while consumed still records the full dy: with scrollRange 300,
            // scrollY 280 and dy 50, the layout moves 20 to 300 and the child receives none of the
            // 50.
            scrollBy( 0, dy );
            consumed[1] = dy;
        }
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        // Before a new gesture the bottom child's motion is halted, so an older fling does not run
        // against the parent's scrolling; a RecyclerView gets stopScroll, which also ends its
        // fling, and the other types get stopNestedScroll.
        if (bottomView != null) {
            if (bottomView instanceof RecyclerView) {
                ((RecyclerView) bottomView).stopScroll();
            } else if (bottomView instanceof AbsListView) {
                ((AbsListView) bottomView).stopNestedScroll();
            } else if (bottomView instanceof ScrollView) {
                ((ScrollView) bottomView).stopNestedScroll();
            } else if (bottomView instanceof NestedScrollView) {
                ((NestedScrollView) bottomView).stopNestedScroll();
            } else if (bottomView instanceof WebView) {
                ((WebView) bottomView).stopNestedScroll();
            } else {
                bottomView.stopNestedScroll();
            }
        }
        if (topView != null) {
            topView.stopNestedScroll();
        }
        // 监听滚动
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    /**
     * Leftover upward scroll is acted on only when the top child itself is the nested scrolling
     * target; it is handed to the bottom child so the gesture carries on there.
     */
    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                               int type) {
        // 记录是否有滑动
        boolean hasTopScroll = dyUnconsumed > 0 && topView != null && target == topView;
        if (hasTopScroll && bottomView != null) {
            bottomView.scrollBy( 0, dyUnconsumed );
        }
    }

    public void setOnScrollFixListener(OnScrollFixListener scrollFixListener) {
        this.scrollFixListener = scrollFixListener;
    }

    @Override
    public void scrollTo(int x, int y) {
        // Clamping here covers scrollBy and direct callers alike, so the top child can at most
        // scroll fully out of view.
        if (y < 0) {
            y = 0;
        } else if (y > scrollRange) {
            y = scrollRange;
        }
        // The listener gets the total range and the clamped position before the view actually
        // moves, e.g. onScroll(300, 150) when halfway.
        OnScrollFixListener tempListener = scrollFixListener;
        if (tempListener != null && y >= 0 && y <= scrollRange) {
            tempListener.onScroll( scrollRange, y );
        }
        super.scrollTo( x, y );
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout( changed, left, top, right, bottom );
        // Running the size logic after every layout pass re-places both children instead of
        // FrameLayout's stacking at the top edge, and refreshes scrollRange when the top child's
        // height changes while the layout's own size stays the same.
        onSizeChanged( getWidth(), getHeight(), getWidth(), getHeight() );
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged( w, h, oldW, oldH );
        layoutHeight = h;
        if (topView != null) {
            topViewHeight = topView.getBottom() - topView.getTop();
            scrollRange = topViewHeight - 0;
            topView.layout( topView.getLeft(), 0, topView.getRight(), topViewHeight );
        } else {
            topViewHeight = scrollRange = 0;
        }
        if (bottomView != null) {
            bottomViewHeight = layoutHeight - 0;
            // The bottom child starts at the top child's bottom edge and is as tall as the whole
            // layout: with a 1000 px layout and a 300 px top child it spans 300..1300, and at
            // scrollY 300 it exactly fills the visible area.
            int top = topView == null ? 0 : topView.getBottom();
            bottomView.layout( bottomView.getLeft(), top, bottomView.getRight(), top + bottomViewHeight );
        } else {
            bottomViewHeight = 0;
        }

    }

}
