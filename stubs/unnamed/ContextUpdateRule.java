package unnamed;

import android.content.Context;

/** Stand-in for a map SDK update rule bound to a context. */
public class ContextUpdateRule {
    public final Context context;
    public final ChainedUpdateRule next;

    public ContextUpdateRule(Context context, ChainedUpdateRule next) {
        this.context = context;
        this.next = next;
    }
}
