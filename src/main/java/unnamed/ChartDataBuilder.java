/*
 * Turns a list of per-category counts into chart data: one entry per category with a positive
 * count, Y-axis labels scaled from the largest count, and time points and a start day index from
 * subclass hooks. buildChartData calls checkData first, then the hooks use the first entry's
 * timestamp, or the current time when the list is empty.
 */
package unnamed;

import android.util.SparseArray;

import kotlin.collections.CollectionsKt;
import java.util.List;

public abstract class ChartDataBuilder {

  public abstract void checkData(List<RawChartEntry> convertData);

  public abstract SparseArray<ChartPoint> createTimeEntries(long tss);

  public abstract int computeDayIndex(long ts);

  public final ChartResult buildChartData(List<RawChartEntry> convertData) {
    checkData(convertData);
    // Time points and the day index are both based on this timestamp, so the list is expected to
    // start with its earliest entry.
    long dataTs = convertData.isEmpty() ? System.currentTimeMillis() : CollectionsKt.first(convertData).timestamp;

    SparseArray<PanelInfo> massYAxis = new SparseArray<>();
    SparseArray dataSources = new SparseArray<>();
    int max = 0;
    int index = 0;

    // Entries with a count of zero or less get no data source, and a repeated category replaces
    // the earlier entry.
    for (Object item : convertData) {
      int position = index++;
      if (position < 0) CollectionsKt.throwIndexOverflow();
      RawChartEntry raw = (RawChartEntry) item;

      int value = raw.count;
      if (value > 0) {
        DataSourceHolder dataSource = new FloatSumEntry(raw.category, new float[]{value});
        dataSources.put(raw.category, dataSource);
        if (raw.count > max) max = raw.count;
      }
    }

    if (max != 0) {
      // Axis top: the maximum plus headroom, rounded up to a multiple of ten
      int gap = Math.max(100, max / 4) + max;
      // Example: max 403 gives max(100, 100) + 403 = 503, which rounds up to 510; max 50 gives
      // 150, which stays as it is.
      if (gap % 10 != 0) gap = (gap / 10 + 1) * 10;

      // 510 splits into thirds, giving labels 0, 170, 340 and 510; 20 does not, so it uses halves,
      // giving 0, 10 and 20.
      int everyGap = gap % 3 == 0 ? gap / 3 : gap / 2;
      int key = 0;
      float value = 0.0F;

      while (value <= gap) {
        massYAxis.put(key, new PanelInfo(value, String.valueOf((int) value)));
        value += everyGap;
        key++;
      }
    }

    ChartResult result = new ChartResult();

    // Counts the entries with a positive count, the same test that decides which entries become
    // data sources.
    int count = 0;
    if (!convertData.isEmpty()) {
      int matched = 0;
      for (Object element : convertData) {
        if (((RawChartEntry) element).count > 0) {
          matched++;
          if (matched < 0) CollectionsKt.throwCountOverflow();
        }
      }
      count = matched;
    }

    // When no entry is positive, createTimeEntries is never called and the labels stay empty as
    // well.
    result.points = count == 0 ? new SparseArray<>() : createTimeEntries(dataTs);
    result.labels = massYAxis;
    result.entries = dataSources;
    result.startDayIndex = computeDayIndex(dataTs);
    return result;
  }
}
