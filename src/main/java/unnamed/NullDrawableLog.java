/*
 * Singleton Function0 that returns the same fixed log text on every call, so callers can share
 * INSTANCE.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
public final class NullDrawableLog implements Function0 {
    public static final NullDrawableLog INSTANCE = new NullDrawableLog();

    public NullDrawableLog() {
    }

    @Override
    public final Object invoke() {
        return "null != mDrawable....";
    }
}
