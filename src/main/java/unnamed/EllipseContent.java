/*
 * Builds and caches an android Path for an animated ellipse, approximating it with four cubic
 * Bezier quarter arcs sized by one animation and centered by another. A change in either
 * animation, or in a registered trim path, reaches onValuesChanged. That marks the cached path
 * stale and asks the drawable to redraw. getPath rebuilds only when the path is stale. setContents
 * picks up earlier trim paths of the matching type, and pathModifiers applies them to each rebuilt
 * path.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import java.util.List;

public class EllipseContent implements KeyPathElementContent, BaseKeyframeAnimation.AnimationListener, Decoder2 {
  public final String name;
  public final LottieDrawable drawableCallback;
  public final BaseKeyframeAnimation<?, PointF> sizeAnimation;
  public final BaseKeyframeAnimation<?, PointF> positionAnimation;
  public final EllipseShape shapeData;

  public final Path path = new Path();
  public PathContentCollection pathModifiers = new PathContentCollection();

  public boolean pathValid;

  public EllipseContent(LottieDrawable drawableCallback, BaseLayer baseLayer, EllipseShape shapeData) {
    this.name = shapeData.name;
    this.drawableCallback = drawableCallback;

    // Both keyframe animations are created from the shape data and registered with the layer,
    // which is what drives their progress.
    this.sizeAnimation = shapeData.size.createAnimation();
    this.positionAnimation = shapeData.position.createAnimation();
    this.shapeData = shapeData;

    baseLayer.addAnimation(sizeAnimation);
    baseLayer.addAnimation(positionAnimation);
    // Listening here is what lets any size or position change invalidate the cached path.
    sizeAnimation.listeners.add(this);
    positionAnimation.listeners.add(this);
  }

  @Override
  public void onValuesChanged() {
    pathValid = false;
    drawableCallback.invalidateSelf();
  }

  @Override
  public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    // Only contentsBefore is scanned, so trim paths placed after this ellipse do not affect it.
    for (int i = 0; i < contentsBefore.size(); i++) {
      Content content = contentsBefore.get(i);
      if (content instanceof TrimPathContent) {
        TrimPathContent trimPath = (TrimPathContent) content;
        // Only trim paths whose type equals the SIMULTANEOUSLY constant are collected; the null
        // cast merely reaches that static field.
        if (trimPath.type == ((MergePaths.MergePathsMode) null).SIMULTANEOUSLY) {
          this.pathModifiers.trimPaths.add(trimPath);
          // Subscribing makes trim changes invalidate this path as well.
          trimPath.listeners.add(this);
        }
      }
    }
  }

  @Override
  public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
    // Key path matching is delegated to MiscUtils with this ellipse as the element.
    MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> void addValueCallback(T property, @Nullable ValueCallback2<T> callback) {
    // Properties are matched by identity; the given callback, possibly null, replaces the
    // animation's value callback, and any other property is ignored.
    if (property == LottieProperty.ELLIPSE_SIZE) {
      final BaseKeyframeAnimation<?, PointF> sizeAnimation = this.sizeAnimation;
      final ValueCallback2<PointF> prevCallback  = sizeAnimation.valueCallback;
      sizeAnimation.valueCallback = (ValueCallback2<PointF>) callback;
    }
    else if (property == LottieProperty.POSITION) {
      final BaseKeyframeAnimation<?, PointF> positionAnimation = this.positionAnimation;
      final ValueCallback2<PointF> prevCallback = positionAnimation.valueCallback;
      positionAnimation.valueCallback = (ValueCallback2<PointF>) callback;
    }
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public Path getPath() {
    if (pathValid) {
      return path;
    }

    path.reset();

    // A hidden shape yields an empty path that is still marked valid, so it is not rebuilt until a
    // value changes.
    if (shapeData.hidden) {
      pathValid = true;
      return path;
    }

    PointF size = sizeAnimation.getValue();
    // Half extents; for example, size 100x60 gives w2 = 50 and h2 = 30, and control offsets of
    // about 27.6 and 16.6.
    float w2 = size.x / 2f;
    float h2 = size.y / 2f;
    // Bezier control point distance for approximating a quarter ellipse.
    float rotate = 0.55228f;
    float rotateX = rotate * w2;
    float rotateY = rotate * h2;

    path.reset();

    // Both branches start at the top point (0, -h2); in screen coordinates with y down, the
    // reversed branch runs top, left, bottom, right, and the other runs top, right, bottom, left.
    if (shapeData.reversed) {
      path.moveTo(0, -h2);
      path.cubicTo(0 - rotateX, -h2, -w2, 0 - rotateY, -w2, 0);
      path.cubicTo(-w2, 0 + rotateY, 0 - rotateX, h2, 0, h2);
      path.cubicTo(0 + rotateX, h2, w2, 0 + rotateY, w2, 0);
      path.cubicTo(w2, 0 - rotateY, 0 + rotateX, -h2, 0, -h2);
    }
    else {
      path.moveTo(0, -h2);
      path.cubicTo(0 + rotateX, -h2, w2, 0 - rotateY, w2, 0);
      path.cubicTo(w2, 0 + rotateY, 0 + rotateX, h2, 0, h2);
      path.cubicTo(0 - rotateX, h2, -w2, 0 + rotateY, -w2, 0);
      path.cubicTo(-w2, 0 - rotateY, 0 - rotateX, -h2, 0, -h2);
    }

    PointF position = positionAnimation.getValue();
    // The ellipse is built around the origin and then shifted so its center sits at the animated
    // position.
    path.offset(position.x, position.y);
    path.close();

    // Trim paths act on the final, offset and closed path before it is cached.
    pathModifiers.apply(path);
    pathValid = true;
    return path;
  }
}
