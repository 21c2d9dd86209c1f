package com.airbnb.lottie.parser;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.ScaleXY;

import java.io.IOException;
import java.util.List;

/**
 * Public access to the animation library's keyframe parser and value parsers, which the library
 * keeps to its own package, under the names the project's code calls.
 */
public final class KeyframeListParser {
    public interface KeyframeValueParser<V> extends ValueParser<V> {
    }

    public static final class ColorValueParser {
        public static final KeyframeValueParser<Integer> INSTANCE = ColorParser.INSTANCE::parse;
    }

    public static final class FloatValueParser {
        public static final KeyframeValueParser<Float> INSTANCE = FloatParser.INSTANCE::parse;
    }

    public static final class IntValueParser {
        public static final KeyframeValueParser<Integer> INSTANCE = IntegerParser.INSTANCE::parse;
    }

    public static final class ScaledValueParser {
        public static final KeyframeValueParser<ScaleXY> INSTANCE = ScaleXYParser.INSTANCE::parse;
    }

    private KeyframeListParser() {
    }

    public static <T> List<Keyframe<T>> parse(JsonReader reader, LottieComposition composition, float scale, KeyframeValueParser<T> parser) throws IOException {
        return KeyframesParser.parse(reader, composition, scale, parser, false);
    }
}
