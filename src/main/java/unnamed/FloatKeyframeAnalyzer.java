/*
 * jp subclass that produces float values. f and getCurrentValue both go through interpolateValue.
 * That method returns the value from callback e when e gives one, and otherwise passes keyframe
 * fields g and h with the progress to mt.e.
 */
package unnamed;

import java.util.List;

public class FloatKeyframeAnalyzer extends jp {

    public FloatKeyframeAnalyzer(List keyframes) {
        super(keyframes);
    }

    @Override
    public Object f(ot keyframe, float keyframeProgress) {
        return interpolateValue(keyframe, keyframeProgress);
    }

    public float getCurrentValue() {
        return interpolateValue(a(), c());
    }

    public float interpolateValue(ot<Float> keyframe, float keyframeProgress) {
        // Both b and c must be set, even when the callback will supply the value.
        if (keyframe.b == null || keyframe.c == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }

        qt callback = this.e;
        if (callback != null) {
            Float value = (Float) callback.a(
                    keyframe.e,
                    keyframe.f,
                    keyframe.b,
                    keyframe.c,
                    keyframeProgress,
                    d(),
                    d);
            if (value != null) {
                return value;
            }
        }

        // -3.9876458E06F marks a start or end value that is not cached yet
        if (keyframe.g == -3.9876458E06F) {
            // g and h are filled from c's and b's counterparts only while they still hold the
            // marker, so later calls reuse the stored floats without reading b or c again.
            keyframe.g = keyframe.b;
        }
        float startValue = keyframe.g;

        if (keyframe.h == -3.9876458E06F) {
            keyframe.h = keyframe.c;
        }
        float endValue = keyframe.h;

        return mt.e(startValue, endValue, keyframeProgress);
    }
}
