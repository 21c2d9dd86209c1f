/*
 * Singleton empty context: get finds no element, fold returns its initial value untouched, plus
 * returns the other context and minusKey returns this same instance. It therefore acts as the
 * identity when contexts are combined.
 */
package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;

public final class Dispatchers2 implements ScopedContext, Serializable {
    public static final Dispatchers2 INSTANCE = new Dispatchers2();
    private static final long serialVersionUID = 0;

    public int hashCode() {
        return 0;
    }

    public String toString() {
        return "EmptyCoroutineContext";
    }

    @Override // unnamed.ScopedContext
    public <E extends ScopedContext.ContextElement> E get(ScopedContext.ContextKey<E> contextKey) {
        Intrinsics.checkNotNullParameter(contextKey, "key");
        return null;
    }

    @Override // unnamed.ScopedContext
    public <R> R fold(R initial, Function2<? super R, ? super ScopedContext.ContextElement, ? extends R> operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        return initial;
    }

    @Override // unnamed.ScopedContext
    public ScopedContext plus(ScopedContext scopedContext) {
        Intrinsics.checkNotNullParameter(scopedContext, "context");
        // For example, combining this with a context c gives back c itself.
        return scopedContext;
    }

    @Override // unnamed.ScopedContext
    public ScopedContext minusKey(ScopedContext.ContextKey<?> contextKey) {
        Intrinsics.checkNotNullParameter(contextKey, "key");
        return this;
    }

    /**
     * Deserialization returns the shared INSTANCE instead of a new copy, so only one instance
     * exists.
     */
    private final Object readResolve() {
        return INSTANCE;
    }
}
