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
    public boolean q = true;
    /** Load-more enabled. */
    public boolean C = true;
    /** Load-more starts by itself when the list is scrolled to its end. */
    public boolean r;
    /** The list follows the finger while it is pulled. */
    public boolean z = true;
    /** A load-more may start when the list does not fill the layout. */
    public boolean w;
    public RefreshContent V;
    public RefreshFooter W;
    public DimensionStatus P = DimensionStatus.DefaultUnNotify;
    public OnLoadmoreListener E;
    public OnRefreshListener F;
    /** When the last refresh started (ms). */
    public long k0;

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
            V = new RefreshContentWrapper(content);
            content.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
                if (r && canLoadmore()) startLoadmore();
            });
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (W != null && child == W.getView()) {
            ((FrameLayout.LayoutParams) child.getLayoutParams()).gravity = Gravity.BOTTOM;
            child.setVisibility(GONE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View content = V == null ? null : V.getView();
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
                if (pulled < 0 && W instanceof TextView && !loading) {
                    ((TextView) W.getView()).setText(-pulled > trigger() ? ClassicsFooter.m : ClassicsFooter.l);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content != null) content.setTranslationY(0);
                if (pulled > trigger() && q && !refreshing && content != null && !content.canScrollVertically(-1)) {
                    refreshing = true;
                    k0 = System.currentTimeMillis();
                    if (F != null) F.onRefresh(this);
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
        if (!C || loading || refreshing || V == null) return false;
        View content = V.getView();
        return V instanceof RefreshContentWrapper && w
                ? ((RefreshContentWrapper) V).k.canLoadmore(content)
                : !content.canScrollVertically(1) && content.canScrollVertically(-1);
    }

    private void startLoadmore() {
        loading = true;
        if (W != null) {
            W.getView().setVisibility(VISIBLE);
            if (W instanceof TextView) ((TextView) W.getView()).setText(ClassicsFooter.n);
        }
        if (E != null) E.onLoadmore(this);
    }

    /** Ends a refresh. */
    public void finishRefresh(boolean success) {
        refreshing = false;
    }

    /** Ends a load-more and hides the footer. */
    @Override
    public void d() {
        loading = false;
        if (W != null) W.getView().setVisibility(GONE);
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
