package unnamed;

import com.normezo.chart.chart.HMChart;

/**
 * Puts a touch listener on the heart-rate chart (the holder's second chart) and reports its
 * selections and releases to the listener under the key "heart_rate".
 */
public final class HrChartRunnable implements Runnable {
    public final WearHintHolder presenter;
    public final ChartSeries series;

    public HrChartRunnable(WearHintHolder presenter, ChartSeries series) {
        this.presenter = presenter;
        this.series = series;
    }

    @Override
    public void run() {
        presenter.secondCache.getChart().setHmTouchListener(new HmTouchListener() {
            @Override
            public void onPointSelected(ChartPosition position) {
                // A touch beside the line, or on a five-minute group with no valid rate, clears
                // the stage chart's point instead of reporting a rate.
                FloatSumEntry entry = position.dataIndex == -1 ? null : series.get(position.dataIndex);
                if (entry == null || entry.totalValue() <= 0f) {
                    HMChart chart = presenter.firstCache.getChart();
                    chart.getInteractiveManager().currentHitPoint = ChartPosition.NONE;
                    return;
                }
                WearHintHolder.access$getMListener(presenter).onItemSelected(position, "heart_rate");
            }

            @Override
            public void onTouchReleased(ChartPosition position) {
                WearHintHolder.access$getMListener(presenter).onItemRemoved(position, "heart_rate");
                HMChart chart = presenter.secondCache.getChart();
                chart.getInteractiveManager().currentHitPoint = ChartPosition.NONE;
            }
        });
    }
}
