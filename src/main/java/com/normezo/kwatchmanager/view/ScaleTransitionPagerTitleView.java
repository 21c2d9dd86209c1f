/*
 * A pager title that, on top of the color fade from its parent class, scales itself between
 * mMinScale and full size as its page comes into or leaves view.
 */
package com.normezo.kwatchmanager.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    private float mMinScale = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Scale grows linearly from mMinScale at 0 to 1 at full entry; with 0.75, enterPercent 0.5
        // gives 0.875.
        setScaleX(mMinScale + (1.0f - mMinScale) * enterPercent);
        setScaleY(mMinScale + (1.0f - mMinScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // The mirror of onEnter: with 0.75, leavePercent 0.5 gives 1 - 0.125 = 0.875.
        setScaleX(1.0f + (mMinScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (mMinScale - 1.0f) * leavePercent);
    }

    public float getMinScale() {
        return mMinScale;
    }

    /**
     * A new minimum only shows at the next onEnter or onLeave call.
     */
    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }
}
