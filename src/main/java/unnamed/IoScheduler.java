package unnamed;

import java.util.concurrent.Executor;

import io.reactivex.Scheduler;

/**
 * A scheduler that runs its work on the given executor.
 */
public final class IoScheduler extends Scheduler {

    private final Scheduler scheduler;

    public IoScheduler(Executor executor) {
        scheduler = io.reactivex.schedulers.Schedulers.from(executor);
    }

    @Override
    public Worker createWorker() {
        return scheduler.createWorker();
    }
}
