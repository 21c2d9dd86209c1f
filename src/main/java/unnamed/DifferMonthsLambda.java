package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the log text "differMonths:" plus the count, only when invoked.
 */
public final class DifferMonthsLambda extends Lambda implements Function0 {
    public final int differMonths;

    public DifferMonthsLambda(int differMonths) {
        super(0);
        this.differMonths = differMonths;
    }

    @Override
    public Object invoke() {
        return "differMonths:" + this.differMonths;
    }
}
