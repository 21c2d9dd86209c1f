package unnamed;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the map SDK's crash reporter: nothing is uploaded, each report is written to the
 * Android log.
 */
public class CrashReporter {
    public static ExecutorService executor = Executors.newSingleThreadExecutor();

    public void report(Throwable error, int level, String className, String methodName) {
        Log.e("CrashReporter", className + "." + methodName + " (" + level + ")", error);
    }

    public static void reportError(Throwable error, String className, String methodName) {
        Log.e("CrashReporter", className + "." + methodName, error);
    }
}
