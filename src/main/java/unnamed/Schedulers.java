package unnamed;

import io.reactivex.Scheduler;

/**
 * RxJava's schedulers under the names the code reads them by.
 */
public final class Schedulers {

    public static final Scheduler IO = io.reactivex.schedulers.Schedulers.io();

    public static final Scheduler ioScheduler = IO;

    public static final Scheduler b = io.reactivex.schedulers.Schedulers.computation();

    public static final Scheduler c = IO;

    /** The scheduler of timed operators. */
    public static final Scheduler DEFAULT = b;

    private Schedulers() {
    }
}
