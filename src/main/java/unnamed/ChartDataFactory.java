package unnamed;

import android.util.SparseArray;

/**
 * Turns the stage segments of a sleep chart into a chart series: entry i spans segment i's
 * start..stop minutes and holds its stage code, so a touched data index is the segment's index.
 */
public final class ChartDataFactory {
    public static ChartDataFactory instance;

    public ChartSeries create(SleepChartData data) {
        SparseArray<FloatSumEntry> entries = new SparseArray<>();
        for (int i = 0; i < data.segments.size(); i++) {
            SleepChartData.SleepSegment segment = data.segments.get(i);
            entries.put(i, new FloatSumEntry(new IntRange2(segment.start, segment.stop), segment.stage));
        }
        ChartSeries series = new ChartSeries(entries);
        series.stageInfo = data;
        return series;
    }
}
