package unnamed;

import android.graphics.Color;

/**
 * The bars of a chart: one bar per entry, barRatio of the index step wide, in color (the entry's
 * selected bar in highlightColor). A two-colour gradient, where set, runs from the bar's top to its
 * foot in place of color.
 */
public class ChartDataSet extends BaseShapeConfig {
    public final int color;
    public final int highlightColor;
    public final float barRatio;
    public final float cornerRadius;
    public final boolean highlightEnabled;
    public final int[] gradient;

    public ChartDataSet(Builder builder) {
        this.color = builder.color;
        this.highlightColor = builder.highlightColor;
        this.barRatio = builder.barRatio;
        this.cornerRadius = builder.cornerRadius;
        this.highlightEnabled = builder.highlightEnabled;
        this.gradient = builder.gradient;
    }

    @Override
    public int getType() {
        return 0;
    }

    public static class Builder {
        public int color = Color.GRAY;
        public int highlightColor = Color.BLACK;
        public float barRatio = 0.6f;
        public float cornerRadius;
        public boolean highlightEnabled;
        public int[] gradient;
    }
}
