/*
 * On each animation frame, copies the animator's current value into the view's alpha and
 * invalidates the view so it redraws. The value must be an Integer or the cast throws.
 */
package unnamed;

import android.animation.ValueAnimator;

public class ViewAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final AnimatedView view;


    public ViewAnimatorUpdateListener(AnimatedView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.alpha = ((int) animation.getAnimatedValue());
        view.invalidate();
    }
}
