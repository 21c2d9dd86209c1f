package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands work to the main thread, where the service keeps its caches and answers its clients.
 */
public class ThreadHelper {
    private static final ThreadHelper INSTANCE = new ThreadHelper();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static ThreadHelper getInstance() {
        return INSTANCE;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }
}
