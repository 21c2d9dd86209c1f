package unnamed;

import android.util.SparseArray;

/** The resting-rate chart of a month: one entry a day, keyed by the day's index. */
public final class HrChartResult {
    public final SparseArray<FloatSumEntry> entries;

    public HrChartResult(SparseArray<FloatSumEntry> entries) {
        this.entries = entries;
    }
}
