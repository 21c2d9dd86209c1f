/*
 * Resumes the wrapped continuation with a result first passed through AppUtils.wrapFailureResult,
 * updating the thread context of the continuation's own context for that call.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;
public final class ContextualContinuation<T> extends ContinuationWrapper<T> {
    public ContextualContinuation(CoroutineContext scopedContext, Continuation<? super T> continuation) {
        super(scopedContext, continuation);
    }

    @Override
    public void resumeInContext(Object obj) {
        Object wrapFailureResult = AppUtils.wrapFailureResult(obj, this.continuation);
        CoroutineContext context = this.continuation.getContext();
        Object updateThreadContext = ThreadContextKt.updateThreadContext(context, null);
        try {
            this.continuation.resumeWith(wrapFailureResult);
        } finally {
            // Runs even when resumeWith throws, so the updated thread context is always restored
            // afterwards.
            ThreadContextKt.restoreThreadContext(context, updateThreadContext);
        }
    }
}
