package unnamed;

import android.util.SparseArray;

/**
 * The entries a chart draws, keyed by index, over the index range startIndex..endIndex (both
 * included). prepare() finds the first and last entries and the data minimum and maximum.
 */
public class ChartSeries {
    public final SparseArray<? extends FloatSumEntry> data;
    public int startIndex;
    public int endIndex;
    public FloatSumEntry firstEntry;
    public FloatSumEntry lastEntry;
    public FloatSumEntry lastData;
    public float dataMin;
    public float dataMax;
    /** Fixed axis bounds; NaN means the data's own minimum or maximum. */
    public float minValue = Float.NaN;
    public float maxValue = Float.NaN;
    public float axisMin = Float.NaN;
    /** The y axis bounds a screen sets (its label range or its headroom); NaN leaves them to minValue/maxValue. */
    public float minY = Float.NaN;
    public float maxY = Float.NaN;
    /** The sleep stages the series was built from; null for any other series. */
    public SleepChartData stageInfo;

    public ChartSeries(SparseArray<? extends FloatSumEntry> data, int startIndex, int endIndex) {
        this.data = data == null ? new SparseArray<FloatSumEntry>() : data;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        prepare();
    }

    /** A series over the indexes of its entries, from the first key to the last. */
    public ChartSeries(SparseArray<? extends FloatSumEntry> data) {
        this(data, data == null || data.size() == 0 ? 0 : data.keyAt(0),
                data == null || data.size() == 0 ? 0 : data.keyAt(data.size() - 1));
    }

    public FloatSumEntry get(int index) {
        return index < startIndex || index > endIndex ? null : data.get(index);
    }

    public FloatSumEntry getEntry(int index) {
        return get(index);
    }

    public int getEntryCount() {
        return data.size();
    }

    public void prepare() {
        firstEntry = null;
        lastEntry = null;
        dataMin = 0f;
        dataMax = 0f;
        boolean any = false;
        for (int i = 0; i < data.size(); i++) {
            int index = data.keyAt(i);
            FloatSumEntry entry = data.valueAt(i);
            if (entry == null || index < startIndex || index > endIndex) {
                continue;
            }
            if (firstEntry == null) {
                firstEntry = entry;
            }
            lastEntry = entry;
            float value = entry.totalValue();
            dataMin = any ? Math.min(dataMin, value) : value;
            dataMax = any ? Math.max(dataMax, value) : value;
            any = true;
        }
        lastData = lastEntry;
        axisMin = Float.isNaN(minY) ? minValue : minY;
    }

    /** The highest value in the series' range. */
    public float getMaxValue() {
        prepare();
        return dataMax;
    }

    public int count() {
        int count = 0;
        for (int i = 0; i < data.size(); i++) {
            int index = data.keyAt(i);
            if (data.valueAt(i) != null && index >= startIndex && index <= endIndex) {
                count++;
            }
        }
        return count;
    }

    public float maxValue() {
        prepare();
        return dataMax;
    }

    public float getDataMax() {
        return dataMax;
    }

    public float getAxisMax() {
        if (!Float.isNaN(maxY)) {
            return maxY;
        }
        return Float.isNaN(maxValue) ? dataMax : maxValue;
    }
}
