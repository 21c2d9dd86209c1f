package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * The sizes of the day's OD chart: the paints of its x and y labels, and the room the chart leaves
 * for them (the y label column, the padding before the first and after the last x label).
 */
public final class OdChartHelper {
    public final Context context;
    public final Paint xLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint yLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The gap between a label and the chart's edge. */
    public final float labelMargin;
    public float yAxisWidth;
    public float startPadding;

    public OdChartHelper(Context context) {
        this.context = context;
        float labelSize = AppUtils.fontSizeToPx(context, 12.0F);
        xLabelPaint.setTextSize(labelSize);
        yLabelPaint.setTextSize(labelSize);
        // Black at about 40% alpha.
        xLabelPaint.setColor(Color.parseColor("#66000000"));
        yLabelPaint.setColor(Color.parseColor("#66000000"));
        labelMargin = AppUtils.dimenToPixels(context, 10.0F);
    }

    public float measureText(String text, Paint paint) {
        return paint.measureText(text == null ? "" : text);
    }
}
