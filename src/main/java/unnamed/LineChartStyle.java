package unnamed;

import android.graphics.Shader;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PathEffect;

import java.util.ArrayList;

/**
 * The line of a chart: drawType bit 2 a straight line, bit 4 a smoothed one with gaps, bands
 * (index ranges drawn in their own colours) and the touch highlight (interactFlags bit 32).
 */
public class LineChartStyle extends BaseShapeConfig {
    public final int drawType;
    public final int lineColor;
    public final int highlightColor;
    public final float highlightRadius;
    public final float highlightStrokeWidth;
    public final boolean highlightEnabled;
    public final int interactFlags;
    public final boolean requireTouch;
    public final float singlePointRadius;
    public final float minUnitGap;
    public final boolean drawBreakPoint;
    public final float breakPointRadius;
    public final float deselectedRadius;
    public final ArrayList<Integer> deselectedIndexes;
    public final boolean fillToSelection;
    public final int[] upperFillColors;
    public final int[] lowerFillColors;
    public final float dividerValue;
    public final int upperLineColor;
    public final int lowerLineColor;
    public final ArrayList<IntSize> bands;
    public final ArrayList<int[]> bandColors;
    public final int bandLineColor;
    public final PathEffect bandPathEffect;
    public final int indicatorColor;
    public final float indicatorWidth;
    public final PointStyle pointStyle;
    /** The line's own width and shader (a gradient along it), when set. */
    public final float strokeWidth;
    public final Shader shader;

    public LineChartStyle(Builder builder) {
        this.drawType = builder.drawType;
        this.lineColor = builder.lineColor;
        this.highlightColor = builder.highlightColor;
        this.highlightRadius = builder.highlightRadius;
        this.highlightStrokeWidth = builder.highlightStrokeWidth;
        this.highlightEnabled = builder.highlightEnabled;
        this.interactFlags = builder.interactFlags;
        this.requireTouch = builder.requireTouch;
        this.singlePointRadius = builder.singlePointRadius;
        this.minUnitGap = builder.minUnitGap;
        this.drawBreakPoint = builder.drawBreakPoint;
        this.breakPointRadius = builder.breakPointRadius;
        this.deselectedRadius = builder.deselectedRadius;
        this.deselectedIndexes = builder.deselectedIndexes;
        this.fillToSelection = builder.fillToSelection;
        this.upperFillColors = builder.upperFillColors;
        this.lowerFillColors = builder.lowerFillColors;
        this.dividerValue = builder.dividerValue;
        this.upperLineColor = builder.upperLineColor;
        this.lowerLineColor = builder.lowerLineColor;
        this.bands = builder.bands;
        this.bandColors = builder.bandColors;
        this.bandLineColor = builder.bandLineColor;
        this.bandPathEffect = builder.bandPathEffect;
        this.indicatorColor = builder.indicatorColor;
        this.indicatorWidth = builder.indicatorWidth;
        this.pointStyle = builder.pointStyle;
        this.strokeWidth = builder.strokeWidth;
        this.shader = builder.shader;
    }

    @Override
    public int getType() {
        return 2;
    }

    public static class Builder {
        public int drawType = 2;
        public int lineColor = Color.BLACK;
        public int highlightColor = -1;
        public float highlightRadius;
        public float highlightStrokeWidth;
        public boolean highlightEnabled;
        public int interactFlags;
        public boolean requireTouch;
        public float singlePointRadius;
        public float minUnitGap;
        public boolean drawBreakPoint;
        public float breakPointRadius;
        public float deselectedRadius;
        public ArrayList<Integer> deselectedIndexes = new ArrayList<>();
        public boolean fillToSelection;
        public int[] upperFillColors;
        public int[] lowerFillColors;
        public float dividerValue = -1;
        public int upperLineColor = Color.BLACK;
        public int lowerLineColor = Color.BLACK;
        public ArrayList<IntSize> bands = new ArrayList<>();
        public ArrayList<int[]> bandColors = new ArrayList<>();
        public int bandLineColor = -1;
        public PathEffect bandPathEffect;
        public int indicatorColor = Color.BLACK;
        public float indicatorWidth;
        public PointStyle pointStyle;
        public float strokeWidth;
        public Shader shader;

        public Builder(Context context) {
            float density = context.getResources().getDisplayMetrics().density;
            highlightRadius = 4 * density;
            highlightStrokeWidth = 2 * density;
            singlePointRadius = 3 * density;
            breakPointRadius = 2 * density;
            deselectedRadius = 2 * density;
            indicatorWidth = density;
            pointStyle = new PointStyle(new PointStyle.Builder(context));
        }
    }
}
