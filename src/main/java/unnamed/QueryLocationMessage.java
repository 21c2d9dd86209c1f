/*
 * Returns the constant text "queryLocationResult" on each invoke and keeps no state.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
public final class QueryLocationMessage implements Function0 {
    public static final QueryLocationMessage INSTANCE = new QueryLocationMessage();

    @Override
    public final Object invoke() {
        return "queryLocationResult";
    }
}
