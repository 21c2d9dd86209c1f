package unnamed;

import android.content.Context;

/**
 * The chart's size and paddings: the draw area is the view less its paddings, below marginTop.
 */
public class DrawConfig {
    public final int width;
    public final int height;
    public final float paddingLeft;
    public final float paddingTop;
    public final float paddingRight;
    public final float paddingBottom;
    public final float marginTop;
    public final float offset;
    public final float scale;

    public DrawConfig(Builder builder) {
        this.width = builder.width;
        this.height = builder.height;
        this.paddingLeft = builder.paddingLeft;
        this.paddingTop = builder.paddingTop;
        this.paddingRight = builder.paddingRight;
        this.paddingBottom = builder.paddingBottom;
        this.marginTop = builder.marginTop;
        this.offset = builder.offset;
        this.scale = builder.scale;
    }

    public static class Builder {
        public int width;
        public int height;
        public float paddingLeft;
        public float paddingTop;
        public float paddingRight;
        public float paddingBottom;
        public float marginTop;
        public float offset;
        public float scale = 1f;

        public Builder(Context context) {
        }
    }
}
