package unnamed;

import android.content.Context;

/** Stand-in for the map SDK's static-data update policy. */
public class UpdatePolicy {
    public final ContextUpdateRule rule;

    public UpdatePolicy(ContextUpdateRule rule) {
        this.rule = rule;
    }
}
