/*
 * Kotlin no-argument function whose shared INSTANCE returns the fixed text "onViewClicked" on
 * every call.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
public final class ViewClickNameSupplier implements Function0 {
    public static final ViewClickNameSupplier INSTANCE = new ViewClickNameSupplier();

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "onViewClicked";
    }
}
