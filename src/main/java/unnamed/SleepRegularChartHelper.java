package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Sizes and the label paint of the sleep regularity chart. The observer widens the paddings by the
 * widths of the edge labels before it hands them to the chart's draw area.
 */
public final class SleepRegularChartHelper {
    public final Context context;
    public final float labelTextSize;
    public final Paint labelPaint;
    public float leftPadding;
    public float rightPadding;
    public float yAxisWidth;
    public final float topPadding;
    public final float bottomPadding;
    public final int labelColor = Color.parseColor("#999999");
    public final int segmentColor = Color.parseColor("#7B86FF");
    public final int selectedColor = Color.parseColor("#3F51FF");

    public SleepRegularChartHelper(Context context) {
        this.context = context;
        this.labelTextSize = AppUtils.dipToPx(context, 11.0F);
        this.labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.labelPaint.setTextSize(labelTextSize);
        this.leftPadding = AppUtils.dipToPx(context, 10.0F);
        this.topPadding = AppUtils.dipToPx(context, 10.0F);
        this.bottomPadding = AppUtils.dipToPx(context, 25.0F);
    }

    public float measureText(String text, Paint paint) {
        return text == null ? 0f : paint.measureText(text);
    }
}
