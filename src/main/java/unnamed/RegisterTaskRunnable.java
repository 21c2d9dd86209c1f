/*
 * Registers a CachedTask in the shared CachedTaskRegistry.tasks without duplicates, then
 * optionally dispatches logs for the executor's context.
 */
package unnamed;

import android.os.Looper;

import java.util.Vector;

public final class RegisterTaskRunnable implements Runnable {
    public final TaskExecutor executor;
    public final boolean dispatchLogs;
    public final CachedTask task;

    public RegisterTaskRunnable(TaskExecutor executor, CachedTask task, boolean dispatchLogs) {
        this.executor = executor;
        this.task = task;
        this.dispatchLogs = dispatchLogs;
    }

    @Override
    public final void run() {
        try {
            // Both blocks lock the main Looper; monitors are reentrant, so taking it twice does
            // not deadlock.
            synchronized (Looper.getMainLooper()) {
                CachedTask task = this.task;
                Vector<CachedTask> registered = CachedTaskRegistry.tasks;
                try {
                    synchronized (Looper.getMainLooper()) {
                        // The contains check and the add run under the same lock, so two runnables
                        // carrying the same task add it only once; a null task is skipped.
                        if (task != null && !CachedTaskRegistry.tasks.contains(task)) {
                            CachedTaskRegistry.tasks.add(task);
                        }
                    }
                } catch (Throwable e) {
                    // registration failures are ignored
                }
            }
            // Runs after the lock is released, and even when registration failed.
            if (this.dispatchLogs) {
                LogDispatcher.dispatch(executor.context);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
