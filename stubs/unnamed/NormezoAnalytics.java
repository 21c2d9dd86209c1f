package unnamed;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the vendor statistics SDK's entry point: it holds the three trackers (anonymous,
 * identified, real-time) and makes new ones; nothing is uploaded.
 */
public final class NormezoAnalytics {

    public static final NormezoAnalytics INSTANCE = new NormezoAnalytics();
    public static final NormezoAnalytics instance = INSTANCE;

    public Context context;
    public Object calendarConfig;
    public boolean hmStatEnabled;
    public final Tracker defaultTracker = new NoopTracker();
    public Tracker anonymousTracker;
    public Tracker identifiedTracker;
    public Tracker realTimeTracker;
    private ExecutorService executor;

    public Tracker createTracker(String appId, String channel, boolean anonymous) {
        return new Tracker(appId, channel);
    }

    public synchronized ExecutorService getExecutor() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }
}
