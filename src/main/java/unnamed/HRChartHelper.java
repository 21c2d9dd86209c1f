/*
 * Turns chart touch callbacks into calls to four injected functions. A selected position is logged
 * first; one whose dataIndex is -1 calls onEmpty, and any other calls onSelect with the position
 * and the chart that chartProvider holds at that moment. Touch release and selection clearing both
 * call onClear.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import com.normezo.chart.chart.HMChart;

public final class HRChartHelper implements HmTouchListener {
    public final Function0 onEmpty;
    public final Function2 onSelect;
    public final ChartHolder chartProvider;
    public final Function0 onClear;

    public HRChartHelper(
            Function0 onEmpty,
            Function2 onSelect,
            ChartHolder chartProvider,
            Function0 onClear
    ) {
        this.onEmpty = onEmpty;
        this.onSelect = onSelect;
        this.chartProvider = chartProvider;
        this.onClear = onClear;
    }

    @Override
    public void onPointSelected(ChartPosition index) {
        LogKt.logDebug("HRChartHelper", new DownIndexLog(index));
        if (index.dataIndex == -1) {
            onEmpty.invoke();
            return;
        }
        Function2 listener = this.onSelect;
        // The chart is read from the holder on each selection, not kept from construction.
        HMChart hmChart = this.chartProvider.getChart();
        listener.invoke(index, hmChart);
    }

    @Override
    public void onTouchReleased(ChartPosition index) {
        onClear.invoke();
    }

    @Override
    public void onSelectionCleared() {
        onClear.invoke();
    }
}
