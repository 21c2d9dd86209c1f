/*
 * Expands or collapses a view by animating its layout height while rotating a second indicator
 * view, and saves the resulting state per user. toggle reads the hidden view's visibility to pick
 * the direction, starts the rotation, runs the height animation from createDropAnimator and stores
 * 0 for open or 1 for closed. Instances come only from newInstance, with the open height fixed at
 * construction.
 */
package com.normezo.kwatchmanager.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * 控件显示与隐藏的动画工具类
 */
public class HiddenAnimUtils {
    /**
     * Height in pixels for the open state, used exactly as passed in.
     */
    private int mHeight;
    private View hideView;
    private View down;
    private RotateAnimation animation;

    private HiddenAnimUtils(Context context, View hideView, View down, int height) {

        this.hideView = hideView;
        this.down = down;
        float density = context.getResources().getDisplayMetrics().density;
        mHeight = height;
    }

    public static HiddenAnimUtils newInstance(Context context, View hideView, View down,
                                              int height) {
        return new HiddenAnimUtils(context, hideView, down, height);
    }

    private void startAnimation() {
        // Rotates 0 to 90 degrees when the view is about to close, and from 90 back to 0 when it
        // opens.
        if (hideView.getVisibility() == View.VISIBLE) {
            animation = new RotateAnimation(0f, 90f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            animation = new RotateAnimation(90f, 0f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
        }
        // 30 ms with fillAfter, so the indicator turns almost at once and then holds its end angle
        // instead of going back.
        animation.setDuration(30);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatMode(Animation.REVERSE);
        animation.setFillAfter(true);
        down.startAnimation(animation);
    }

    public void toggle() {
        // Must run before openAnim, which makes the view VISIBLE and would flip the direction
        // picked here.
        startAnimation();
        if (hideView.getVisibility() == View.VISIBLE) {
            //关闭
            closeAnimate(hideView);
            saveToggleState(1);
        } else {
            //打开
            openAnim(hideView);
            saveToggleState(0);
        }
    }

    private void saveToggleState(int isShow) {
        // Stored under the user id from AppDefault: 1 after a close, 0 after an open.
        new UserDefault(new AppDefault().getUserid()).setToggleState(isShow);
    }

    /**
     * 打开动画
     *
     * @param v
     */
    private void openAnim(final View v) {
        v.setVisibility(View.VISIBLE);
        int start = 0;
        int end = mHeight;
        //ValueAnimator存储动画的值和动画的开始，结束时间和动画的模式、
        // 之后使用ValueAnimator构造时传进来的0和mHeight构造一个动画对象
        ValueAnimator animator = createDropAnimator(v, start, end);
        animator.start();
    }

    /**
     * 关闭动画
     *
     * @param v
     */
    private void closeAnimate(final View v) {
        // Starts from the current measured height, so a partly open view shrinks from where it is.
        int origHeight = v.getHeight();
        ValueAnimator animator = createDropAnimator(v, origHeight, 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                v.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    /**
     * @param v     执行动画view
     * @param start 动画起始点
     * @param end   动画结束点
     * @return
     */
    private ValueAnimator createDropAnimator(final View v, int start, int end) {

        // Runs for ValueAnimator's default duration; each frame writes the current value into
        // layoutParams.height, so 0 to 200 passes through the heights in between up to 200.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        //addUpdateListener 为动画的回调监听
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator arg0) {
                int value = (int) arg0.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.height = value;
                //重新设置控件的高度
                v.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }


}
