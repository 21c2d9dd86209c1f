package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Builds the log text only when invoked: which health item was opened, for which user.
 */
public final class HealthClickInfo implements Function0 {
    public final int state;
    public final String uid;

    public HealthClickInfo(int state, String uid) {
        this.state = state;
        this.uid = uid;
    }

    @Override
    public final Object invoke() {
        return "healthItemClick state=" + state + " uid=" + uid;
    }
}
