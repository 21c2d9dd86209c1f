/*
 * Shared singleton supplier that returns one fixed Chinese label string on every invoke.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
public final class BindFailedLabelProvider implements Function0 {

    public static final BindFailedLabelProvider INSTANCE = new BindFailedLabelProvider();

    @Override
    public final Object invoke() {
        return "绑定失败";
    }
}
