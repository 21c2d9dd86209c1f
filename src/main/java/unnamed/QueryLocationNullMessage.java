package unnamed;

import kotlin.jvm.functions.Function0;
/**
 * Stateless, so a shared instance (instance or INSTANCE) serves every caller.
 */
public final class QueryLocationNullMessage implements Function0 {
    public static final QueryLocationNullMessage instance = new QueryLocationNullMessage();
    public static final QueryLocationNullMessage INSTANCE = new QueryLocationNullMessage();

    @Override
    public final Object invoke() {
        // Always returns this same fixed log text.
        return "queryLocationResult == null";
    }
}
