/*
 * Supplies the fixed Chinese label meaning "bind request" each time it is invoked.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
public final class BindApplyMessage implements Function0 {
    public static final BindApplyMessage INSTANCE = new BindApplyMessage();

    @Override
    public final Object invoke() {
        return "绑定申请";
    }
}
