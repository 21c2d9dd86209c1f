/*
 * Shape settings for an indicator, filled from a Builder whose constructor sets density-based
 * defaults. getType reports 5 as this config's type for BaseShapeConfig.
 */
package unnamed;

import android.content.Context;

public class IndicatorDrawable extends BaseShapeConfig {
    public int count;
    public float strokeWidth;
    public float size;
    public float[] cornerRadii;
    public float[] gradientStops;
    public int[] colors;
    public float offsetX;
    public float offsetY;

    public IndicatorPosition position;

    /**
     * The arrays are shared by reference, so later changes to the builder's cornerRadii,
     * gradientStops or colors arrays show up here too.
     */
    public IndicatorDrawable(Builder builder) {
        this.count = builder.count;
        this.strokeWidth = builder.strokeWidth;
        this.size = builder.size;
        this.cornerRadii = builder.cornerRadii;
        this.gradientStops = builder.gradientStops;
        this.colors = builder.colors;
        this.position = builder.position;
        this.offsetX = builder.offsetX;
        this.offsetY = builder.offsetY;
    }

    public enum IndicatorPosition {
        START,
        CENTER,
        END,
        FLOAT
    }

    public static class Builder {

        public int count;
        public float strokeWidth;
        public float size;
        public float[] cornerRadii;
        public float[] gradientStops;
        public int[] colors;
        public IndicatorPosition position;
        public float offsetX;
        public float offsetY;

        /**
         * Defaults are one item and a stroke of one density-independent pixel in pixels, which is
         * 2.0 at density 2. Size is 12 converted by AppUtils.toPixels, with four corner radii of
         * 5. There are no gradient stops or colors, the position is END, and there is no offset.
         */
        public Builder(Context context) {
            this.count = 1;
            this.strokeWidth = context.getResources().getDisplayMetrics().density * 1.0f;
            this.size = AppUtils.toPixels(context, 12.0f);
            this.cornerRadii = new float[]{5.0f, 5.0f, 5.0f, 5.0f};
            this.gradientStops = null;
            this.colors = null;
            this.position = IndicatorPosition.END;
            this.offsetY = 0.0f;
            this.offsetX = 0.0f;
        }
    }

    @Override
    public int getType() {
        return 5;
    }
}
