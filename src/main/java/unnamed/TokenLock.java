/*
 * A single-holder lock state. matches claims the slot by setting _state to ClosedState when it is
 * empty and returns false when it is already held. clearState empties the slot and returns
 * EmptyNodes.INSTANCE.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class TokenLock extends Filter {
    public static final AtomicReferenceFieldUpdater _state$FU = AtomicReferenceFieldUpdater.newUpdater(TokenLock.class, Object.class, "_state");

    public volatile Object _state = null;

    @Override
    public boolean matches(Object o) {
        LockOp op = (LockOp) o;
        // Any non-null state counts as held; the op argument is never consulted.
        if (_state != null) return false;
        _state = ClosedState.INSTANCE;
        return true;
    }

    public Continuation[] clearState(Object o) {
        LockOp op = (LockOp) o;
        _state = null;
        return EmptyNodes.INSTANCE;
    }
}
