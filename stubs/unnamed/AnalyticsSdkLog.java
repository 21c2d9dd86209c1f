package unnamed;

import android.util.Log;

/**
 * Stand-in for the vendor statistics SDK's internal log: its lines go to the reporter that the
 * app sets, or to the Android log.
 */
public class AnalyticsSdkLog {

    public interface Reporter {
        void log(int priority, String tag, Throwable throwable, String message);
    }

    public static volatile Reporter reporter;
    private static final AnalyticsSdkLog INSTANCE = new AnalyticsSdkLog();
    private static final AnalyticsLogger LOGGER = new AnalyticsLogger();

    public static AnalyticsSdkLog getInstance() {
        return INSTANCE;
    }

    public static AnalyticsLogger getLogger() {
        return LOGGER;
    }

    private void write(int priority, String tag, Throwable throwable, String message) {
        Reporter r = reporter;
        if (r != null) {
            r.log(priority, tag, throwable, message);
        } else {
            Log.println(priority, tag, throwable == null ? message : message + '\n' + Log.getStackTraceString(throwable));
        }
    }

    public void info(String tag, String message) {
        write(Log.INFO, tag, null, message);
    }

    public void error(String tag, String message) {
        write(Log.ERROR, tag, null, message);
    }

    public void error(String tag, Throwable throwable, String message) {
        write(Log.ERROR, tag, throwable, message);
    }

    public void logError(String tag, String message) {
        error(tag, message);
    }

    public void logException(String tag, Exception exception, String message) {
        error(tag, exception, message);
    }
}
