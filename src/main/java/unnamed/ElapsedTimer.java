/*
 * Measures wall-clock time between two calls: start() records System.currentTimeMillis(), and
 * reportElapsed() passes the difference to the optional callback. For example, a start at 1000 and
 * a report at 1250 delivers 250. A report with no pending start does nothing.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
public final class ElapsedTimer {
    public final Function1<Long, Unit> callback;
    public Long startTime;

    public ElapsedTimer() {
        this.callback = null;
    }

    public ElapsedTimer(Function1<? super Long, Unit> callback) {
        this.callback = (Function1<Long, Unit>)callback;
    }

    public final void reportElapsed() {
        final Long startTime = this.startTime;
        if (startTime != null) {
            final long longValue = startTime;
            final long n = System.currentTimeMillis() - longValue;
            final Function1<Long, Unit> callback = this.callback;
            if (callback != null) {
                final Unit result = callback.invoke(n);
            }
            // The stamp is cleared even without a callback, so each start is reported at most
            // once.
            this.startTime = null;
        }
    }
    
    public final void start() {
        this.startTime = System.currentTimeMillis();
    }
}
