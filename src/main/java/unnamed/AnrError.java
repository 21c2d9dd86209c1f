package unnamed;

import java.io.Serializable;

/**
 * Error whose cause chain holds the thread snapshots; its own stack trace stays empty.
 */
public class AnrError extends Error {

    public static final int FLAG_NONE = 0;
    private static final long serialVersionUID = 1L;

    public AnrError(
            ThreadSnapshot.SnapshotThrowable cause,
            long timeoutMs) {
        // A 5000 ms timeout gives "Application Not Responding for at least 5000 ms."
        super("Application Not Responding for at least " + timeoutMs + " ms.", cause);
    }

    public static String threadInfo(Thread thread) {
        // For example "main (state = RUNNABLE)".
        return thread.getName() + " (state = " + thread.getState() + ")";
    }

    /**
     * Records no stack trace of its own; the thread stacks are carried by the snapshot causes.
     */
    @Override
    public Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    /**
     * Serializable snapshot of a thread: a message and a stack trace.
     */
    public static class ThreadSnapshot implements Serializable {

        public final String message;

        /**
         * Stack trace of the snapshot.
         */
        public final StackTraceElement[] stackTrace;

        public ThreadSnapshot(String message, StackTraceElement[] stackTrace) {
            this.message = message;
            this.stackTrace = stackTrace;
        }

        /**
         * Throwable that replays the snapshot's message and stack trace, chained to the given cause.
         */
        public class SnapshotThrowable extends Throwable {

            /**
             * Each snapshot chains to the next one through its cause, so a single error can list
             * several threads.
             */
            public SnapshotThrowable(SnapshotThrowable cause) {
                super(ThreadSnapshot.this.message, cause);
            }

            @Override
            public Throwable fillInStackTrace() {
                // The Throwable constructor calls this, so the recorded trace is used and the
                // current thread's trace never is.
                setStackTrace(ThreadSnapshot.this.stackTrace);
                return this;
            }
        }

    }

}
