/*
 * A coroutine continuation that keeps its own context and caches the continuation produced by the
 * context's interceptor. intercepted() asks the interceptor once and stores the result, falling
 * back to this object when there is no interceptor or it returns null. releaseIntercepted() hands
 * a wrapper back to the interceptor and then stores the completed sentinel. The context comes from
 * the constructor or, with the one-argument form, from the completion continuation.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
public abstract class SuspendContinuation extends BaseContinuationImpl {
    private transient Continuation<Object> intercepted;
    private final CoroutineContext _context;

    public SuspendContinuation(Continuation<Object> continuation, CoroutineContext coroutineContext) {
        super(continuation);
        this._context = coroutineContext;
    }

    @Override
    public CoroutineContext getContext() {
        CoroutineContext coroutineContext = this._context;
        // Throws when the context is null, which happens when built from a null completion without
        // an explicit context.
        Intrinsics.checkNotNull(coroutineContext);
        return coroutineContext;
    }

    public final Continuation<Object> intercepted() {
        Continuation continuation = this.intercepted;
        if (continuation == null) {
            CoroutineContext context = getContext();
            int i = ContinuationInterceptor.Z;
            ContinuationInterceptor interceptor = (ContinuationInterceptor) context.get(ContinuationInterceptor.Key.a);
            if (interceptor == null || (continuation = interceptor.interceptContinuation(this)) == null) {
                continuation = this;
            }
            this.intercepted = continuation;
        }
        return continuation;
    }

    @Override
    public void releaseIntercepted() {
        Continuation<?> continuation = this.intercepted;
        // Nothing is released when intercepted() was never called or when no interceptor wrapped
        // this continuation.
        if (continuation != null && continuation != this) {
            CoroutineContext context = getContext();
            int i = ContinuationInterceptor.Z;
            CoroutineContext.Element element = context.get(ContinuationInterceptor.Key.a);
            // An interceptor must still be in the context, since one produced the cached wrapper.
            Intrinsics.checkNotNull(element);
            ((ContinuationInterceptor) element).releaseInterceptedContinuation(continuation);
        }
        // The sentinel is stored even when nothing was released, so a later intercepted() returns
        // it instead of asking the interceptor again.
        this.intercepted = CompletedContinuation.INSTANCE;
    }

    public SuspendContinuation(Continuation<Object> continuation) {
        this(continuation, continuation != null ? continuation.getContext() : null);
    }
}
