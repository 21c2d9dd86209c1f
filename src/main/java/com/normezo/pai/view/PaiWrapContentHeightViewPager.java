/*
 * Makes a ViewPager as tall as its tallest child. onMeasure measures every child with no height
 * limit and keeps the largest measured height. It then hands that height to the ViewPager's own
 * measuring as an exact height spec.
 */
package com.normezo.pai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;

public final class PaiWrapContentHeightViewPager extends ViewPager {
    public PaiWrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxChildHeight = 0;
        int childCount = getChildCount();
        // Children measuring 120 and 300 pixels give an exact height of 300. With no children the
        // pager is measured at exactly 0.
        for (int position = 0; position < childCount; position++) {
            View child = getChildAt(position);
            // This spec is passed as the child's height spec, so each child picks its own height
            // without a bound.
            int widthSpace = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            child.measure(widthMeasureSpec, widthSpace);
            Intrinsics.checkNotNullExpressionValue(child, "child");
            int measuredHeight = child.getMeasuredHeight();
            if (measuredHeight > maxChildHeight) {
                maxChildHeight = measuredHeight;
            }
        }
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(maxChildHeight, View.MeasureSpec.EXACTLY));
    }
}
