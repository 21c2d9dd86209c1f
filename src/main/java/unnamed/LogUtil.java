package unnamed;

/** The error log of the device-info and offline-map helpers: the reporter that errors go to. */
public class LogUtil {
    public static Object reporter;

    public static void logError(Throwable error, String className, String methodName) {
        CommonUtilsKt.logError(error, className, methodName);
    }
}
