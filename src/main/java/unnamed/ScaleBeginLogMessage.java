package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Builds the log text of a pinch's start: the scale it starts from. */
public final class ScaleBeginLogMessage extends Lambda implements Function0 {
    public final ChartScaleListener listener;

    public ScaleBeginLogMessage(ChartScaleListener listener) {
        super(0);
        this.listener = listener;
    }

    @Override
    public Object invoke() {
        return "currentScale:" + listener.chart.currentScale;
    }
}
