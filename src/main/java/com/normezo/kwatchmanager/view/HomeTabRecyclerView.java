/*
 * Reports whether a horizontal tab list is scrolled to its start (code 1), its end (code 2) or
 * somewhere between (code 3). Every event that can move or re-lay out items calls checkCallBack:
 * attach, scroll, size change, a new adapter, a new layout manager and the ViewUtils.whenVisible
 * callback. checkCallBack reads item positions from the LinearLayoutManager and passes a code to
 * callBack. callBack forwards the code only when it differs from the last one sent.
 */
package com.normezo.kwatchmanager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.view.listener.OnTabRecyclerChangeListener;

import unnamed.ViewUtils;

public class HomeTabRecyclerView extends HorizontalRecyclerView {

    private LinearLayoutManager manager;
    private OnTabRecyclerChangeListener mOnTabRecyclerChangeListener = null;
    /**
     * Last code sent to the listener; it starts at -1, so the first check always reports.
     */
    private int type = -1;

    public HomeTabRecyclerView(@NonNull Context context) {
        super(context);
        init();
    }

    public HomeTabRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomeTabRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void callBack(int type) {
        // Nothing is recorded while no listener is set, so a listener added later still gets the
        // current state on the next check.
        if (this.type != type && mOnTabRecyclerChangeListener != null) {
            this.type = type;
            if (mOnTabRecyclerChangeListener != null) {
                mOnTabRecyclerChangeListener.onChange(type);
            }
        }
    }

    // 1: 在开头，2: 在末尾，3: 在中间
    private void checkCallBack() {
        if (mOnTabRecyclerChangeListener != null && manager != null) {
            // Fully visible positions are preferred. They are -1 when no item fits entirely, for
            // example a single item wider than the view, so the code falls back to partially
            // visible positions.
            int first = manager.findFirstCompletelyVisibleItemPosition();

            if (first < 0) {
                first = manager.findFirstVisibleItemPosition();
            }

            int last = manager.findLastCompletelyVisibleItemPosition();

            if (last < 0) {
                last = manager.findLastVisibleItemPosition();
            }

            int total = manager.getItemCount();
            // Start takes priority over end, so when every item fits, first is 0 and code 1 is
            // sent. With an empty list both positions are -1 and total - 1 is also -1, so code 2
            // is sent.
            if(first == 0){
                callBack(1);
            }else if(last == total - 1){
                callBack(2);
            }else {
                callBack(3);
            }
        }
    }

    private void init() {
        ViewUtils.whenVisible(this, new ViewUtils.OnVisibleListener() {
            @Override
            public void visible(View view) {
                checkCallBack();
            }
        });
    }

    public void setOnTabRecyclerChangeListener(OnTabRecyclerChangeListener onTabRecyclerChangeListener) {
        mOnTabRecyclerChangeListener = onTabRecyclerChangeListener;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        checkCallBack();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        checkCallBack();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        checkCallBack();
    }

    @Override
    public void setAdapter(@Nullable RecyclerView.Adapter adapter) {
        super.setAdapter(adapter);
        checkCallBack();
    }

    @Override
    public void setLayoutManager(@Nullable RecyclerView.LayoutManager layout) {
        super.setLayoutManager(layout);

        // Only a LinearLayoutManager can answer the position queries; with any other manager,
        // checkCallBack does nothing.
        if (layout instanceof LinearLayoutManager) {
            manager = (LinearLayoutManager) layout;
        } else {
            manager = null;
        }
        checkCallBack();
    }
}
