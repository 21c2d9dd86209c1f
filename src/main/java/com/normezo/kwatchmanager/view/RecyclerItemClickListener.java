/*
 * Turns taps and long presses on RecyclerView rows into callbacks carrying the row view and its
 * adapter position. Every event the RecyclerView offers for interception is fed to a
 * GestureDetector, and its callbacks find the child under the touch point.
 */
package com.normezo.kwatchmanager.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * description 监听RecyclerView的item点击事件
 * 包括单击和长按
 * 使用OnItemTouchListener来实现
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public RecyclerView recyclerView;
    public GestureDetector mGestureDetector;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        /**
         * 单击事件的处理
         */
        void onItemClick(View itemView, int position);
        /**
         * 长按处理
         */

        void onItemLongClick(View itemView, int position);
    }

    /**
     * 构造函数，主要是初始化GestureDetector
     */
    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener) {
        mListener = listener;
        this.recyclerView = recyclerView;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {//手指离开屏幕时触发（长按、滚动、滑动时，不会触发这个手势）
                // findChildViewUnder returns null when the touch lands on padding or a gap between
                // rows, and then no callback fires.
                View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (childView != null && mListener != null) {
                    // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1) for a row
                    // that is being removed; it is passed on unchanged.
                    mListener.onItemClick(childView, recyclerView.getChildAdapterPosition(childView));
                }
                // Returning true makes onInterceptTouchEvent intercept the tap's up event, so the
                // row's own children get a cancel instead of a click.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {//长按屏幕时会触发
                View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (childView != null && mListener != null) {
                    mListener.onItemLongClick(childView, recyclerView.getChildAdapterPosition(childView));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // SimpleOnGestureListener.onDown returns false, so the down event and scroll moves are not
        // intercepted and the list still scrolls.
        if (mGestureDetector.onTouchEvent(e)) {
            return true;
        }
        return false;
    }

    /**
     * After an interception the rest of the gesture arrives here; the tap was already handled, so
     * nothing is left to do.
     */
    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    /**
     * 是否允许拦截点击事件，我们这边不需要设置。
     */
    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept){
    }
}
