/*
 * Supplies the fixed message for null or empty bar chart data; BarChartDataBuilder passes INSTANCE
 * to its info log on that path.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
public final class EmptyDataMessage extends Lambda implements Function0 {
    public static final EmptyDataMessage INSTANCE = new EmptyDataMessage();

    public EmptyDataMessage() {
        super(0);
    }

    @Override
    public Object invoke() {
        return "getBarChartBuilder data is null or empty";
    }
}
