package unnamed;

import android.content.Context;
import android.graphics.Color;

/** The dot of a chart's points and of its selected point. */
public class PointStyle extends BaseShapeConfig {
    public final int color;
    public final float radius;
    /** 10 for the selected point, 3 for a dot at every entry. */
    public final int type;

    public PointStyle(Builder builder) {
        this.color = builder.color;
        this.radius = builder.radius;
        this.type = builder.type;
    }

    @Override
    public int getType() {
        return type;
    }

    public static class Builder {
        public int color = Color.BLACK;
        public float radius = 8f;
        public int type = 10;

        public Builder(Context context) {
            radius = 4 * context.getResources().getDisplayMetrics().density;
        }
    }
}
