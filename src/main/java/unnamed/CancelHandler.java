/*
 * Completion handler for a TokenLock: invoking it with any cause, whether null or an exception,
 * unlocks the lock under the captured token, so the lock is freed whether the awaited work
 * succeeded or failed.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
public final class CancelHandler extends Lambda implements Function1 {
    public final CancellableHandle $this_disposeOnCompletion;
    public final TokenLock this$0;
    public final Object token;

    public CancelHandler(CancellableHandle cancellableHandle, TokenLock.LockWaiter lockWaiter, TokenLock tokenLock, Object obj) {
        super(1);
        this.$this_disposeOnCompletion = cancellableHandle;
        this.this$0 = tokenLock;
        this.token = obj;
    }

    @Override
    public Object invoke(Object obj) {
        // The cast fails with ClassCastException if the argument is neither null nor a Throwable.
        Throwable cause = (Throwable) obj;
        this.this$0.unlock(this.token);
        return Unit.INSTANCE;
    }
}
