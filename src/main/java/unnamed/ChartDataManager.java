package unnamed;

/**
 * The chart's series: the primary one, which the axes and touch follow, and the others drawn with it.
 */
public class ChartDataManager {
    public ChartSeries primary;
    public ChartSeries[] items;

    public ChartSeries getPrimary() {
        return primary;
    }

    public FloatSumEntry getEntry(int index) {
        return primary == null ? null : primary.get(index);
    }

    /**
     * The entry of a series whose index is nearest to an index, searched by binary search among
     * the series' entries at positions low..high.
     */
    public FloatSumEntry findNearestEntry(ChartSeries series, int low, int high, int index) {
        if (series == null || series.data.size() == 0 || high < low) {
            return null;
        }
        while (high - low > 1) {
            int mid = (low + high) >>> 1;
            if (series.data.keyAt(mid) < index) {
                low = mid;
            } else {
                high = mid;
            }
        }
        int nearest = Math.abs(series.data.keyAt(low) - index) <= Math.abs(series.data.keyAt(high) - index) ? low : high;
        return series.data.valueAt(nearest);
    }

    public boolean hasValue(int index) {
        return getEntry(index) != null;
    }
}
