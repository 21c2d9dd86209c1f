package unnamed;

/** One bar of a period chart: its place on the axis, the time it stands for (ms) and its value. */
public final class ChartItem {
    public final int index;
    public final long time;
    public final int value;

    public ChartItem(int index, long time, int value) {
        this.index = index;
        this.time = time;
        this.value = value;
    }
}
