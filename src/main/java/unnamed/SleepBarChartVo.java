package unnamed;

/**
 * One bar of the sleep statistics chart: its x position (the key of its x-axis label) and its
 * stacked minutes, bottom first.
 */
public final class SleepBarChartVo {
    public final int index;
    public final float[] values;

    public SleepBarChartVo(int index, float[] values) {
        this.index = index;
        this.values = values;
    }
}
