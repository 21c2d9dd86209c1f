/*
 * Captures one boolean at construction and, when invoked, returns it after the "switchStatus="
 * prefix, joined by TextHelpers.concat.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class SwitchStatusSupplier implements Function0 {
    public final boolean switchStatus;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return TextHelpers.concat("switchStatus=", this.switchStatus);
    }

    public SwitchStatusSupplier(boolean switchStatus) {
        this.switchStatus = switchStatus;
    }
}
