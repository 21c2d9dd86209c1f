package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Debug message of the longest sleep in the shown period, built only when logged. */
public final class TotalDurationLog extends Lambda implements Function0 {
    public final int duration;

    public TotalDurationLog(int duration) {
        super(0);
        this.duration = duration;
    }

    @Override
    public Object invoke() {
        return "maxTotalDuration " + duration;
    }
}
