/*
 * Shared instance whose invoke returns the fixed text "onScaleBegin...".
 */
package unnamed;

import kotlin.jvm.functions.Function0;
public final class ScaleBeginLogger implements Function0 {

    public static final ScaleBeginLogger INSTANCE = new ScaleBeginLogger();

    @Override
    public final Object invoke() {
        return "onScaleBegin...";
    }
}
