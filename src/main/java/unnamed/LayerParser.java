/*
 * Parses a transform JSON object into a TransformModel. Each key is matched by its index in
 * layerNames and read by a keyframe or value loader; unknown keys are skipped. The enclosing
 * braces are optional and are consumed only when the reader is positioned at BEGIN_OBJECT. After
 * reading, anchor, position, rotation, scale and the start and end opacity values become null when
 * they are static at a neutral value such as a zero offset, zero angle or unit scale. The model
 * then keeps only transforms that change something.
 */
package unnamed;

import android.graphics.PointF;

import java.io.IOException;

public class LayerParser {

  /**
   * Each key's position in this list is its case label in parse, so reordering the list changes
   * which loader handles which key.
   */
  public static JsonReader.FontKeyBuilder layerNames = JsonReader.FontKeyBuilder.of("a", "p", "s", "rz", "r", "o", "so", "eo", "sk", "sa");
  public static JsonReader.FontKeyBuilder keyframeNames = JsonReader.FontKeyBuilder.of("k");

  public static TransformModel parse(JsonReader reader, NetworkResult composition) throws IOException {
    AnimatableIntegerValue opacity = null;
    AnimatableAnchorPoint anchorPoint = null;
    AnimatableValue<PointF, PointF> position = null;
    AnimatableScaleValue scale = null;
    AnimatableFloatValue rotation = null;
    AnimatableFloatValue startOpacity = null;
    AnimatableFloatValue endOpacity = null;
    AnimatableFloatValue skewValue = null;
    AnimatableFloatValue skewAngleValue = null;

    boolean jsonStarted = reader.peek() == JsonReader.JsonToken.BEGIN_OBJECT;
    if (jsonStarted) {
      reader.beginObject();
    }

    while (reader.hasNext()) {
      switch (reader.selectName(layerNames)) {
        case 0:
          // The anchor key holds an object whose k entry carries the anchor keyframes; any other
          // entry inside it is skipped.
          reader.beginObject();
          while (reader.hasNext()) {
            switch (reader.selectName(keyframeNames)) {
              case 0:
                anchorPoint = KeyframeParser.parseAnchorPoint(reader, composition);
                break;
              default:
                reader.skipName();
                reader.skipValue();
            }
          }
          reader.endObject();
          break;
        case 1:
          position = KeyframeParser.parseAnimatable(reader, composition);
          break;
        case 2:
          scale = new AnimatableScaleValue(CommonUtilsKt.loadResourceList(reader, composition, ScaledPointAdapter.INSTANCE));
          break;
        case 3:
          // There is no break, so after the warning the 3D rotation key falls through and is read
          // as ordinary rotation.
          composition.addWarning("Lottie doesn't support 3D layers.");
        case 4:
          rotation = CommonUtilsKt.loadFloatValue(reader, composition, false);
          // An empty keyframe list, or a first keyframe with a null start value, is replaced by a
          // keyframe built with zero values. The neutral-value check after parsing can then read
          // keyframes.get(0).startValue.
          if (rotation.keyframes.isEmpty()) {
            rotation.keyframes.add(new Keyframe<>(composition, 0f, 0f,
                    null, 0f, composition.frameRate));
          } else if (rotation.keyframes.get(0).startValue == null) {
            rotation.keyframes.set(0,new Keyframe<>(composition, 0f, 0f,
                    null, 0f, composition.frameRate));
          }
          break;
        case 5:
          opacity = CommonUtilsKt.loadIntegerValue(reader, composition);
          break;
        case 6:
          skewValue = CommonUtilsKt.loadFloatValue(reader, composition, false);
          break;
        case 7:
          skewAngleValue = CommonUtilsKt.loadFloatValue(reader, composition, false);
          break;
        case 8:
          startOpacity = CommonUtilsKt.loadFloatValue(reader, composition, false);
          break;
        case 9:
          endOpacity = CommonUtilsKt.loadFloatValue(reader, composition, false);
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }

    if (jsonStarted) {
      reader.endObject();
    }

    // Example: a static anchor whose only keyframe starts at (0, 0) becomes null, while an
    // animated anchor or one at (10, 5) is kept.
    anchorPoint = (anchorPoint == null || (anchorPoint.isStatic() && anchorPoint.keyframes.get(0).startValue.equals(0f, 0f))) ? null : anchorPoint;
    // A path-based position is kept even when it is static at the origin.
    position = (position == null || (!(position instanceof AnimatablePathValue) && position.isStatic() && position.getKeyframes().get(0).startValue.equals(0f, 0f))) ? null : position;
    rotation = (rotation == null || (rotation.isStatic() && rotation.keyframes.get(0).startValue == 0f)) ? null : rotation;

    scale = (scale == null || scale.isStatic() && scale.keyframes.get(0).startValue.scaleX == 1 && scale.keyframes.get(0).startValue.scaleY == 1) ? null : scale;

    startOpacity = (startOpacity == null || (startOpacity.isStatic() && startOpacity.keyframes.get(0).startValue == 0f)) ? null : startOpacity;
    endOpacity = (endOpacity == null || (endOpacity.isStatic() && endOpacity.keyframes.get(0).startValue == 0f)) ? null : endOpacity;

    return new TransformModel(anchorPoint,
        position,
        scale,
        rotation,
        opacity,
        skewValue,
        skewAngleValue,
        startOpacity,
        endOpacity);
  }
}
