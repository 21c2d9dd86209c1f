/*
 * A ViewPager whose height is forced to fit its content rather than the parent's height spec.
 * Without a content view it takes the tallest child, with each child measured at unbounded height.
 * When a view is set through setContentView, only that view counts, and a WebView is sized from
 * its reported content height instead of being measured.
 */
package com.normezo.sleep.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public  class WrapContentHeightViewPager extends ViewPager {
    public View contentView;

    public int extraHeight;

    public WrapContentHeightViewPager(@NonNull Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * Stores the view to size by and requests a new layout; extraHeight is added only on the
     * WebView path.
     */
    public void setContentView(View contentView,int extraHeight){
        this.contentView = contentView;
        this.extraHeight = extraHeight;
        requestLayout();
    }
    public void setCurrentView(View contentView){
        setContentView(contentView,0);
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMeasureSpec1 = heightMeasureSpec;
        int height = 0;
        if (this.contentView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int h = child.getMeasuredHeight();
                if (h > height) {
                    height = h;
                }
            }
        }else{
            if (contentView instanceof WebView){
                WebView webView = (WebView) contentView;
                // Example: a content height of 500 at scale 2.0 plus an extraHeight of 40 gives
                // 1040; negative results are clamped to 0.
                height = (int) (webView.getContentHeight()*webView.getScale())+this.extraHeight;
                if (height<=0){
                    height=0;
                }
            }else{
                contentView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = contentView.getMeasuredHeight();
                if (height<=0){
                    height=0;
                }
            }

        }

        // EXACTLY pins the pager to the computed height and ignores the incoming spec.
        heightMeasureSpec1 = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec1);
    }
}
