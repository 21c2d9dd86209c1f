/*
 * When run, installs a touch listener on the presenter's first chart. Selected points are reported
 * to the presenter's listener with the tag "sleep". A release reports removal and clears the first
 * chart's hit point.
 */
package unnamed;

import com.normezo.chart.chart.HMChart;

public final class SleepChartRunner implements Runnable {
    public final WearHintHolder presenter;

    @Override
    public final void run() {
         this.presenter.firstCache.getChart().setHmTouchListener(new HmTouchListener() {
            @Override
            public void onPointSelected(ChartPosition i) {
                // An index of -1 clears the hit point on the second chart, not the first, and
                // notifies no listener.
                if (i.dataIndex == -1) {
                    HMChart chart = SleepChartRunner.this.presenter.secondCache.getChart();
                    InteractiveManager interactiveManager = chart.getInteractiveManager();
                    interactiveManager.currentHitPoint = ChartPosition.NONE;
                    return;
                }
                WearHintHolder.access$getMListener(SleepChartRunner.this.presenter).onItemSelected(i, "sleep");
            }

            @Override
            public void onTouchReleased(ChartPosition i) {
                // Notifies removal first, then resets the first chart's hit point to NONE.
                WearHintHolder.access$getMListener(SleepChartRunner.this.presenter).onItemRemoved(i, "sleep");
                HMChart chart = SleepChartRunner.this.presenter.firstCache.getChart();
                InteractiveManager interactiveManager = chart.getInteractiveManager();
                interactiveManager.currentHitPoint =  ChartPosition.NONE;
            }

            @Override
            public void onSelectionCleared() {
                // Falls back to the interface's default behaviour.
                HmTouchListener.super.onSelectionCleared();
            }
        });
    }

    public SleepChartRunner(WearHintHolder wearHintHolder) {
        this.presenter = wearHintHolder;
    }

}
