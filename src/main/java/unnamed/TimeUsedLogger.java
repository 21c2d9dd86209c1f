/*
 * Log message lambda reporting elapsed milliseconds; the difference is taken when invoke runs, so
 * it measures up to the moment of logging.
 */
package unnamed;

import unnamed.TextHelpers;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
public final class TimeUsedLogger extends Lambda implements Function0 {
    public final long startTime;

    @Override
    public Object invoke() {
        return TextHelpers.newBuilder("calculate compare data time used = ").append(System.currentTimeMillis() - this.startTime).toString();
    }

    public TimeUsedLogger(long startTime) {
        super(0);
        this.startTime = startTime;
    }
}
