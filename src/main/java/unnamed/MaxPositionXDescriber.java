/*
 * A Kotlin no-argument function that builds a text label from the shared state's
 * maxIndexPositionX, read at each invoke.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
public final class MaxPositionXDescriber implements Function0 {
    public final DataCacheCenter state;

    public MaxPositionXDescriber(DataCacheCenter state) {
        this.state = state;
    }

    @Override
    public final Object invoke() {
        DataCacheCenter state = this.state;

        return "maxIndexPositionX " + state.maxIndexPositionX;
    }
}
