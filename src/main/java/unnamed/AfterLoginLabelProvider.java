/*
 * Shared singleton supplier that returns the constant string afterLogin on every invoke call.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
public final class AfterLoginLabelProvider implements Function0 {

    public static final AfterLoginLabelProvider INSTANCE = new AfterLoginLabelProvider();

    @Override
    public final Object invoke() {
        return "afterLogin";
    }
}
