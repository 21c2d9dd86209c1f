package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The day's OD chart under the finger: a touched bar goes to onSelected and is drawn again as the
 * chart's selection; releasing goes to onReleased.
 */
public final class OdChartTouchListener implements HmTouchListener {
    public final Function1 onSelected;
    public final ChartHolder chart;
    public final Function0 onReleased;

    public OdChartTouchListener(Function1 onSelected, ChartHolder chart, Function0 onReleased) {
        this.onSelected = onSelected;
        this.chart = chart;
        this.onReleased = onReleased;
    }

    @Override
    public void onPointSelected(ChartPosition position) {
        // A data index of -1 means no bar is under the finger.
        if (position.dataIndex != -1) {
            onSelected.invoke(position);
            chart.getChart().invalidate();
        }
    }

    @Override
    public void onTouchReleased(ChartPosition position) {
        onReleased.invoke();
    }
}
