package unnamed;

import android.graphics.Color;

/** Marks at given indexes of a chart: a vertical line in color at each. */
public class ExtraConfig extends BaseShapeConfig {
    public final int[] indexes;
    public final int color;
    public final float width;
    public final boolean highlightEnabled;

    public ExtraConfig(Builder builder) {
        this.indexes = builder.indexes;
        this.color = builder.color;
        this.width = builder.width;
        this.highlightEnabled = builder.highlightEnabled;
    }

    @Override
    public int getType() {
        return 7;
    }

    public static class Builder {
        public int[] indexes = new int[0];
        public int color = Color.GRAY;
        public float width = 2f;
        public boolean highlightEnabled;
    }
}
