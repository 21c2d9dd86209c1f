package unnamed;

/** A label of a chart's x axis at an index, with an optional sub-label and title. */
public class ChartPoint {
    public final int dataIndex;
    public final String label;
    public String subLabel = "";
    public String title = "";

    public ChartPoint(int dataIndex, String label) {
        this.dataIndex = dataIndex;
        this.label = label;
    }
}
