/*
 * A zero-argument Kotlin function whose one shared instance returns null. It serves as
 * DefaultProviderKt's default supplier.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
public final class NullProvider extends Lambda implements Function0 {
    public static final NullProvider INSTANCE = new NullProvider();

    @Override
    public Object invoke() {
        return null;
    }

    public NullProvider() {
        // Declares an arity of zero arguments to the Kotlin Lambda base.
        super(0);
    }
}
