package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Builds the log text only when invoked: the position of the settings row that was switched.
 */
public final class PositionSupplier implements Function0 {
    public final int position;

    public PositionSupplier(int position) {
        this.position = position;
    }

    @Override
    public final Object invoke() {
        return "position=" + position;
    }
}
