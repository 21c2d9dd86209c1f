/*
 * Sizes a ViewPager's height to its content instead of filling the parent. With no content view
 * set, every child is measured with unbounded height and the tallest wins. Once setContentView
 * supplies a view, only that view decides: a WebView by its scaled content height plus
 * extraHeight, any other view by its own measurement. setContentView calls requestLayout so the
 * new height applies on the next layout pass.
 */
package com.normezo.heartrate.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class WrapContentHeightViewPager extends ViewPager {
    public View contentView;
    /**
     * Added only in the WebView branch of onMeasure; the other branches ignore it.
     */
    public int extraHeight;//额外高度
    public WrapContentHeightViewPager(@NonNull Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentView(View contentView) {
        setContentView(contentView, 0);
    }

    public void setContentView(View contentView, int extraHeight) {
        this.contentView = contentView;
        this.extraHeight = extraHeight;
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        if (contentView == null) {
            // without a current view, the tallest child decides the height
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // UNSPECIFIED lets each child report its full natural height rather than being
                // capped by the pager's own height limit.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int h = child.getMeasuredHeight();
                if (h > height) {
                    height = h;
                }
            }
        } else if (contentView instanceof WebView) {
            WebView webView = ((WebView) contentView);
            // The content height is multiplied by the current zoom scale to get the displayed
            // height, e.g. 500 at scale 2.0 gives 1000 before extraHeight is added.
            float contentHeightDp = webView.getContentHeight();
            float scale = webView.getScale();
            height = (int) (contentHeightDp * scale) + extraHeight;
            // A negative extraHeight can push the sum below zero, so it is clamped before building
            // the spec.
            if (height <= 0)
                height = 0;
        } else {
            contentView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = contentView.getMeasuredHeight();
            if (height <= 0) {
                height = 0;
            }
        }
        // EXACTLY makes super.onMeasure use the computed height as the pager's height regardless
        // of the parent's limit.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
