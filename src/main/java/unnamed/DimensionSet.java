/*
 * Converts fixed dip sizes into pixels for the given context once, at construction, and measures
 * text widths with a throwaway Paint. Text sizes go through AppUtils.dipToPx, while the padding
 * fields multiply the display density directly, so on a density of 2.0 paddingMedium becomes 30
 * px.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Paint;

public final class DimensionSet {
    public final float captionSize;
    public float currentTextSize;
    public float lineHeight;
    public float lineSpacing;
    public final float paddingLarge;
    public final float paddingMedium;
    public final float paddingStandard;
    public final float paddingTiny;
    public final float paddingXLarge;
    public final float subtitleSize;
    public final float titleSize;
    public final float tinySpacing;

    public DimensionSet(Context context) {
        Intrinsics.checkNotNull(context, "context");
        this.captionSize = AppUtils.dipToPx(context, 11.0f);
        this.subtitleSize = AppUtils.dipToPx(context, 12.0f);
        this.titleSize = AppUtils.dipToPx(context, 15.0f);
        this.tinySpacing = AppUtils.dipToPx(context, 5.0f);
        // The mutable current text size starts equal to titleSize; lineHeight and lineSpacing are
        // left at 0 by the constructor.
        this.currentTextSize = this.titleSize;
        this.paddingMedium = context.getResources().getDisplayMetrics().density * 15.0f;
        this.paddingLarge = context.getResources().getDisplayMetrics().density * 20.0f;
        this.paddingTiny = context.getResources().getDisplayMetrics().density * 6.0f;
        this.paddingStandard = context.getResources().getDisplayMetrics().density * 15.0f;
        this.paddingXLarge = context.getResources().getDisplayMetrics().density * 25.0f;
    }

    /**
     * A new Paint is built on every call, so the width in pixels depends only on the text and
     * textSize passed in, not on any field.
     */
    public final float measureTextWidth(String text, float textSize) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        return paint.measureText(text);
    }
}
