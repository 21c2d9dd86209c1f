/*
 * Holds a fixed value and, on each getValue call, records the start and end values it was given
 * into a reused pair before returning that fixed value.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

public class ValueCallback2<T> {
  @Nullable public T value = null;
  /**
   * One pair is reused for every call, so it only holds the values from the latest getValue call.
   */
  public final Pair3<T> frameInfo = new Pair3<>();

  public ValueCallback2(@Nullable T value) {
    this.value = value;
  }

  @Nullable
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public final T getValue(float startFrame, float endFrame, T startValue, T endValue, float linearKeyframeProgress, float interpolatedKeyframeProgress, float overallProgress) {
    frameInfo.first = startValue;
    frameInfo.second = endValue;
    return value;
  }
}
