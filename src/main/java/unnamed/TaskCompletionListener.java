/*
 * Passes on only the failures of a task to a waiter. When a task completes without succeeding and
 * without being canceled, a runnable is posted to the executor. Under the shared lock, that
 * runnable reads the current waiter and, if one is set, counts down its latch. Successful and
 * canceled tasks post nothing.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class TaskCompletionListener<TResult> implements TaskCompleteListener<TResult> {
    public final Object lock = new Object();
    public FailureListener waiter;
    public Executor executor;

    public TaskCompletionListener(Executor executor, FailureListener waiter) {
        this.waiter = waiter;
        this.executor = executor;
    }

    @Override
    public final void onComplete(final Task<TResult> task) {
        // The cast expects every task passed in here to be a TaskState.
        if (!task.isSuccessful() && !((TaskState) task).canceled) {
            this.executor.execute(
                    new Runnable() {
                        @Override
                        public final void run() {
                            // The waiter is read under the lock when the runnable runs, not when
                            // the task completes, so a waiter cleared in between gets no signal.
                            synchronized (lock) {
                                FailureListener waiterSnapshot = waiter;
                                if (waiterSnapshot != null) {
                                    task.getException();
                                    ((TaskAwaiter.CompletionWaiter) waiterSnapshot).latch.countDown();
                                }
                            }
                        }
                    });
        }
    }
}
