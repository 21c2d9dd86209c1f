/*
 * A coroutine that finishes by resuming a wrapped continuation, with the state passed through
 * AppUtils.wrapFailureResult. h0 resumes the continuation directly. w resumes it through
 * AppUtils.interceptContinuation and ResumeUtil.resumeCancellable. The wrapped continuation also
 * serves as the caller stack frame.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;
public class ContinuationWrapper<T> extends AbstractCoroutine<T> implements CoroutineStackFrame {

    public final Continuation<T> continuation;

    @Override
    public final boolean R() {
        return true;
    }

    @Override
    public final StackTraceElement getStackTraceElement() {
        return null;
    }

    public ContinuationWrapper(CoroutineContext scopedContext, Continuation<? super T> continuation) {
        super(scopedContext, true);
        this.continuation = (Continuation<T>) continuation;
    }

    @Override
    public void h0(Object obj) {
        Continuation<T> continuation = this.continuation;
        continuation.resumeWith(AppUtils.wrapFailureResult(obj, continuation));
    }

    @Override
    public void w(Object obj) {
        ResumeUtil.resumeCancellable(AppUtils.interceptContinuation(this.continuation), AppUtils.wrapFailureResult(obj, this.continuation), null, 2);
    }

    @Override
    public final CoroutineStackFrame getCallerFrame() {
        Continuation<T> continuation = this.continuation;
        // Only a continuation that is itself a CoroutineStackFrame is returned; any other gives
        // null, which ends the frame chain.
        if (!(continuation instanceof CoroutineStackFrame)) {
            continuation = null;
        }
        return (CoroutineStackFrame) continuation;
    }
}
