/*
 * Point animation whose x and y come from two separate float animations. Setting progress forwards
 * it to both animations, copies their values into one shared PointF and notifies listeners. The
 * keyframe list is empty, so both getValue forms ignore keyframes and return that same PointF.
 */
package unnamed;

import android.graphics.PointF;

import java.util.Collections;

/**
 * Point animation whose x and y values come from two separate float animations.
 */
public class SplitPointKeyframeAnimation extends BaseKeyframeAnimation {
  public final PointF point = new PointF();
  public final BaseKeyframeAnimation<Float, Float> xAnimation;
  public final BaseKeyframeAnimation<Float, Float> yAnimation;

  public SplitPointKeyframeAnimation(BaseKeyframeAnimation<Float, Float> xAnimation,
      BaseKeyframeAnimation<Float, Float> yAnimation) {
    super(Collections.emptyList());
    this.xAnimation = xAnimation;
    this.yAnimation = yAnimation;
    // Syncs once with the inherited progress, so the point holds the sub-animations' values from
    // construction on.
    setProgress(progress);
  }

  @Override
  public Object getValue() {
    // The same mutable instance is returned every time, so a caller that needs a fixed value must
    // copy it.
    return point;
  }

  @Override
  public Object getValue(Keyframe keyframe, float keyframeProgress) {
    return point;
  }

  @Override
  public void setProgress(float progress) {
    xAnimation.setProgress(progress);
    yAnimation.setProgress(progress);
    // Both coordinates are stored before listeners run, so they never read a half-updated point.
    point.set(xAnimation.getValue(), yAnimation.getValue());
    for (int i = 0; i < listeners.size(); i++) {
      ((BaseKeyframeAnimation.AnimationListener) listeners.get(i)).onValuesChanged();
    }
  }
}
