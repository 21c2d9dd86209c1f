/*
 * Wraps a fixed coroutine context as a CoroutineScope. getCoroutineContext returns the constructor
 * argument unchanged, and toString renders it as CoroutineScope(coroutineContext=...).
 */
package unnamed;

import unnamed.TextHelpers;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
public final class ContextScope implements CoroutineScope {
    public final CoroutineContext context;

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.context;
    }

    public ContextScope(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public String toString() {
        return TextHelpers.newBuilder("CoroutineScope(coroutineContext=").append(this.context).append(')').toString();
    }
}
