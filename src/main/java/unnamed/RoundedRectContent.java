/*
 * Builds a rounded-rectangle Path from three keyframe animations: center position, size and corner
 * radius. The constructor registers them on the layer and listens to each one, so any value change
 * clears the cached path and invalidates the drawable. getPath then rebuilds the path lazily on
 * its next call. Simultaneous trim paths that come before this shape in setContents are collected
 * and applied to the built path. addValueCallback lets callers override the size, position or
 * radius.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import java.util.List;

public class RoundedRectContent implements PathContent, BaseKeyframeAnimation.AnimationListener, KeyPathElementContent {
  public final String name;
  public final LottieDrawable lottieDrawable;
  public final boolean hidden;
  public final BaseKeyframeAnimation<?, PointF> positionAnimation;
  public final BaseKeyframeAnimation<?, PointF> sizeAnimation;
  public final BaseKeyframeAnimation<?, Float> cornerRadiusAnimation;

  public final Path path = new Path();
  public final RectF rect = new RectF();
  public PathContentCollection contentCollection = new PathContentCollection();

  /**
   * Cache flag for path: cleared by onValueChanged and set by getPath after a rebuild.
   */
  public boolean pathGenerated;

  public RoundedRectContent(LottieDrawable lottieDrawable, BaseLayer layer, RectangleShapeModel rectShape) {
    this.name = rectShape.name;
    this.hidden = rectShape.hidden;
    this.lottieDrawable = lottieDrawable;
    positionAnimation = rectShape.position.createAnimation();
    sizeAnimation = rectShape.size.createAnimation();
    cornerRadiusAnimation = rectShape.cornerRadius.createAnimation();

    layer.addAnimation(positionAnimation);
    layer.addAnimation(sizeAnimation);
    layer.addAnimation(cornerRadiusAnimation);

    positionAnimation.listeners.add(this);
    sizeAnimation.listeners.add(this);
    cornerRadiusAnimation.listeners.add(this);
  }

  @Override public void onValueChanged() {
    pathGenerated = false;
    lottieDrawable.invalidateSelf();
  }

  /**
   * Only trim paths of type SIMULTANEOUSLY that come before this shape are kept; listening to them
   * means trim changes also force a rebuild.
   */
  @Override public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    for (int i = 0; i < contentsBefore.size(); i++) {
      Content content = contentsBefore.get(i);
      if (content instanceof TrimPathContent) {
        TrimPathContent trimPath = (TrimPathContent) content;
        if (trimPath.type == ShapeTrimPath.Type.SIMULTANEOUSLY) {
          contentCollection.trimPaths.add(trimPath);
          trimPath.listeners.add(this);
        }
      }
    }
  }

  @Override public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator,
      KeyPath currentPartialKeyPath) {
    MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);

  }

  @Override public <T> void addValueCallback(T property,
      @Nullable LottieValueCallback<T> callback) {
    // Properties are matched by identity and any other property is ignored; the unchecked cast
    // assumes the callback's type matches the property.
    if (property == LottieProperty.RECTANGLE_SIZE) {
      sizeAnimation.valueCallback = (LottieValueCallback<PointF>) callback;
    } else if (property == LottieProperty.POSITION) {
      positionAnimation.valueCallback = (LottieValueCallback<PointF>) callback;
    } else if (property == LottieProperty.CORNER_RADIUS) {
      cornerRadiusAnimation.valueCallback = (LottieValueCallback<Float>) callback;
    }
  }

  @Override public String getName() {
    return name;
  }

  @Override public Path getPath() {
    if (pathGenerated) {
      return path;
    }

    path.reset();

    // A hidden shape yields an empty path, which is also cached.
    if (hidden) {
      pathGenerated = true;
      return path;
    }

    PointF size = sizeAnimation.getValue();
    float halfWidth = size.x / 2f;
    float halfHeight = size.y / 2f;
    // Because of the cast, a non-null radius animation must be a FloatKeyframeAnalyzer. The radius
    // is clamped to half the smaller side: size 100x40 with radius 30 gives 20, which turns the
    // short sides into half circles.
    float radius =
        cornerRadiusAnimation == null ? 0f : ((FloatKeyframeAnalyzer) cornerRadiusAnimation).getCurrentValue();
    float maxRadiusPossible = Math.min(halfWidth, halfHeight);
    if (radius > maxRadiusPossible) {
      radius = maxRadiusPossible;
    }
    // Right edge and bottom right corner
    PointF position = positionAnimation.getValue();
    // The path is traced clockwise on screen, starting from the right edge. With center (0,0),
    // size 100x40 and radius 10, it starts at (50,-10), runs to (50,10), then arcs through the
    // rect (30,0)-(50,20) from 0 to 90 degrees and ends at (40,20).
    path.moveTo(position.x + halfWidth, position.y - halfHeight + radius);
    path.lineTo(position.x + halfWidth, position.y + halfHeight - radius);
    if (radius > 0) {
      rect.set(
          position.x + halfWidth - 2 * radius,
          position.y + halfHeight - 2 * radius, position.x + halfWidth, position.y + halfHeight);
      // forceMoveTo false joins each arc to the end of the line before it instead of starting a
      // new contour.
      path.arcTo(rect, 0, 90, false);
    }
    // Bottom edge and bottom left corner
    path.lineTo(position.x - halfWidth + radius, position.y + halfHeight);
    if (radius > 0) {
      rect.set(
          position.x - halfWidth,
          position.y + halfHeight - 2 * radius,
          position.x - halfWidth + 2 * radius,
          position.y + halfHeight);
      path.arcTo(rect, 90, 90, false);
    }
    // Left edge and top left corner
    path.lineTo(position.x - halfWidth, position.y - halfHeight + radius);
    if (radius > 0) {
      rect.set(
          position.x - halfWidth,
          position.y - halfHeight,
          position.x - halfWidth + 2 * radius,
          position.y - halfHeight + 2 * radius);
      path.arcTo(rect, 180, 90, false);
    }
    // Top edge and top right corner
    path.lineTo(position.x + halfWidth - radius, position.y - halfHeight);
    if (radius > 0) {
      rect.set(
          position.x + halfWidth - 2 * radius,
          position.y - halfHeight,
          position.x + halfWidth,
          position.y - halfHeight + 2 * radius);
      path.arcTo(rect, 270, 90, false);
    }
    path.close();

    // Trims are applied before caching, so later calls return the already trimmed path.
    contentCollection.applyTrimPaths(path);
    pathGenerated = true;
    return path;
  }
}
