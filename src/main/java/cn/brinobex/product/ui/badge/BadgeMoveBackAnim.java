package cn.brinobex.product.ui.badge;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Point;
import android.view.animation.OvershootInterpolator;

/**
 * Springs a released badge back: the panel moves from where it was let go (animEnd plus distance)
 * to animEnd, then the badge goes back to its place.
 */
public class BadgeMoveBackAnim extends ValueAnimator {
    private final BadgeView view;
    private Point animEnd;
    private Point distance;

    public BadgeMoveBackAnim(BadgeView view, Point animEnd, Point distance) {
        this.view = view;
        this.animEnd = animEnd;
        this.distance = distance;
        setFloatValues(0f, 1f);
        setInterpolator(new OvershootInterpolator());
        addUpdateListener(animation -> {
            float left = 1f - (float) animation.getAnimatedValue();
            this.view.moveBackAnimInterpolator(this.animEnd.x + Math.round(this.distance.x * left),
                    this.animEnd.y + Math.round(this.distance.y * left));
        });
        addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                BadgeMoveBackAnim.this.view.backTouch();
            }
        });
    }

    public void setAnimEnd(Point animEnd) {
        this.animEnd = animEnd;
    }

    public void setDistance(Point distance) {
        this.distance = distance;
    }
}
