/*
 * Passes chart touch events on to callbacks. A selected point goes straight to indexCallback. On
 * release, the chart's interactive manager has its hit point set to ChartPosition.NONE and then
 * resetCallback runs. The chart is fetched from chartProvider at each release, so whichever chart
 * the holder returns at that moment is the one cleared.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import com.normezo.chart.chart.HMChart;

public final class ChartInteractionListener implements HmTouchListener {
    public final Function1 indexCallback;
    public final ChartHolder chartProvider;
    public final Function0 resetCallback;

    public ChartInteractionListener(Function1 indexCallback, ChartHolder chartProvider, Function0 resetCallback) {
        this.indexCallback = indexCallback;
        this.chartProvider = chartProvider;
        this.resetCallback = resetCallback;
    }

    @Override
    public void onPointSelected(ChartPosition index) {
        Intrinsics.checkNotNullParameter(index, "index");
        indexCallback.invoke(index);
    }

    @Override
    public void onTouchReleased(ChartPosition index) {
        Intrinsics.checkNotNullParameter(index, "index");
        // The non-null checks throw NullPointerException if the holder has no chart or the chart
        // has no interactive manager, and then resetCallback is not reached.
        HMChart chart = chartProvider.getChart();
        Intrinsics.checkNotNullExpressionValue(chart, "chartProvider.chart");
        InteractiveManager interactiveManager = chart.getInteractiveManager();
        Intrinsics.checkNotNullExpressionValue(interactiveManager, "chartProvider.chart.interactiveManager");
        // Clearing comes first, so the hit point is already NONE when resetCallback runs.
        interactiveManager.currentHitPoint = ChartPosition.NONE;
        resetCallback.invoke();
    }

    /**
     * Cancel goes to the default and does not call resetCallback.
     */
    @Override
    public void onSelectionCleared() {
        HmTouchListener.super.onSelectionCleared();
    }
}
