/*
 * Coroutine context key that identifies a thread-local element by the ThreadLocal it wraps.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
public final class ThreadLocalKey implements CoroutineContext.ContextKey<ThreadLocalElement<?>> {
    public final ThreadLocal<?> threadLocal;

    public ThreadLocalKey(ThreadLocal<?> threadLocal) {
        this.threadLocal = threadLocal;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ThreadLocalKey) {
                ThreadLocalKey key = (ThreadLocalKey) other;
                // ThreadLocal keeps Object equality, so two keys match only when they wrap the
                // very same ThreadLocal instance.
                if (Intrinsics.areEqual(this.threadLocal, key.threadLocal)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        ThreadLocal<?> local = this.threadLocal;
        // The hash follows the wrapped ThreadLocal, which keeps it consistent with equals. A null
        // ThreadLocal hashes to 0.
        return local != null ? local.hashCode() : 0;
    }

    @Override
    public String toString() {
        return (new StringBuilder()).append("ThreadLocalKey(threadLocal=").append(this.threadLocal).append(")").toString();
    }
}
