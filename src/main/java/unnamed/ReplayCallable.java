/*
 * Defers building a replaying Observable. Each call() applies RxJava's bounded replay to the
 * source and returns a new ConnectableObservable, so separate calls never share a buffer.
 */
package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.Observable;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public final class ReplayCallable<T> implements Callable<Object> {
    public ReplayCallable(Observable<T> source, int bufferSize, long time, TimeUnit unit, Scheduler scheduler) {
        this.source = source;
        this.bufferSize = bufferSize;
        this.time = time;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    public Object call() throws Exception {
        Observable<T> observable2 = this.source;
        int bufferSize1 = this.bufferSize;
        long time1 = this.time;
        TimeUnit unit1 = this.unit;
        Scheduler scheduler1 = this.scheduler;
        // The replay buffer keeps at most bufferSize items, none older than time in unit, measured
        // on scheduler. Nothing is emitted until the result is connected.
        return observable2.replay(bufferSize1, time1, unit1, scheduler1);
    }

    public final Observable<T> source;
    public final int bufferSize;
    public final long time;
    public final TimeUnit unit;
    public final Scheduler scheduler;
}
