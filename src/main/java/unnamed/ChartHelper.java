package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Sizes and paints of the sleep statistics bar chart. The observer widens the paddings by the
 * widths of the edge labels before it hands them to the chart's draw area.
 */
public final class ChartHelper {
    /** The share of an index slot a bar fills. */
    public static final float barWidth = 0.5f;

    public final Context context;
    public final Paint xLabelPaint;
    public final Paint yLabelPaint;
    public final ChartSettings settings = new ChartSettings(true, true);
    public float leftPadding;
    public float rightPadding;
    public float yAxisWidth;
    public final float topPadding;
    public final float bottomPadding;
    public final int labelColor = Color.parseColor("#999999");

    public ChartHelper(Context context) {
        this.context = context;
        this.xLabelPaint = labelPaint(AppUtils.dipToPx(context, 12.0F));
        this.yLabelPaint = labelPaint(AppUtils.dipToPx(context, 11.0F));
        this.leftPadding = AppUtils.dipToPx(context, 15.0F);
        this.topPadding = AppUtils.dipToPx(context, 15.0F);
        this.bottomPadding = AppUtils.dipToPx(context, 30.0F);
    }

    private Paint labelPaint(float textSize) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        return paint;
    }

    public float measureText(String text, Paint paint) {
        return text == null ? 0f : paint.measureText(text);
    }
}
