// Stand-in (pull-to-refresh library): a layout around a list that starts a refresh when the list,
// at its top, is pulled down, and a load-more when it is pulled up at its end (or, with auto
// load-more, scrolled to its end); the footer shows the load-more. Fields under the names the code sets.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshContent;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.DimensionStatus;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.impl.RefreshContentWrapper;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    /** Refresh enabled. */
    public boolean mEnableRefresh = true;
    /** Load-more was switched on or off by hand; here no load-more starts while it is unset. */
    public boolean mManualLoadmore = true;
    /** Load-more enabled; here it starts by itself when the list is scrolled to its end. */
    public boolean mEnableLoadmore;
    /** The list follows the finger while it is pulled. */
    public boolean z = true;
    /** A load-more may start when the list does not fill the layout. */
    public boolean w;
    public RefreshContent mRefreshContent;
    public RefreshFooter mRefreshFooter;
    public DimensionStatus mFooterHeightStatus = DimensionStatus.DefaultUnNotify;
    public OnLoadmoreListener mLoadmoreListener;
    public OnRefreshListener mRefreshListener;
    /** When the last refresh started (ms). */
    public long mLastRefreshingTime;

    private boolean refreshing;
    private boolean loading;
    private float downY;
    private float pulled;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            mRefreshContent = new RefreshContentWrapper(content);
            content.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
                if (mEnableLoadmore && canLoadmore()) startLoadmore();
            });
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (mRefreshFooter != null && child == mRefreshFooter.getView()) {
            ((FrameLayout.LayoutParams) child.getLayoutParams()).gravity = Gravity.BOTTOM;
            child.setVisibility(GONE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View content = mRefreshContent == null ? null : mRefreshContent.getView();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulled = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                pulled = event.getY() - downY;
                if (content != null && z && (pulled > 0 && !content.canScrollVertically(-1)
                        || pulled < 0 && !content.canScrollVertically(1))) {
                    content.setTranslationY(pulled / 2);
                }
                if (pulled < 0 && mRefreshFooter instanceof TextView && !loading) {
                    ((TextView) mRefreshFooter.getView()).setText(-pulled > trigger() ? ClassicsFooter.REFRESH_FOOTER_RELEASE : ClassicsFooter.REFRESH_FOOTER_PULLUP);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content != null) content.setTranslationY(0);
                if (pulled > trigger() && mEnableRefresh && !refreshing && content != null && !content.canScrollVertically(-1)) {
                    refreshing = true;
                    mLastRefreshingTime = System.currentTimeMillis();
                    if (mRefreshListener != null) mRefreshListener.onRefresh(this);
                } else if (-pulled > trigger() && canLoadmore()) {
                    startLoadmore();
                }
                pulled = 0;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    private float trigger() {
        return 60 * getResources().getDisplayMetrics().density;
    }

    private boolean canLoadmore() {
        if (!mManualLoadmore || loading || refreshing || mRefreshContent == null) return false;
        View content = mRefreshContent.getView();
        return mRefreshContent instanceof RefreshContentWrapper && w
                ? ((RefreshContentWrapper) mRefreshContent).mBoundaryAdapter.canLoadmore(content)
                : !content.canScrollVertically(1) && content.canScrollVertically(-1);
    }

    private void startLoadmore() {
        loading = true;
        if (mRefreshFooter != null) {
            mRefreshFooter.getView().setVisibility(VISIBLE);
            if (mRefreshFooter instanceof TextView) ((TextView) mRefreshFooter.getView()).setText(ClassicsFooter.REFRESH_FOOTER_LOADING);
        }
        if (mLoadmoreListener != null) mLoadmoreListener.onLoadmore(this);
    }

    /** Ends a refresh. */
    public void finishRefresh(boolean success) {
        refreshing = false;
    }

    /** Ends a load-more and hides the footer. */
    @Override
    public void finishLoadmore() {
        loading = false;
        if (mRefreshFooter != null) mRefreshFooter.getView().setVisibility(GONE);
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
