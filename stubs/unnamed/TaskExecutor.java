package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for the map SDK's background executor and its error report. */
public class TaskExecutor {
    private static ExecutorService executor;

    public static synchronized ExecutorService getExecutor() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }

    public static void reportError(Throwable error, String className, String methodName) {
        CrashReporter.reportError(error, className, methodName);
    }
}
