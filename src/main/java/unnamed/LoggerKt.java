/*
 * Thin helpers that forward to AnalyticsLogger.log with an android.util.Log priority, the message,
 * an optional cause and a tag.
 */
package unnamed;

import android.util.Log;

public final class LoggerKt {
    public static void logVerbose(AnalyticsLogger logger, String message, Object tag) {
        // The plain variants pass a null cause. Only the WithCause and Throwable variants forward
        // one.
        logger.log(Log.VERBOSE, message, null, tag);
    }

    public static void logDebug(AnalyticsLogger logger, String message, Object tag) {
        logger.log(Log.DEBUG, message, null, tag);
    }

    public static void logWarn(AnalyticsLogger logger, String message, Object tag) {
        logger.log(Log.WARN, message, null, tag);
    }

    public static void logWarnWithCause(AnalyticsLogger logger, String message, Throwable cause, Object tag) {
        logger.log(Log.WARN, message, cause, tag);
    }

    public static void logError(AnalyticsLogger logger, String message, Object tag) {
        logger.log(Log.ERROR, message, null, tag);
    }

    public static void logErrorWithCause(AnalyticsLogger logger, String message, Throwable cause, Object tag) {
        logger.log(Log.ERROR, message, cause, tag);
    }

    /**
     * Differs from logErrorWithCause only by passing a null tag.
     */
    public static void logErrorThrowable(AnalyticsLogger logger, String message, Throwable cause) {
        logger.log(Log.ERROR, message, cause, null);
    }
}
