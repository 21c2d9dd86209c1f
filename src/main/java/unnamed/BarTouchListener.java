/*
 * Routes touches on the bar chart to caller callbacks. When a point is selected, the listener
 * looks up the bar at that data index in the builder's list and calls either the bar callback or
 * the empty-area callback. Any release calls the touch-up callback.
 */
package unnamed;

import unnamed.ChartPosition;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
public final class BarTouchListener implements HmTouchListener {
    public final Function2 onBarTouchDownValue;
    public final Function0 onTouchEmptyArea;
    public final Function0 onTouchUpValue;
    public final BarChartBuilder builder;

    @Override
    public void onPointSelected(ChartPosition index) {
        Intrinsics.checkNotNullParameter(index, "index");
        Logger2.log("HRChartHelper", new IndexLogMessage(index));
        // getOrNull returns null for any index outside 0 to size − 1, including negative ones. So
        // with 5 bars, a dataIndex of 5 counts as a touch on empty area.
        BarChartItem bar = CollectionsKt.getOrNull(this.builder.bars, index.dataIndex);
        if (bar == null) {
            this.onTouchEmptyArea.invoke();
        } else {
            this.onBarTouchDownValue.invoke(index, bar);
        }

    }

    @Override
    public void onTouchReleased(ChartPosition index) {
        Intrinsics.checkNotNullParameter(index, "index");
        this.onTouchUpValue.invoke();
    }

    public BarTouchListener(BarChartBuilder builder, Function0 onTouchEmptyArea, Function2 onBarTouchDownValue, Function0 onTouchUpValue) {
        this.builder = builder;
        this.onTouchEmptyArea = onTouchEmptyArea;
        this.onBarTouchDownValue = onBarTouchDownValue;
        this.onTouchUpValue = onTouchUpValue;
    }
}
