/*
 * Carries a fixed-size object array, a mutable index and the coroutine context that owns them.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
public final class ArgumentHolder {
    public int index;
    public final CoroutineContext owner;
    public Object[] values;

    public ArgumentHolder(CoroutineContext owner, int count) {
        this.owner = owner;
        this.values = new Object[count];
    }
}
