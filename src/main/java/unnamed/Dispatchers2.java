package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;

/**
 * Empty context. It holds no elements, so get always returns null and fold returns initial
 * unchanged. Adding a context yields that context, and removing a key yields this.
 */
public final class Dispatchers2 implements CoroutineContext, Serializable {
    public static final Dispatchers2 INSTANCE = new Dispatchers2();
    private static final long serialVersionUID = 0;

    public int hashCode() {
        return 0;
    }

    public String toString() {
        return "EmptyCoroutineContext";
    }

    @Override // kotlin.coroutines.CoroutineContext
    public <E extends CoroutineContext.ContextElement> E get(CoroutineContext.ContextKey<E> contextKey) {
        Intrinsics.checkNotNullParameter(contextKey, "key");
        return null;
    }

    @Override // kotlin.coroutines.CoroutineContext
    public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.ContextElement, ? extends R> operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        return initial;
    }

    @Override // kotlin.coroutines.CoroutineContext
    public CoroutineContext plus(CoroutineContext scopedContext) {
        Intrinsics.checkNotNullParameter(scopedContext, "context");
        return scopedContext;
    }

    @Override // kotlin.coroutines.CoroutineContext
    public CoroutineContext minusKey(CoroutineContext.ContextKey<?> contextKey) {
        Intrinsics.checkNotNullParameter(contextKey, "key");
        return this;
    }

    /**
     * Deserialization returns the shared INSTANCE, so identity comparison and the fixed hashCode
     * of 0 stay consistent.
     */
    private final Object readResolve() {
        return INSTANCE;
    }
}
