package unnamed;

import android.content.Context;
import android.graphics.Paint;

/**
 * The paints a chart's renderers share, coloured from the chart's theme. Each getter resets its
 * paint, so a renderer's changes do not carry over to the next.
 */
public class ChartConfig {
    public final Context context;
    public final ChartTheme theme;
    /** A paint any renderer may reset and set up for itself. */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shared = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ChartConfig(Context context, ChartTheme theme) {
        this.context = context;
        this.theme = theme;
    }

    private AxisTheme axis() {
        return theme != null && theme.axisTheme != null ? theme.axisTheme : new AxisTheme();
    }

    private Paint stroke(int color, float width) {
        shared.reset();
        shared.setAntiAlias(true);
        shared.setStyle(Paint.Style.STROKE);
        shared.setColor(color);
        shared.setStrokeWidth(width);
        return shared;
    }

    private Paint fill(int color) {
        shared.reset();
        shared.setAntiAlias(true);
        shared.setStyle(Paint.Style.FILL);
        shared.setColor(color);
        return shared;
    }

    public Paint axisPaint() {
        return stroke(axis().axisColor, axis().axisWidth);
    }

    public Paint arcPaint() {
        return stroke(axis().axisColor, axis().axisWidth);
    }

    public Paint verticalArcPaint() {
        return stroke(axis().markerColor, axis().markerWidth);
    }

    public Paint overlayPaint() {
        return fill(axis().fillColor);
    }

    public Paint colorPaint(int color) {
        return fill(color);
    }

    public Paint labelPaint(Object unused) {
        text.reset();
        text.setAntiAlias(true);
        text.setColor(axis().labelColor);
        text.setTextSize(axis().labelSize);
        return text;
    }

    public Paint valuePaint(Object unused) {
        return labelPaint(unused);
    }

    /** The paint of the no-data text, in the theme's empty-state colour and size. */
    public Paint getTextPaint() {
        EmptyStateParams empty = theme == null ? null : theme.empty;
        Paint paint = labelPaint(null);
        if (empty != null) {
            paint.setColor(empty.textColor);
            paint.setTextSize(empty.textSize);
        }
        return paint;
    }

    public Paint getLinePaint() {
        LineChartStyle line = theme == null ? null : theme.entry;
        return stroke(line == null ? axis().axisColor : line.lineColor, 3f * context.getResources().getDisplayMetrics().density);
    }

    public Paint getBandPaint() {
        return fill(axis().fillColor);
    }

    public Paint getPointPaint() {
        PointStyle point = theme == null ? null : theme.scatter;
        return fill(point == null ? axis().axisColor : point.color);
    }

    /** The line paint of the series at an index. */
    public Paint getPaint(int index) {
        ChartSeriesData lines = theme == null ? null : theme.motion;
        int color = lines == null || lines.lineColors == null || lines.lineColors.length == 0
                ? axis().axisColor : lines.lineColors[index % lines.lineColors.length];
        return stroke(color, 3f * context.getResources().getDisplayMetrics().density);
    }
}
