/*
 * Kotlin no-argument function whose shared INSTANCE returns the fixed text "null !=
 * data.getExtends" on every call.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
public final class DataExtendsNameSupplier implements Function0 {
    public static final DataExtendsNameSupplier INSTANCE = new DataExtendsNameSupplier();

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "null != data.getExtends";
    }
}
