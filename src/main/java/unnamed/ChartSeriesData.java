package unnamed;

import android.graphics.Color;

/**
 * The lines of a chart with several series: drawMode bit 4 smooth curves, bit 2 a polyline; one
 * colour (and fill gradient) per series; the touch highlight per highlightFlags.
 */
public class ChartSeriesData extends BaseShapeConfig {
    public final int drawMode;
    public final int[] lineColors;
    public final int[][] gradientColors;
    public final int[] highlightColors;
    public final float highlightRadius;
    public final float highlightStrokeWidth;
    public final boolean clipToSelection;
    public final int defaultColor;
    public final int highlightFlags;
    public final boolean requireTouch;

    public ChartSeriesData(Builder builder) {
        this.drawMode = builder.drawMode;
        this.lineColors = builder.lineColors;
        this.gradientColors = builder.gradientColors;
        this.highlightColors = builder.highlightColors;
        this.highlightRadius = builder.highlightRadius;
        this.highlightStrokeWidth = builder.highlightStrokeWidth;
        this.clipToSelection = builder.clipToSelection;
        this.defaultColor = builder.defaultColor;
        this.highlightFlags = builder.highlightFlags;
        this.requireTouch = builder.requireTouch;
    }

    @Override
    public int getType() {
        return 8;
    }

    public static class Builder {
        public int drawMode = 4;
        public int[] lineColors = {Color.BLACK};
        public int[][] gradientColors;
        public int[] highlightColors;
        public float highlightRadius;
        public float highlightStrokeWidth;
        public boolean clipToSelection;
        public int defaultColor = Color.BLACK;
        public int highlightFlags;
        public boolean requireTouch;
    }
}
