/*
 * Holds chart drawing settings as public mutable fields, built from a Builder. The Builder
 * constructor fills density-scaled pixel sizes, grey colours and fixed defaults from a Context;
 * callers then adjust its public fields, and the ChartStyle constructor copies each value once.
 * After that the two objects share only arrays and SparseArrays, whose references are copied
 * rather than their contents. getType overrides BaseShapeConfig with the constant 6.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;

//图表配置
public class ChartStyle extends BaseShapeConfig {

    /**
     * 图形类型
     */
    public int type;
    // <-----------通用属性----------->
    /**
     * 坐标轴线宽度
     */
    public float axisWidth;
    /**
     * 坐标轴线颜色
     */
    public int axisColor;
    /**
     * 网格线宽度
     */
    public float gridWidth;
    /**
     * 网格线颜色
     */
    public int gridColor;

    public float dividerWidth;

    /**
     * 边框宽度
     */
    public float borderWidth;

    /**
     * 边框颜色
     */
    public int borderColor;

    public float tickWidth;

    /**
     * 阴影颜色
     */
    public int shadowColor;
    /**
     * 点半径
     */
    public float pointRadius;
    /**
     * 点边框宽度
     */
    public float pointStrokeWidth;
    /**
     * 标签文本大小
     */
    public float labelSize;
    /**
     * 标签和表格间距
     */
    public float labelPadding;
    /**
     * 图例文本大小
     */
    public float legendTextSize;
    /**
     * 图例间距，图例和表格的间距
     */
    public float legendPadding;
    /**
     * 图例间隙，图例和图例的间距
     */
    public float legendSpacing;

    // <-----------标题属性----------->
    /**
     * 标题大小
     */
    public float titleSize;
    /**
     * 副标题大小
     */
    public float subtitleSize;
    /**
     * 标题颜色
     */
    public int titleColor;
    /**
     * 副标题颜色
     */
    public int subtitleColor;

    // <-----------数值属性----------->
    /**
     * 数值大小
     */
    public float valueTextSize;
    /**
     * 数值颜色
     */
    public int valueColor;

    // <-----------条形图属性----------->
    public float barWidth;
    public float barSpacing;
    public float barRadius;

    // <-----------线形图属性----------->
    public SparseArray<ChartPoint> dataSets;
    /**
     * Null by default, like dataSets, and shared with the builder that supplied it.
     */
    public SparseArray<PanelInfo> dataSetStyles;
    /**
     * 填充颜色
     */
    public int fillColor;
    /**
     * 是否平滑
     */
    public boolean smooth;
    /**
     * 弧度平滑度
     */
    public float curveTension;

    /**
     * Defaults to three colours set in the builder; the array object is shared with it, not
     * copied.
     */
    public int[] colors;

    public int backgroundColor;
    /**
     * Two entries, each 5 * density by default.
     */
    public float[] dashPattern;

    // <-----------柱图属性----------->
    /**
     * 是否显示标签
     */
    public boolean showLabels;
    public int selectedColor;
    public int lineCount;
    public float markerSize;
    public float hoverRadius;
    public float highlightSize;
    public int highlightColor;

    /** Axis overlay: arrows, marker line, header band, label offsets and insets. */
    public float arcLength;
    public float arcWidth;
    public float axisOffset;
    public float bottomInset;
    public boolean centerLabels;
    public int circleColor;
    public float circleRadius;
    public int dashColor;
    public int displayFlags;
    public int headerColor;
    public float headerHeight;
    public float headerOffset;
    public float labelGap;
    public float labelOffsetX;
    public float labelOffsetY;
    public float labelSpacing;
    public float leftEdge;
    public int lineColor;
    public float markerX;
    public boolean measureAll;
    public float rightInset;
    public float tickSize;

    /**
     * Copies builder fields one by one. A field added to both classes must also be copied here, or
     * it keeps the Java default. lineWidth, maxValue and dashOffset exist only in the Builder and
     * are not carried over.
     */
    public ChartStyle(Builder builder) {
        this.arcLength = builder.arcLength;
        this.arcWidth = builder.arcWidth;
        this.axisOffset = builder.axisOffset;
        this.bottomInset = builder.bottomInset;
        this.centerLabels = builder.centerLabels;
        this.circleColor = builder.circleColor;
        this.circleRadius = builder.circleRadius;
        this.dashColor = builder.dashColor;
        this.displayFlags = builder.displayFlags;
        this.headerColor = builder.headerColor;
        this.headerHeight = builder.headerHeight;
        this.headerOffset = builder.headerOffset;
        this.labelGap = builder.labelGap;
        this.labelOffsetX = builder.labelOffsetX;
        this.labelOffsetY = builder.labelOffsetY;
        this.labelSpacing = builder.labelSpacing;
        this.leftEdge = builder.leftEdge;
        this.lineColor = builder.lineColor;
        this.markerX = builder.markerX;
        this.measureAll = builder.measureAll;
        this.rightInset = builder.rightInset;
        this.tickSize = builder.tickSize;

        this.type = builder.type;
        this.axisWidth = builder.axisWidth;
        this.axisColor = builder.axisColor;
        this.gridWidth = builder.gridWidth;
        this.gridColor = builder.gridColor;
        this.borderWidth = builder.borderWidth;
        this.borderColor = builder.borderColor;
        this.tickWidth = builder.tickWidth;
        this.shadowColor = builder.shadowColor;
        this.dividerWidth = builder.dividerWidth;
        this.pointRadius = builder.pointRadius;
        this.pointStrokeWidth = builder.pointStrokeWidth;
        this.labelSize = builder.labelSize;
        this.labelPadding = builder.labelPadding;
        this.legendTextSize = builder.legendTextSize;
        this.legendPadding = builder.legendPadding;
        this.legendSpacing = builder.legendSpacing;
        this.titleSize = builder.titleSize;
        this.subtitleSize = builder.subtitleSize;
        this.titleColor = builder.titleColor;
        this.subtitleColor = builder.subtitleColor;
        this.valueTextSize = builder.valueTextSize;
        this.valueColor = builder.valueColor;
        this.barWidth = builder.barWidth;
        this.barSpacing = builder.barSpacing;
        this.barRadius = builder.barRadius;
        // These assignments share the builder's objects, so editing builder.colors[0] after
        // construction also changes this style's colours.
        this.dataSets = builder.dataSets;
        this.dataSetStyles = builder.dataSetStyles;
        this.fillColor = builder.fillColor;
        this.smooth = builder.smooth;
        this.curveTension = builder.curveTension;
        this.colors = builder.colors;
        this.backgroundColor = builder.backgroundColor;
        this.dashPattern = builder.dashPattern;
        this.showLabels = builder.showLabels;
        this.selectedColor = builder.selectedColor;
        this.lineCount = builder.lineCount;
        this.markerSize = builder.markerSize;
        this.hoverRadius = builder.hoverRadius;
        this.highlightSize = builder.highlightSize;
        this.highlightColor = builder.highlightColor;
    }

    /**
     * Always 6 for this class, whatever the type field holds; the field and this method are
     * independent.
     */
    @Override
    public int getType() {
        return 6;
    }

    /**
     * Collects defaults. Construct it with a Context, overwrite any public fields, then pass it to
     * new ChartStyle(builder). The Context is only read in the constructor and is not kept.
     */
    public static class Builder {
        /**
         * The overlay fields from here through tickSize get no value in the Builder constructor.
         * They stay 0 or false unless a caller sets them, and 0 as a colour is transparent.
         */
        public float arcLength;
        public float arcWidth;
        public float axisOffset;
        public float bottomInset;
        public boolean centerLabels;
        public int circleColor;
        public float circleRadius;
        public int dashColor;
        public int displayFlags;
        public int headerColor;
        public float headerHeight;
        public float headerOffset;
        public float labelGap;
        public float labelOffsetX;
        public float labelOffsetY;
        public float labelSpacing;
        public float leftEdge;
        public int lineColor;
        public float markerX;
        public boolean measureAll;
        public float rightInset;
        public float tickSize;


        /**
         * The only field initialised at its declaration; the Builder constructor leaves it at 1.
         */
        public int type = 1;
        // <-----------通用属性----------->
        public float axisWidth;
        public int axisColor;
        public float gridWidth;
        public int gridColor;


        public float borderWidth;

        public int borderColor;

        public float tickWidth;

        public int shadowColor;
        public float dividerWidth;
        /**
         * Builder-only: set to 1 * density but not copied into ChartStyle.
         */
        public float lineWidth;
        public float pointRadius;
        public float pointStrokeWidth;
        public float labelSize;
        public float labelPadding;
        public float legendTextSize;
        public float legendPadding;
        public float legendSpacing;
        // <-----------标题属性----------->
        public float titleSize;
        public float subtitleSize;
        public int titleColor;
        public int subtitleColor;

        // <-----------数值属性----------->
        public float valueTextSize;
        public int valueColor;

        // <-----------条形图属性----------->
        public float barWidth;
        public float barSpacing;
        public float barRadius;

        // <-----------线形图属性----------->
        public SparseArray<ChartPoint> dataSets;
        public SparseArray<PanelInfo> dataSetStyles;
        public int fillColor;
        public boolean smooth;
        public float curveTension;

        /**
         * Builder-only: 28.8 * density by default, and not copied into ChartStyle.
         */
        public float maxValue;

        public int[] colors;
        /**
         * Builder-only: 5 * density by default.
         */
        public float dashOffset;
        public int backgroundColor;
        public float[] dashPattern;

        // <-----------柱图属性----------->
        public boolean showLabels;

        public int selectedColor;

        public int lineCount;
        public float markerSize;
        public float hoverRadius;
        public float highlightSize;
        public int highlightColor;

        /**
         * Every size below is a dp value times density, so it is in pixels. At density 2.0 the
         * axis, grid, border and tick widths are 2, pointRadius is 10, titleSize is 24,
         * valueTextSize is 18 and hoverRadius is 40. Label and legend sizes start at 0 and the
         * data sets at null.
         */
        public Builder(Context context) {
            // <-----------通用属性----------->
            this.axisWidth = 1f * context.getResources().getDisplayMetrics().density;
            this.axisColor = Color.GRAY;
            this.gridWidth = 1f * context.getResources().getDisplayMetrics().density;
            this.gridColor = Color.GRAY;
            this.borderWidth = 1f * context.getResources().getDisplayMetrics().density;
            this.borderColor = Color.GRAY;
            this.tickWidth = 1f * context.getResources().getDisplayMetrics().density;
            this.shadowColor = Color.parseColor("#1A000000");
            this.dividerWidth = 1f * context.getResources().getDisplayMetrics().density;
            this.lineWidth = context.getResources().getDisplayMetrics().density * 1;
            this.pointRadius = context.getResources().getDisplayMetrics().density * 5;
            this.pointStrokeWidth = context.getResources().getDisplayMetrics().density * 5;
            // These stay at 0 rather than being scaled by density, unlike the other sizes.
            this.labelSize = 0;
            this.labelPadding = 0;
            this.legendTextSize = 0;
            this.legendPadding = 0;
            this.legendSpacing = 0;
            // <-----------标题属性----------->
            this.titleSize = 12f * context.getResources().getDisplayMetrics().density; //标题字符大小
            this.subtitleSize = 12f * context.getResources().getDisplayMetrics().density; //副标题字符大小
            this.titleColor = Color.GRAY;
            this.subtitleColor = Color.GRAY;

            // <-----------数值属性----------->
            this.valueTextSize = 9f * context.getResources().getDisplayMetrics().density;
            this.valueColor = Color.GRAY;

            // <-----------条形图属性----------->
            this.barWidth = 1f * context.getResources().getDisplayMetrics().density;
            this.barSpacing = 1f * context.getResources().getDisplayMetrics().density;
            this.barRadius = 1f * context.getResources().getDisplayMetrics().density;

            // <-----------线形图属性----------->
            this.dataSets = null;
            this.dataSetStyles = null;
            this.fillColor = Color.GRAY;
            this.smooth = true;
            // At density 2.0 this gives 7.6, and maxValue below gives 57.6.
            this.curveTension = 3.8f * context.getResources().getDisplayMetrics().density;
            this.maxValue = 28.8f*context.getResources().getDisplayMetrics().density;
            // Each builder makes a new array, so two builders share colours only if a caller
            // assigns the same array to both.
            this.colors = new int[]{Color.parseColor("#FF5353"), Color.parseColor("#FFC100"), Color.parseColor

                    ("#00CDB6")};
            this.dashOffset = 5 * context.getResources().getDisplayMetrics().density;
            this.backgroundColor = Color.parseColor("#dedede");
            // Two equal entries: 10 and 10 at density 2.0.
            this.dashPattern = new float[]{
                    5 * context.getResources().getDisplayMetrics().density,
                    5 * context.getResources().getDisplayMetrics().density
            };

            // <-----------柱图属性----------->
            this.showLabels = false;
            this.selectedColor = Color.GRAY;
            this.lineCount = 1;
            this.markerSize = 5 * context.getResources().getDisplayMetrics().density;
            this.hoverRadius = 20 * context.getResources().getDisplayMetrics().density;
            this.highlightSize = 5 * context.getResources().getDisplayMetrics().density;
            this.highlightColor = Color.GRAY;
        }

    }
}
