package com.normezo.kwatchmanager.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * 动画
 */

public class AnimationUtil {

    /**
     * 大小变化动画 加短线消失动画
     *
     * @param context
     * @param anchorView
     */
    public static ScaleAnimation startScaleAnimation(final View context, final View anchorView) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 2, 1f, 2);
        //第一个参数fromX为动画起始时 X坐标上的伸缩尺寸
        //第二个参数toX 为动画结束时X坐标上的伸缩尺寸
        //第三个参数fromY为动画起始时Y坐标上的伸缩尺寸
        //第四个参数toY为动画结束时Y坐标上的伸缩尺寸
        //以上四个属性值 > 1.0f 代表以中心点为轴放大2倍 ， 0.0f 到 1.0f 表示缩小
        //第五个参数pivotXType为动画在X轴相对于物件位置类型
        //第六个参数pivotXValue为动画相对于物件的X坐标的开始位置
        //第七个参数pivotYType为动画在Y轴相对于物件位置类型
        //第八个参数pivotYValue为动画相对于物件的Y坐标的开始位置

        ScaleAnimation anim = new ScaleAnimation(1f, 2, 1f, 2,
                context.getWidth() / 2f, context.getHeight() / 2f);

        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int left_x = location[0];
        int left_y = location[1];

        // UNSPECIFIED specs measure the anchor's content size, which can differ from its laid-out
        // size.
        anchorView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = anchorView.getMeasuredHeight(); //获取视图的高度
        int width = anchorView.getMeasuredWidth(); //获取视图的宽度
        float x = left_x + width / 2F;
        // Pivot comes from the anchor's screen position. For example, left 100, width 40, top 800
        // and height 100 give a pivot of (120, 850).
        float y = left_y + height / 2F;
        //参数x和y指的是动画放生后缩放后的位置

        ScaleAnimation scaleAnimation1 = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.ABSOLUTE, x,
                Animation.ABSOLUTE, y);

        // Shrinks the view to nothing over one second. With fill-after off, the view returns to
        // full size when the animation ends.
        scaleAnimation1.setDuration(1000);
        scaleAnimation1.setFillEnabled(true);
        scaleAnimation1.setFillAfter(false);
        scaleAnimation1.setRepeatMode(ScaleAnimation.REVERSE);   //*重点 设置反方向执行
        scaleAnimation1.setRepeatCount(0);
        // Only this last animation is started and returned, so callers can attach a listener to
        // it.
        context.startAnimation(scaleAnimation1);
        return scaleAnimation1;
    }
}
