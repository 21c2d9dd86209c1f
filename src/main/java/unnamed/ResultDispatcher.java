/*
 * Runnable that hands a LottieTask's stored result to that task's listeners.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public class ResultDispatcher implements Runnable {
    public final LottieTask task;

    public ResultDispatcher(LottieTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // If task.d is null there is nothing to deliver, so run returns without calling any
        // listener.
        if (this.task.d == null) {
            return;
        }
        LottieResult result = this.task.d;
        Object value = result.a;
        // When result.a is set it goes to each listener in task.a; otherwise result.b goes to each
        // listener in task.b.
        if (value != null) {
            LottieTask currentTask = this.task;
            synchronized (currentTask) {
                // Each loop walks a copy made while holding the task's lock, so a listener that
                // changes the task's lists inside onResult does not disturb the loop.
                for (Iterator iterator = new ArrayList<>(currentTask.a).iterator(); iterator.hasNext();) {
                    LottieListener listener = (LottieListener) iterator.next();
                    listener.onResult(value);
                }
            }
        } else {
            LottieTask currentTask = this.task;
            Throwable error = result.b;
            synchronized (currentTask) {
                ArrayList list = new ArrayList<>(currentTask.b);
                // When no listener is registered on this side, the error is passed to Logger.c
                // with a message instead of being silently dropped.
                if (list.isEmpty()) {
                    Logger.c("Lottie encountered an error but no failure listener was added:", error);
                } else {
                    for (LottieListener listener : (ArrayList<LottieListener>) list) {
                        listener.onResult(error);
                    }
                }
            }
        }
    }
}
