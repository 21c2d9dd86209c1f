package unnamed;

import android.util.SparseArray;

import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * The sleep statistics chart's data: the bars, bar size, x and y labels and bar corners are built
 * by the given functions, the stack colours and segments come from the chart's base source.
 */
public final class ChartSensorSource implements SensorDataSource {
    private final SensorDataSource source;
    private final Function0<List<SleepBarChartVo>> entries;
    private final Function0<?> scale;
    private final Function0<SparseArray<ChartPoint>> points;
    private final Function0<?> records;
    private final Function0<float[]> weights;

    public ChartSensorSource(SensorDataSource source, Function0<List<SleepBarChartVo>> entries, Function0<?> scale,
                             Function0<SparseArray<ChartPoint>> points, Function0<?> records, Function0<float[]> weights) {
        this.source = source;
        this.entries = entries;
        this.scale = scale;
        this.points = points;
        this.records = records;
        this.weights = weights;
    }

    @Override
    public List<SleepBarChartVo> getEntries() {
        return entries.invoke();
    }

    @SuppressWarnings("unchecked")
    @Override
    public SparseArray<PanelInfo> getRecordSparse() {
        return (SparseArray<PanelInfo>) records.invoke();
    }

    @Override
    public IntPair[] getSegments() {
        return source.getSegments();
    }

    @Override
    public SparseArray<ChartPoint> getPointSparse() {
        return points.invoke();
    }

    @Override
    public GradientColors[] getSamples() {
        return source.getSamples();
    }

    @Override
    public float getScale() {
        return ((Number) scale.invoke()).floatValue();
    }

    @Override
    public float[] getWeights() {
        return weights.invoke();
    }
}
