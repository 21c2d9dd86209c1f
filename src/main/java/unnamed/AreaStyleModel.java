package unnamed;

/** The bar area of a chart (ChartDataSet's bars, under the theme's area slot). */
public class AreaStyleModel extends ChartDataSet {
    public AreaStyleModel(Builder builder) {
        super(builder);
    }
}
