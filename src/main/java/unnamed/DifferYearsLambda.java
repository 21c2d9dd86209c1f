package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the log text "differYears:" plus the count, only when invoked.
 */
public final class DifferYearsLambda extends Lambda implements Function0 {
    public final int differYears;

    public DifferYearsLambda(int differYears) {
        super(0);
        this.differYears = differYears;
    }

    @Override
    public Object invoke() {
        return "differYears:" + this.differYears;
    }
}
