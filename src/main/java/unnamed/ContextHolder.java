/*
 * Wraps a Context so that it can serve as an AccountHost.
 */
package unnamed;

import android.content.Context;

public final class ContextHolder implements AccountHost {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
