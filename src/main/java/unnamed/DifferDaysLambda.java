/*
 * Zero-argument function that builds the debug text "differDays:" followed by the stored day
 * count, which getDaysBetween hands to the logger.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
public final class DifferDaysLambda extends Lambda implements Function0 {
    public final int differDays;

    public DifferDaysLambda(int differDays) {
        super(0);
        this.differDays = differDays;
    }

    @Override
    public Object invoke() {
        return TextHelpers.newStringBuilder("differDays:").append(this.differDays).toString();
    }
}
