package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** The threads HttpClient runs requests on: a pool, or one thread in order. */
public final class RxSchedulers {
    public static final Scheduler worker = Schedulers.io();
    public static final Scheduler serial = Schedulers.single();

    private RxSchedulers() {
    }
}
