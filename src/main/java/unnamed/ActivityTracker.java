package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** Whether a screen has been started yet in this process. */
public final class ActivityTracker {
    public static final AtomicBoolean startedActivities = new AtomicBoolean();

    private ActivityTracker() {
    }
}
