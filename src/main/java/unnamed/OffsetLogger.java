/*
 * Each invoke returns "realOffset " joined with the stored float by TextHelpers.concatFloat.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
public final class OffsetLogger implements Function0 {

    public final float offset;

    public OffsetLogger(float f) {
        this.offset = f;
    }

    @Override
    public final Object invoke() {
        return TextHelpers.concatFloat("realOffset ", this.offset);
    }
}
