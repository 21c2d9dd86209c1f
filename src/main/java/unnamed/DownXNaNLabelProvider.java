/*
 * Shared singleton supplier that returns the same fixed message text on every invoke.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
public final class DownXNaNLabelProvider implements Function0 {

    public static final DownXNaNLabelProvider INSTANCE = new DownXNaNLabelProvider();

    @Override
    public final Object invoke() {
        return "return by getCurrentDownX isNaN";
    }
}
