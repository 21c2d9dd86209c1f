package unnamed;

/** The error log of the device-info and offline-map helpers: the reporter that errors go to. */
public class LogUtil {
    public static Object reporter;

    public static void logError(Throwable error, String className, String methodName) {
        CommonUtilsKt.logError(error, className, methodName);
    }

    /** A log line to be finished with a value. */
    public static StringBuilder newBuilder(String prefix) {
        return new StringBuilder(prefix);
    }

    /** Finishes the line with the number and writes it to the debug log. */
    public static void logBuilderInt(StringBuilder builder, int value) {
        android.util.Log.d("LogUtil", builder.append(value).toString());
    }
}
