package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Log message producer: the size of the same-age chart's container when its draw area is made. */
public final class DrawConfigLogMessage extends Lambda implements Function0 {
    public final StatisticCompareView view;

    public DrawConfigLogMessage(StatisticCompareView view) {
        super(0);
        this.view = view;
    }

    @Override
    public Object invoke() {
        return TextHelpers.newBuilder("draw config width : ").append(view.mCompareChartContainer.getMeasuredWidth())
                .append(", height : ").append(view.mCompareChartContainer.getMeasuredHeight())
                .append(", points : ").append(view.dataCount).toString();
    }
}
