/*
 * On each animation frame, unless the slider's adjustAnimatorCancel flag is set, applies the
 * animated Float as the slider's view offset and invalidates the chart so it redraws.
 */
package unnamed;

import android.animation.ValueAnimator;

/**
 * Listener for animating the slider.
 */
public class SliderAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final HmTouchManager slider;

    public SliderAnimationListener(HmTouchManager slider) {
        this.slider = slider;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (!slider.adjustAnimatorCancel) {
            // The cast assumes the animator produces Float values; any other type throws
            // ClassCastException.
            float currentOffset = (Float) animation.getAnimatedValue();
            LogKt.logVerbose("m6", new CurrentOffsetMessage(currentOffset));
            slider.setViewOffset(currentOffset, true);
            slider.chart.invalidate();
            slider.chart.invalidate();
        }
    }
}
