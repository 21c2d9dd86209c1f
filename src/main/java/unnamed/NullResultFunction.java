/*
 * Shared Kotlin zero-argument function whose invoke always returns null.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
public final class NullResultFunction extends Lambda implements Function0 {
    public static final NullResultFunction INSTANCE = new NullResultFunction();

    public NullResultFunction() {
        // The Lambda arity is 0, which matches Function0.
        super(0);
    }

    @Override
    public Object invoke() {
        return null;
    }
}
