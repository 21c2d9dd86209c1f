package unnamed;

/** A label of a chart's x axis at an index, with an optional sub-label and title. */
public class ChartPoint {
    public final int dataIndex;
    public final String label;
    public String subLabel = "";
    public String title = "";

    /** The point's value, for a chart of values at indexes (the fitness-age line). */
    public final float value;

    public ChartPoint(int dataIndex, String label) {
        this.dataIndex = dataIndex;
        this.label = label;
        this.value = 0f;
    }

    public ChartPoint(int dataIndex, float value) {
        this.dataIndex = dataIndex;
        this.label = "";
        this.value = value;
    }

    public final int getIndex() {
        return dataIndex;
    }
}
