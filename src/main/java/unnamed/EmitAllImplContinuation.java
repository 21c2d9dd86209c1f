/*
 * Holds the state of a suspended emitAllImpl call. The fields keep locals across suspension
 * points, and label records where execution resumes.
 */
package unnamed;

@CoroutineDebugInfo(c = "kotlinx.coroutines.flow.FlowKt__ChannelsKt", f = "Channels.kt", l = {50, 61}, m = "emitAllImpl$FlowKt__ChannelsKt")
public final class EmitAllImplContinuation extends BaseContinuation {
    public Object collector;
    public Object channel;
    public boolean isEmitted;
    public Object result;
    public int label;
    public Object emitter;
    public Object iterator;

    public EmitAllImplContinuation(ContinuationHandle continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Setting the sign bit of label marks this as a resume. emitAllFrom is then re-entered
        // with this object as its continuation.
        this.label |= Integer.MIN_VALUE;
        return AppUtils.emitAllFrom(null, null, false, this);
    }
}
