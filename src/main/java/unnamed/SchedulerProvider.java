package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The main thread and the I/O scheduler under one name.
 */
public final class SchedulerProvider {

    private SchedulerProvider() {
    }

    /** The main thread, where the views are touched. */
    public static Scheduler scheduler() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler io() {
        return io.reactivex.schedulers.Schedulers.io();
    }
}
