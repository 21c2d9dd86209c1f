package unnamed;

import android.content.Context;
import android.graphics.Color;

/**
 * The text a chart shows when it has no data, in its colour and size; drawn only when flags bit 2
 * is set.
 */
public class EmptyStateParams extends BaseShapeConfig {
    public final int flags;
    public final String text;
    public final int textColor;
    public final float textSize;

    public EmptyStateParams(Builder builder) {
        this.flags = builder.gravity | builder.type;
        this.text = builder.text != null ? builder.text : builder.message != null ? builder.message : "";
        this.textColor = builder.textColor != 0 ? builder.textColor : builder.color;
        this.textSize = builder.textSize;
    }

    @Override
    public int getType() {
        return 1;
    }

    /** Callers set the flags as gravity or type, the text as text or message, the colour as textColor or color. */
    public static class Builder {
        public int gravity;
        public int type;
        public String text;
        public String message;
        public int textColor;
        public int color = Color.DKGRAY;
        public float textSize;

        public Builder(Context context) {
            textSize = 13 * context.getResources().getDisplayMetrics().scaledDensity;
        }
    }
}
