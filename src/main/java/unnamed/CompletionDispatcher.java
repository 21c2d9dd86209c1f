package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

/**
 * {@link TaskCompleteListener} that, on a specific Executor, releases the latch of the
 * provided listener once a task has completed and was not cancelled.
 *
 * @param <TResult> the result type of the task
 */
public final class CompletionDispatcher<TResult> implements TaskCompleteListener<TResult> {
    @NonNull
    public final Object lock;

    // Guarded by "lock"
    @Nullable public ResultCallback2<TResult> listener;
    @Nullable public Executor executor;

    public CompletionDispatcher(
            @NonNull Executor executor, @NonNull ResultCallback2<TResult> listener) {
        this.lock = new Object();
        this.listener = listener;
        this.executor = executor;
    }

    /**
     * Tasks that are incomplete or cancelled never reach the executor.
     */
    @Override
    public final void onComplete(@NonNull final AdaptedTask<TResult> task) {
        if (!task.isComplete() || ((TaskState) task).cancelled) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public final void run() {
                // The listener is read under the lock on the executor thread. Once it is null,
                // nothing is signalled.
                synchronized (lock) {
                    if (listener != null) {
                        task.notifyCompleted();
                        ((TaskAwaiter.LatchListener) listener).latch.countDown();
                    }
                }
            }
        });
    }

}
