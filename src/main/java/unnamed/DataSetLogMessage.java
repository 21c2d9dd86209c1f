package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Log message producer: the same-age chart's points and its highlighted and peak points. */
public final class DataSetLogMessage extends Lambda implements Function0 {
    public final StatisticCompareView view;

    public DataSetLogMessage(StatisticCompareView view) {
        super(0);
        this.view = view;
    }

    @Override
    public Object invoke() {
        return TextHelpers.newBuilder("data set count : ").append(view.dataCount)
                .append(", highlight index : ").append(view.highlightIndex)
                .append(", peak index : ").append(view.peakIndex).toString();
    }
}
