/*
 * Singleton predicate that reports whether a heart rate is in range, returning a boxed Boolean.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
public final class HeartRateRangeFilter extends Lambda implements Function1 {
    public static final HeartRateRangeFilter INSTANCE = new HeartRateRangeFilter();

    public HeartRateRangeFilter() {
        super(1);
    }

    // accepts heart rates from 30 to 240 inclusive
    @Override
    public Object invoke(Object value) {
        // Any Number is accepted and truncated by intValue; a value that is not a Number throws
        // ClassCastException.
        int hr = ((Number) value).intValue();
        return 30 <= hr && 240 >= hr;
    }
}
