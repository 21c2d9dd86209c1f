package com.normezo.kwatchmanager.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Pull-to-refresh around the health page: pulling the content down from its top by more than
 * the threshold and letting go starts a refresh (the listener's onRefresh); refreshFinish ends it.
 * The state callback hears 1 once the pull is far enough and 2 while refreshing.
 */
public class Health2PullToRefreshLayout extends FrameLayout {
    private static final int STATE_REST = 0;
    private static final int STATE_RELEASE = 1;
    private static final int STATE_REFRESHING = 2;

    private PullToRefreshLayout.OnRefreshListener refreshListener;
    private HealthPullToRefreshLayout.OnStateCallBack stateCallBack;
    private final int touchSlop;
    private final float threshold;
    private int state = STATE_REST;
    private float downY;
    private boolean pulling;

    public Health2PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public Health2PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = 80 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(PullToRefreshLayout.OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnStateCallBack(HealthPullToRefreshLayout.OnStateCallBack callBack) {
        stateCallBack = callBack;
    }

    private void setState(int newState) {
        if (state != newState) {
            state = newState;
            if (stateCallBack != null) {
                stateCallBack.change(newState);
            }
        }
    }

    private boolean contentAtTop() {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content instanceof ObserveScrollView) {
            return ((ObserveScrollView) content).canRefresh();
        }
        return content != null && !content.canScrollVertically(-1);
    }

    /** Starts a refresh as a pull would. */
    public void autoRefresh() {
        if (state == STATE_REFRESHING) {
            return;
        }
        setState(STATE_REFRESHING);
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /** Ends the refresh: 0 when it succeeded, anything else when it failed. */
    public void refreshFinish(int result) {
        pulling = false;
        getChildAt(0).setTranslationY(0);
        setState(STATE_REST);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (state == STATE_REFRESHING) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!pulling && ev.getY() - downY > touchSlop && contentAtTop()) {
                    pulling = true;
                }
                break;
            default:
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!pulling) {
            return super.onTouchEvent(ev);
        }
        float distance = Math.max(0, ev.getY() - downY);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                getChildAt(0).setTranslationY(distance / 2);
                setState(distance > threshold ? STATE_RELEASE : STATE_REST);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                getChildAt(0).setTranslationY(0);
                if (state == STATE_RELEASE && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    autoRefresh();
                } else {
                    setState(STATE_REST);
                }
                return true;
            default:
                return true;
        }
    }
}
