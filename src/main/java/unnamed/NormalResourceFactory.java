/*
 * Zero-argument function whose single shared instance feeds HeartAlertStrings' normal lazy; each
 * invoke returns a new NormalAlertStrings.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
public final class NormalResourceFactory extends Lambda implements Function0 {
    public static final NormalResourceFactory INSTANCE = new NormalResourceFactory();

    @Override
    public Object invoke() {
        return new NormalAlertStrings();
    }

    public NormalResourceFactory() {
        super(0);
    }
}
