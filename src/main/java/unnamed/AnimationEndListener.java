/*
 * Animator listener built from an AnimationState; the constructor keeps no reference to it and
 * onAnimationEnd takes no action.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimationEndListener extends AnimatorListenerAdapter {

    public AnimationEndListener(AnimationState state) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
    }
}
