/*
 * Singleton Function0 that returns the same fixed log text each time, so callers can share
 * INSTANCE.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
public final class ScrollStopLog implements Function0 {
    public static final ScrollStopLog INSTANCE = new ScrollStopLog();

    public ScrollStopLog() {
    }

    @Override
    public final Object invoke() {
        return "onScrollStoped callback...";
    }
}
