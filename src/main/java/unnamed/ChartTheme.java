package unnamed;

/**
 * What a chart draws: one shape config per slot (a null slot is not drawn) and the axis colours.
 */
public class ChartTheme {
    public final LineChartStyle entry;
    public final AreaStyleModel area;
    public final EmptyStateParams empty;
    public final ChartStyle axis;
    public final PointStyle scatter;
    public final PointStyle selection;
    public final IndicatorDrawable highlight;
    public final ChartSeriesData motion;
    public final StyleConfig limit;
    public final ExtraConfig extra;
    public final AxisTheme axisTheme;
    public final ChartDataSet bars;

    public ChartTheme(Builder builder) {
        this.entry = builder.lineStyle;
        this.area = builder.area;
        this.empty = builder.emptyState;
        this.axis = builder.chartStyle;
        this.scatter = builder.pointStyle;
        this.selection = builder.selection;
        this.highlight = builder.highlight;
        this.motion = builder.motion;
        this.limit = builder.limit;
        this.extra = builder.extra;
        this.axisTheme = builder.axisTheme;
        this.bars = builder.bars;
    }

    /** The line goes in as lineStyle, the no-data text as emptyState, the axis as chartStyle, the dots as pointStyle, the bars as bars. */
    public static class Builder {
        public LineChartStyle lineStyle;
        public AreaStyleModel area;
        public EmptyStateParams emptyState;
        public ChartStyle chartStyle;
        public PointStyle pointStyle;
        public PointStyle selection;
        public IndicatorDrawable highlight;
        public ChartSeriesData motion;
        public StyleConfig limit;
        public ExtraConfig extra;
        public AxisTheme axisTheme = new AxisTheme();
        public ChartDataSet bars;
    }
}
