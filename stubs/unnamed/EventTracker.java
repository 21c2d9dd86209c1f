package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics service that the sleep and snore screens report events to: nothing
 * is sent anywhere; each event is written to the log.
 */
public final class EventTracker {

    private static final String TAG = "EventTracker";

    private EventTracker() {
    }

    public static void track(String event) {
        Log.d(TAG, "event " + event);
    }

    public static void trackEvent(Context context, String event) {
        track(event);
    }
}
