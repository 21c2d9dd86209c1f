/*
 * Formats the max and min heart rate held in two shared IntRef holders into text such as "maxHr:
 * 120, minHr: 55". The holders are read on each invoke, so later changes show up in the text.
 */
package unnamed;

import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
public final class HeartRateRangeMessage extends Lambda implements Function0 {
    public final IntRef $maxHr;
    public final IntRef $minHr;

    @Override
    public Object invoke() {
        StringBuilder builder = new StringBuilder();
        builder.append("maxHr: ");
        builder.append(this.$maxHr.element);
        builder.append(", minHr: ");
        builder.append(this.$minHr.element);
        return builder.toString();
    }

    public HeartRateRangeMessage(IntRef $maxHr, IntRef $minHr) {
        super(0);
        this.$maxHr = $maxHr;
        this.$minHr = $minHr;
    }
}
