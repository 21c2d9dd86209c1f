/*
 * Turns an upstream flow into a channel-backed flow whose elements come from the abstract
 * collectSource hook. When a producer drives it, produceTo wraps the producer scope in a
 * SendingCollector and feeds collectSource. collect tries to skip the intermediate channel when
 * capacity is -3. It calls collectSource directly when merging this flow's context changes
 * nothing, and switches context without dispatching when only the interceptor matches. Otherwise
 * it falls back to the superclass channel path.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
public abstract class ChannelFlowTransform<S, T> extends ChannelFlow<T> {

    public final Flow<S> upstream;

    public ChannelFlowTransform(
            Flow<? extends S> flow,
            CoroutineContext context,
            int capacity,
            BufferOverflow onBufferOverflow
    ) {
        super(context, capacity, onBufferOverflow);
        // Unchecked cast that only drops the wildcard; upstream is only read from, never written
        // to.
        this.upstream = (Flow<S>) flow;
    }

    @Override
    public Object produceTo(ProducerScope<? super T> producerScope, Continuation<? super Unit> continuation) {
        Object result = collectSource(new SendingCollector<>(producerScope), continuation);
        // The suspension marker must pass through unchanged so the caller can resume later; any
        // completed value collapses to Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    public abstract Object collectSource(FlowCollector<? super T> downstream, Continuation<? super Unit> continuation);

    @Override
    public Object collect(FlowCollector<? super T> collector, Continuation<? super Unit> continuation) {
        // Fast path: when the channel is optional, collect without an intermediate channel
        Object result;
        if (capacity == -3) {
            CoroutineContext newContext = continuation.getContext();
            // Keys in this flow's context override the caller's in the merged result.
            CoroutineContext context = newContext.plus(this.context);
            // Equal contexts mean the flow adds nothing new, so the source is collected in the
            // caller's own coroutine.
            if (Intrinsics.areEqual(context, newContext)) {
                result = collectSource(collector, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            } else {
                ContinuationInterceptor.Key key = ContinuationInterceptor.Key.INSTANCE;
                // Same interceptor on both sides means the context can change without handing work
                // to another dispatcher.
                if (Intrinsics.areEqual((ContinuationInterceptor) context.get(key), (ContinuationInterceptor) newContext.get(key))) {
                    // Same dispatcher: switch context without dispatching
                    CoroutineContext newContext2 = continuation.getContext();
                    // Sending and producer collectors pass through as they are; any other
                    // collector is wrapped in UndispatchedCollector together with the caller's
                    // original context.
                    FlowCollector flowCollector = !(collector instanceof SendingCollector) && !(collector instanceof ProducerCollector)
                            ? new UndispatchedCollector<>(collector, newContext2)
                            : collector;
                    result = AppUtils.withContext(context, flowCollector, ThreadContextKt.threadContextElements(context), new ChannelFlowCollectLambda(this, null), continuation);
                    if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                        result = Unit.INSTANCE;
                    }
                    return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
                }
            }
        }
        // Slow-path: create the intermediate channel and use super implementation
        result = super.collect(collector, continuation);
        // Reached when capacity is not -3 or the interceptors differ; the superclass result is
        // normalized the same way.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public String toString() {
        return upstream + " -> " + super.toString();
    }
}
