/*
 * Exposes read-only views of SleepBarChartVo entries, int-keyed PanelInfo and ChartPoint arrays,
 * segments, samples, a scale and weights.
 */
package unnamed;

import android.util.SparseArray;

import java.util.List;

public interface SensorDataSource {
    List<SleepBarChartVo> getEntries();

    SparseArray<PanelInfo> getRecordSparse();

    IntPair[] getSegments();

    SparseArray<ChartPoint> getPointSparse();

    GradientColors[] getSamples();

    float getScale();

    float[] getWeights();
}
