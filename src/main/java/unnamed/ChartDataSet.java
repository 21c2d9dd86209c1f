package unnamed;

import android.graphics.Color;

/**
 * The bars of a chart: one bar per entry, barRatio of the index step wide, in color (the entry's
 * selected bar in highlightColor).
 */
public class ChartDataSet extends BaseShapeConfig {
    public final int color;
    public final int highlightColor;
    public final float barRatio;
    public final float cornerRadius;
    public final boolean highlightEnabled;

    public ChartDataSet(Builder builder) {
        this.color = builder.color;
        this.highlightColor = builder.highlightColor;
        this.barRatio = builder.barRatio;
        this.cornerRadius = builder.cornerRadius;
        this.highlightEnabled = builder.highlightEnabled;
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
    }
}
