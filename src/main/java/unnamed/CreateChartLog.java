/*
 * A stateless singleton lambda that returns a fixed log message for chart creation, so the single
 * INSTANCE can be shared.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
public final class CreateChartLog implements Function0 {
    public static final CreateChartLog INSTANCE = new CreateChartLog();

    @Override
    public final Object invoke() {
        return "createChart...";
    }
}
