package unnamed;

import kotlin.jvm.functions.Function0;
/**
 * Stateless, so one shared instance serves every caller.
 */
public final class QueryLocationNullMessage implements Function0 {
    public static final QueryLocationNullMessage instance = new QueryLocationNullMessage();

    @Override
    public final Object invoke() {
        // Always returns this same fixed log text.
        return "queryLocationResult == null";
    }
}
