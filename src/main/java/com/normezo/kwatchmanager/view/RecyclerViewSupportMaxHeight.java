/*
 * A RecyclerView that is never measured taller than 189dp. It wraps its content up to that cap and
 * scrolls past it.
 */
package com.normezo.kwatchmanager.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.utils.DensityUtil;

public class RecyclerViewSupportMaxHeight extends RecyclerView {
    public RecyclerViewSupportMaxHeight(Context context) {
        super(context);
    }

    public RecyclerViewSupportMaxHeight(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // The parent's height spec is replaced, not combined, so an exact or smaller height from
        // the parent is ignored in favor of AT_MOST 189dp.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(DensityUtil.dip2px(getContext(), 189.0F), MeasureSpec.AT_MOST));
    }
}
