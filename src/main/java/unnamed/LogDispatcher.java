/*
 * Runs tasks one at a time on a single named thread with a 500-slot queue. Tasks rejected when
 * that queue is full wait in a side list capped at 200. A scheduler moves one waiting task back to
 * the executor each second. If the executor is still full, that task is rejected again and goes to
 * the back of the list.
 */
package unnamed;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class LogDispatcher {

    /**
     * Created when the class loads, which also starts the once-a-second drain.
     */
    public static LogDispatcher instance = new LogDispatcher();

    public final ThreadPoolExecutor executor;

    public final ScheduledExecutorService scheduler;

    public final Queue<Runnable> pendingTasks;

    public final Runnable drainTask;

    public final RejectedExecutionHandler rejectionHandler;

    public LogDispatcher() {
        pendingTasks = new LinkedList<>();
        // Rejected tasks wait in a bounded queue, dropping the oldest once 200 are pending
        rejectionHandler = new RejectedExecutionHandler() {
            @Override
            public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                synchronized (pendingTasks) {
                    // At the cap the oldest waiting task is dropped to make room; e.g. the 201st
                    // rejection discards the first.
                    if (pendingTasks.size() >= 200) {
                        pendingTasks.poll();
                    }
                    pendingTasks.offer(r);
                }
            }
        };
        scheduler = Executors.newScheduledThreadPool(1);
        executor = new ThreadPoolExecutor(1, 1, 5000L, TimeUnit.MILLISECONDS,
                new ArrayBlockingQueue<Runnable>(500), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, "oss-android-log-thread");
            }
        }, rejectionHandler);

        drainTask = new Runnable() {
            @Override
            public void run() {
                Runnable task;
                // Only the poll is locked, so the rejection handler can run inside execute without
                // this lock held.
                synchronized (pendingTasks) {
                    task = pendingTasks.poll();
                }
                if (task != null) {
                    executor.execute(task);
                }
            }
        };

        scheduler.scheduleAtFixedRate(drainTask, 0L, 1000L, TimeUnit.MILLISECONDS);
    }
}
