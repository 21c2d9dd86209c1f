/*
 * Holds the optional animatable anchor, position, scale, rotation, opacity, skew and skew angle
 * values set when it is created. The no-argument constructor leaves them all null.
 */
package unnamed;

import android.graphics.PointF;

import androidx.annotation.Nullable;

/**
 * Animatable transform properties of a layer. It creates no content of its own.
 */
public class TransformModel implements ResultFactory {
  /**
   * Any property may be null, so readers have to check each one before use.
   */
  @Nullable public final AnimatableAnchorPoint anchorPoint;
  @Nullable public final AnimatableValue<PointF, PointF> position;
  @Nullable public final AnimatableScaleValue scale;
  @Nullable public final AnimatableFloatValue rotation;
  @Nullable public final AnimatableIntegerValue opacity;
  @Nullable public final AnimatableFloatValue startOpacity;
  @Nullable public final AnimatableFloatValue endOpacity;
  @Nullable public final AnimatableFloatValue skew;
  @Nullable public final AnimatableFloatValue skewAngle;

  public TransformModel() {
    this(null, null, null, null, null, null, null, null, null);
  }

  public TransformModel(@Nullable AnimatableAnchorPoint anchorPoint,
      @Nullable AnimatableValue<PointF, PointF> position,
      @Nullable AnimatableScaleValue scale,
      @Nullable AnimatableFloatValue rotation,
      @Nullable AnimatableIntegerValue opacity,
      @Nullable AnimatableFloatValue startOpacity,
      @Nullable AnimatableFloatValue endOpacity,
      @Nullable AnimatableFloatValue skew,
      @Nullable AnimatableFloatValue skewAngle) {
    this.anchorPoint = anchorPoint;
    this.position = position;
    this.scale = scale;
    this.rotation = rotation;
    this.opacity = opacity;
    this.startOpacity = startOpacity;
    this.endOpacity = endOpacity;
    this.skew = skew;
    this.skewAngle = skewAngle;
  }

  @Nullable @Override
  public Content create(LottieDrawable drawable, BaseLayer layer) {
    return null;
  }
}
