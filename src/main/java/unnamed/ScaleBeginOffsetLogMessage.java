package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Builds the log text of a pinch's start: the view offset it starts from. */
public final class ScaleBeginOffsetLogMessage extends Lambda implements Function0 {
    public final ChartScaleListener listener;

    public ScaleBeginOffsetLogMessage(ChartScaleListener listener) {
        super(0);
        this.listener = listener;
    }

    @Override
    public Object invoke() {
        return "currentViewOffsetX:" + listener.chart.chart.getInteractiveManager().currentViewOffsetX;
    }
}
