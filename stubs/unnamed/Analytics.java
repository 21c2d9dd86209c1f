package unnamed;

import android.util.Log;

/**
 * Stand-in for the analytics service the app reports screen events and durations to: nothing is
 * sent anywhere; each event is written to the log.
 */
public final class Analytics {

    private static final String TAG = "Analytics";

    private Analytics() {
    }

    public static void trackEvent(String event) {
        Log.d(TAG, "event " + event);
    }

    public static void track(String event) {
        trackEvent(event);
    }

    public static void trackDuration(String event, long startMillis, long stopMillis) {
        Log.d(TAG, "duration " + event + " " + (stopMillis - startMillis) + " ms");
    }
}
