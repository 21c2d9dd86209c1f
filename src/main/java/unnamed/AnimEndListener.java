package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** When the snap animation after a release ends, tells the scroll listener the point it settled on. */
public class AnimEndListener extends AnimatorListenerAdapter {
    public final HmTouchManager touch;

    public AnimEndListener(HmTouchManager touch) {
        this.touch = touch;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!touch.adjustAnimatorCancel && touch.scrollListener != null) {
            touch.scrollListener.onScrollEnd(touch.chart.getInteractiveManager().getCurrentHitPoint());
        }
    }
}
