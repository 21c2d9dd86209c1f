/*
 * Holds a replaceable supplier of AnonymousInfo. By default the supplier returns null.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
public final class DefaultProviderKt {
    /**
     * Any code can replace this; provide() reads it on every call.
     */
    public static Function0<AnonymousInfo> provider = NullProvider.INSTANCE;

    public static final AnonymousInfo provide() {
        return provider.invoke();
    }
}
