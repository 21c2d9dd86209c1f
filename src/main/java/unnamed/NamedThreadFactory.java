package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Creates daemon threads named after a prefix and a running counter.
 */

public final class NamedThreadFactory extends AtomicLong implements ThreadFactory {
    private static final long                             serialVersionUID       = -7789753024099756196L;

    /** The name prefix. */
    public final String                                   prefix;

    /** The priority. */
    public final int                                      priority;

    /** Whether the threads are created as {@link NamedThread}. */
    public final boolean                                  nonBlocking;

    /**
     * Instantiates the thread factory with the given name prefix and priority 5.
     * @param prefix the name prefix
     */
    public NamedThreadFactory(String prefix) {
        this(prefix, 5, false);
    }

    /**
     * Instantiates the thread factory with the given name prefix and priority.
     * @param prefix the name prefix
     * @param priority the thread priority
     */
    public NamedThreadFactory(String prefix, int priority) {
        this(prefix, priority, false);
    }

    /**
     * Instantiates the thread factory with the given name prefix and priority.
     * @param prefix the name prefix
     * @param priority the thread priority
     * @param nonBlockingThread whether the threads are created as {@link NamedThread}
     */
    public NamedThreadFactory(String prefix, int priority, boolean nonBlockingThread) {
        this.prefix = prefix;
        this.priority = priority;
        this.nonBlocking = nonBlockingThread;
    }

    @Override
    public Thread newThread(Runnable r) {
        // incrementAndGet numbers the first thread 1, not 0.
        String name = prefix + '-' + incrementAndGet();
        Thread t;
        if (nonBlocking) {
            t = new NamedThread(r, name);
        } else {
            t = new Thread(r, name);
        }
        // Thread.setPriority throws IllegalArgumentException outside 1..10. The priority is not
        // checked when the factory is built, so a bad value fails here.
        t.setPriority(priority);
        // Daemon threads do not keep the JVM alive after the other threads finish.
        t.setDaemon(true);
        return t;
    }

    @Override
    public String toString() {
        // The label is fixed text and does not follow the class name.
        return TextHelpers.appendTwo(TextHelpers.newBuilder("RxThreadFactory["), prefix, "]");
    }

    public static final class NamedThread extends Thread {

        public NamedThread(Runnable run, String name) {
            super(run, name);
        }
    }
}
