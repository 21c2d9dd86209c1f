package unnamed;

/** Hands errors of the device-info and offline-map helpers to CommonUtilsKt.logError. */
public class LogHelper {

    public static void logError(Throwable error, String className, String methodName) {
        CommonUtilsKt.logError(error, className, methodName);
    }
}
