package unnamed;

/**
 * Hands the SDK's own log lines to the app's analytics logger.
 */
public class LogCallbackAdapter implements AnalyticsSdkLog.Reporter {

    public final LogCallback callback;

    public LogCallbackAdapter(LogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void log(int priority, String tag, Throwable throwable, String message) {
        callback.log(priority, tag, throwable, () -> message);
    }
}
