package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The product screens that are open, in the order they were created. */
public final class ActivityStackManager {
    private static final ActivityStackManager INSTANCE = new ActivityStackManager();
    public static List<Activity> activityList;

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public void ensureActivityList() {
        if (activityList == null) {
            activityList = new ArrayList<>();
        }
    }
}
