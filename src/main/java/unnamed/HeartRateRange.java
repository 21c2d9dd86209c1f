package unnamed;

/** Highest, lowest and average heart rate of a day's points (0 where there is none). */
public final class HeartRateRange {
    public final int max;
    public final int min;
    public final int average;

    public HeartRateRange(int max, int min, int average) {
        this.max = max;
        this.min = min;
        this.average = average;
    }
}
