/*
 * Holds the saved locals, resume label and last result for the suspended catchImpl flow function.
 * When resumed, it calls FlowKt.catchImpl again, passing itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;
@DebugMetadata(
    c = "kotlinx.coroutines.flow.FlowKt__ErrorsKt",
    f = "Errors.kt",
    l = {230},
    m = "catchImpl"
)
/* compiled from: Errors.kt */
public final class CatchImplContinuation extends SuspendContinuation {
    public Object action;
    public Object collector;
    public Object downstream;
    public Object exception;
    public int label;
    public Object result;

    public CatchImplContinuation(Continuation $completion) {
        super($completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit of label marks this object as a continuation being resumed, so
        // catchImpl reuses its saved state.
        this.label |= Integer.MIN_VALUE;
        return  FlowKt.catchImpl(null, null, this);
    }
}
