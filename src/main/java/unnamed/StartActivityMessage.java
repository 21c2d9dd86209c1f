/*
 * Shared singleton Function0 that returns the same constant message about starting an activity on
 * every call.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import java.util.concurrent.atomic.AtomicBoolean;

public final class StartActivityMessage implements Function0<String> {
    public static final StartActivityMessage INSTANCE = new StartActivityMessage();

    @Override
    public final String invoke() {
        AtomicBoolean startedActivities = ActivityTracker.startedActivities;
        return "startActivity: $it";
    }
}
