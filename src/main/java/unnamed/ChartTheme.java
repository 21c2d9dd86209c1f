package unnamed;

/**
 * What a chart draws: one shape config per slot (a null slot is not drawn) and the axis colours.
 */
public class ChartTheme {
    public final LineChartData2 entry;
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

    public ChartTheme(Builder builder) {
        this.entry = builder.entry;
        this.area = builder.area;
        this.empty = builder.empty;
        this.axis = builder.axis;
        this.scatter = builder.scatter;
        this.selection = builder.selection;
        this.highlight = builder.highlight;
        this.motion = builder.motion;
        this.limit = builder.limit;
        this.extra = builder.extra;
        this.axisTheme = builder.axisTheme;
    }

    public static class Builder {
        public LineChartData2 entry;
        public AreaStyleModel area;
        public EmptyStateParams empty;
        public ChartStyle axis;
        public PointStyle scatter;
        public PointStyle selection;
        public IndicatorDrawable highlight;
        public ChartSeriesData motion;
        public StyleConfig limit;
        public ExtraConfig extra;
        public AxisTheme axisTheme = new AxisTheme();
    }
}
