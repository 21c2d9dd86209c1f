/*
 * A flow stage whose own collection just forwards the collector to the upstream flow, while the
 * inherited ChannelFlowTransform holds the context, capacity and overflow policy. fuse rebuilds
 * the stage with new buffering settings, and collectSource lets the upstream collect directly.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
public final class BufferedFlow<T> extends ChannelFlowTransform<T, T> {
    // Each set bit of defaultsMask replaces one argument with its default value
    public BufferedFlow(Flow flow, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow, int defaultsMask) {
        // Mask bit 2 picks EmptyScopedContext, bit 4 capacity -3 and bit 8 SUSPEND. For example,
        // mask 12 keeps the given context but uses capacity -3 and SUSPEND.
        super(flow, (defaultsMask & 2) != 0 ? EmptyScopedContext.INSTANCE : context, (defaultsMask & 4) != 0 ? -3 : capacity, (defaultsMask & 8) != 0 ? BufferOverflow.SUSPEND : onBufferOverflow);
    }

    @Override
    public ChannelFlow<T> fuse(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        // Fusion keeps the same upstream flow and swaps only the buffering settings.
        return new BufferedFlow<>(this.flow, context, capacity, onBufferOverflow);
    }

    @Override
    public Object collectSource(FlowCollector<? super T> collector, Continuation<? super Unit> continuation) {
        Object collect = this.flow.collect(collector, continuation);
        // The suspension marker is passed through so the caller resumes later. Any other result
        // means collection finished without suspending and is reported as Unit.
        if (collect == CoroutineState.COROUTINE_SUSPENDED) {
            return collect;
        }
        return Unit.INSTANCE;
    }

    public BufferedFlow(Flow<? extends T> flow, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        super(flow, context, capacity, onBufferOverflow);
    }
}
