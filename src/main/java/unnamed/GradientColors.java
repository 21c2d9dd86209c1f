/*
 * Holds a gradient's start and end colors, each wrapped in an IntPair.
 */
package unnamed;

import android.graphics.Color;

public class GradientColors {
    public IntPair endColor;
    public IntPair startColor;

    /**
     * Color.parseColor throws on text it cannot parse as a color.
     */
    public GradientColors(String startColorText, String endColorText) {
        this(new IntPair(Color.parseColor(startColorText)), new IntPair(Color.parseColor(endColorText)));
    }

    public GradientColors(IntPair startColor, IntPair endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }
}
