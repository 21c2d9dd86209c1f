/*
 * Style settings for a wheel-like shape. They are filled only by copying from a Builder, whose
 * constructor sets density-scaled defaults. getType marks every instance with the same type tag.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;

import java.util.HashSet;

public class WheelStyle extends BaseShapeConfig {
    public int count;
    public int color;
    public float width;
    public float height;
    public float margin;
    public float space;
    public float padding;
    public int tint;
    public boolean visible;
    public float stroke;
    public HashSet<Integer> selectedIndices;
    /**
     * The NaN and 1 initial values are always overwritten by the constructor, which copies the
     * builder's ratio and mode.
     */
    public float ratio = Float.NaN;
    public int mode = 1;
    public int shadowColor;
    public boolean animated;

    public WheelStyle(Builder builder) {
        this.count = builder.count;
        this.color = builder.color;
        this.width = builder.width;
        this.height = builder.height;
        this.margin = builder.margin;
        this.space = builder.space;
        this.padding= builder.padding;
        this.tint = builder.tint;
        this.stroke = builder.stroke;
        this.ratio = builder.ratio;
        this.mode = builder.mode;
        this.shadowColor = builder.shadowColor;
        this.visible = builder.visible;
        this.animated = builder.animated;
        // The builder's set is shared by reference, not copied, so changing it later also changes
        // this style. It is null unless the builder's field was set.
        this.selectedIndices = builder.selectedIndices;
    }

    @Override
    public int getType() {
        // A fixed tag that is the same for every WheelStyle.
        return 4;
    }

    public static class Builder {

        public int count;
        public int color;
        public float width;
        public float height;
        public float margin;
        public float space;
        public float padding;
        public int tint;
        public boolean visible;
        public float stroke;
        public float ratio;
        public int mode;
        public int shadowColor;
        public boolean animated;

        /**
         * Stays null unless the caller assigns it. The constructor does not fill it.
         */
        public HashSet<Integer> selectedIndices = null;

        public Builder(Context context) {
            // default style, sizes scaled by the screen density
            count = 1;
            color = Color.GRAY;
            // Values are in pixels. At density 2.0, width and height become 6, margin 8, space
            // 1.4, padding 9.6, and ratio and stroke 2.
            width = 3.0f * context.getResources().getDisplayMetrics().density;
            height = 3.0f * context.getResources().getDisplayMetrics().density;
            margin = 4.0f * context.getResources().getDisplayMetrics().density;
            space = 0.7f * context.getResources().getDisplayMetrics().density;
            padding = 4.8f * context.getResources().getDisplayMetrics().density;
            tint = Color.GRAY;
            // Ratio is scaled by density like the sizes are, so its default differs from screen to
            // screen.
            ratio = 1.f * context.getResources().getDisplayMetrics().density;
            mode = 1;
            stroke = 1.0f * context.getResources().getDisplayMetrics().density;
            shadowColor = 0x33000000;
            visible = true;
            animated = false;
        }
    }
}
