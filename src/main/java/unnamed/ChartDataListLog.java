/*
 * A stateless singleton lambda that yields a fixed log message saying the chart data list is not
 * empty.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
public final class ChartDataListLog implements Function0 {
    public static final ChartDataListLog INSTANCE = new ChartDataListLog();

    @Override
    public final Object invoke() {
        return "ChartDataList is not empty";
    }
}
