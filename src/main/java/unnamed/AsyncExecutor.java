package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work later on the main thread, in the order it was handed in: push listeners show dialogs
 * and notifications from there.
 */
public class AsyncExecutor {
    private static final AsyncExecutor INSTANCE = new AsyncExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static AsyncExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        handler.post(runnable);
    }
}
