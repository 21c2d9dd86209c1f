package unnamed;

import android.util.Log;

/**
 * Stand-in for the vendor statistics SDK's logger object that an upload config hands to its
 * users: each line goes to the Android log, under the tag given.
 */
public class AnalyticsLogger {
    public void log(int priority, String message, Throwable cause, Object tag) {
        Log.println(priority, String.valueOf(tag), cause == null ? message : message + '\n' + Log.getStackTraceString(cause));
    }
}
