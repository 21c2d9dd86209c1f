/*
 * Shared supplier whose invoke returns the same fixed string literal on every call.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
public final class SyncDataTitleSupplier implements Function0 {
    public static final SyncDataTitleSupplier instance = new SyncDataTitleSupplier();

    @Override
    public final Object invoke() {
        return "\u540c\u6b65\u6570\u636e";
    }

}
