/*
 * Caps how many submitted tasks run at the same time. execute wraps each task in a QueuedCall and
 * either starts it at once or appends it to a waiting deque. When a QueuedCall ends, its finally
 * block calls finished, which drops it from the running deque and promotes waiting calls in FIFO
 * order until the cap is reached again. Both deques are guarded by the executor's own monitor. The
 * real threads come from a lazily built pool, so the limit comes only from maxRequests.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * An {@link Executor} that runs at most a fixed number of tasks at once on a shared thread pool
 * and queues the rest in submission order.
 */
public class LimitedExecutor implements Executor {
    public final int maxRequests;
    public final String name;
    /**
     * Calls waiting for a slot, kept in submission order.
     */
    public final Deque<QueuedCall> queuedCalls = new ArrayDeque<>();
    /**
     * Calls handed to the pool that have not finished yet. Its size is compared against
     * maxRequests.
     */
    public final Deque<QueuedCall> runningCalls = new ArrayDeque<>();
    @Nullable
    public Executor delegate;

    public LimitedExecutor(int max, String name) {
        this.maxRequests = max;
        this.name = name;
    }

    public final synchronized Executor executorService() {
        if (delegate == null) {
            // Core size 0, no practical maximum, a 60-second keep-alive and a SynchronousQueue.
            // Each handoff therefore reuses an idle thread or creates a new one, and idle threads
            // exit after a minute.
            delegate = new ThreadPoolExecutor(
                    0,
                    Integer.MAX_VALUE,
                    60,
                    TimeUnit.SECONDS,
                    new SynchronousQueue<>(),
                    new NamedThreadFactory(name));
        }
        return delegate;
    }

    public static void finished(LimitedExecutor executor, QueuedCall call) {
        synchronized (executor) {
            // A call that is not in the running deque, for example one reported finished twice, is
            // logged instead of failing. Promotion still runs.
            if (!executor.runningCalls.remove(call)) {
                AnalyticsSdkLog.getInstance().report("HmStat-" + executor.name, "Call wasn't in-flight!");
            }
            executor.promoteCalls();
        }
    }

    /**
     * This will grab new calls from the "queue" if capacity is available.
     */
    public final void promoteCalls() {
        // Has no lock of its own, so callers must hold this executor's monitor, as finished does.
        // Example: with maxRequests 2 and three submissions, the third waits until one of the
        // first two finishes, and then this loop starts it. With maxRequests 0 nothing is ever
        // started.
        if (runningCalls.size() >= maxRequests) {
            return;
        } // Already running max capacity.
        if (queuedCalls.isEmpty()) {
            return;
        } // No more calls to promote.

        for (Iterator<QueuedCall> i = queuedCalls.iterator(); i.hasNext(); ) {
            QueuedCall call = i.next();

            i.remove();
            runningCalls.add(call);
            executorService().execute(call);

            if (runningCalls.size() >= maxRequests) {
                return;
            } // Reached max capacity.
        }
    }

    @Override
    public synchronized void execute(@NonNull Runnable command) {
        QueuedCall call = new QueuedCall(command);

        if (runningCalls.size() < maxRequests) {
            runningCalls.add(call);
            executorService().execute(call);
        } else {
            queuedCalls.add(call);
        }
    }

    public static class NamedThreadFactory implements ThreadFactory {

        public final AtomicInteger threadCount = new AtomicInteger(1);
        public String prefix;

        public NamedThreadFactory(String prefix) {
            this.prefix = prefix;
        }

        @Override
        public Thread newThread(@NonNull Runnable r) {
            // Threads are named HmStat-<prefix>/Thread-<n>, with n counting up from 1 per factory.
            String threadName = TextHelpers.newStringBuilder("HmStat-")
                    .append(prefix)
                    .append("/Thread-")
                    .append(threadCount.getAndIncrement())
                    .toString();
            Thread result = new Thread(r, threadName);
            // Threads are non-daemon, so live pool threads keep the JVM running until they time
            // out.
            result.setDaemon(false);

            return result;
        }
    }

    /**
     * A queued task that reports back to this executor when it finishes.
     */
    public final class QueuedCall implements Runnable {

        public Runnable delegate;

        public QueuedCall(Runnable wrapped) {
            delegate = wrapped;
        }

        @Override
        public void run() {
            try {
                delegate.run();
            } finally {
                // Running this in finally frees the slot and promotes the next call even when the
                // task throws.
                finished(LimitedExecutor.this, this);
            }
        }
    }
}
