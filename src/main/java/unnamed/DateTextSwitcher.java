/*
 * Replaces a TextView's text with a formatted CalendarDay, either at once or with a two-phase
 * animation. In the animated case, the old text slides and fades out over half the platform short
 * animation time. The new text is then placed on the opposite side and slides and fades back in.
 * The direction field picks the axis (1 is horizontal, anything else vertical), and the result of
 * currentDay.g(day) picks the sign. textFormatter must be set before updateText is called, and
 * currentDay must be non-null whenever animate is true.
 */
package unnamed;

import android.animation.Animator;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.CalendarDay;

public class DateTextSwitcher {
  public final Interpolator interpolator = new DecelerateInterpolator(2);
  public final int halfDuration;
  public final int slideDistance;
  public final TextView textView;
  public final int animationDuration = 400;

  public int direction = 0;
  public long lastUpdateTime = 0;
  public CalendarDay currentDay = null;
  public CalendarDayFormatter textFormatter;

  public DateTextSwitcher(TextView textView) {
    this.textView = textView;
    Resources resources = textView.getResources();
    // Each phase lasts half the short animation time, so fade-out plus slide-in together take the
    // whole of it.
    this.halfDuration = resources.getInteger(android.R.integer.config_shortAnimTime) / 2;
    // 20dp converted to pixels for this display.
    this.slideDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, resources.getDisplayMetrics());
  }

  public final void updateText(final long updateTime, final CalendarDay day, boolean animate) {
    // Stops any running switch and puts translation and alpha back at rest, so every update starts
    // from a neutral view.
    textView.animate().cancel();

    if (direction == 1) {
      textView.setTranslationX(0);
    }
    else {
      textView.setTranslationY(0);
    }
    textView.setAlpha(1f);

    lastUpdateTime = updateTime;

    final CharSequence formatted = textFormatter.format(day);

    if (!animate) {
      textView.setText(formatted);
    }
    else {
      // This local shadows the field: it is the slide sign, 1 when currentDay.g(day) is true and
      // -1 otherwise, while this.direction still selects the axis.
      final int direction = currentDay.g(day) ? 1 : -1;
      final int dist = slideDistance * direction;
      final ViewPropertyAnimator animator = textView.animate();
      if (this.direction == 1) {
        // The outgoing text moves against the sign, so with sign 1 and a 60px distance it slides
        // to -60.
        animator.translationX(dist * -1);
      }
      else {
         animator.translationY(dist * -1);
      }
      animator
          .alpha(0f)
          .setDuration(halfDuration)
          .setInterpolator(interpolator)
          .setListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
              // Reset
              if (DateTextSwitcher.this.direction == 1) {
                textView.setTranslationX(0);
              }
              else {
                textView.setTranslationY(0);
              }
              textView.setAlpha(1f);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
              // Flip
              textView.setText(formatted);
              // The new text is set only after fade-out completes, then parked at +dist so it
              // enters from the side opposite the one the old text left by.
              if (DateTextSwitcher.this.direction == 1) {
                textView.setTranslationX(dist);
              }
              else {
                textView.setTranslationY(dist);
              }

              // Slide in
              ViewPropertyAnimator animator = textView.animate();
              if (DateTextSwitcher.this.direction == 1) {
                animator.translationX(0);
              }
              else {
                animator.translationY(0);
              }
              animator
                  .alpha(1f)
                  .setDuration(halfDuration)
                  .setInterpolator(interpolator)
                  .setListener(new SimpleAnimatorListener())
                  .start();
            }
          })
          .start();
    }
    // Updated in both paths, so the next call compares against this day.
    currentDay = day;
  }

}
