/*
 * Applies a transform to each upstream value and cancels the transform still running for the
 * previous value, so only the latest one keeps going. create rebuilds the flow with new context,
 * capacity and overflow settings but keeps the same transform and upstream.
 */
package unnamed

import kotlin.Unit
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class TransformLatestFlow<T, R>(
    private val transform: suspend FlowCollector<R>.(value: T) -> Unit,
    flow: Flow<T>,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = Channel.BUFFERED,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : es2<T, R>(flow, context, capacity, onBufferOverflow) {

    override fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): bs2<R> = TransformLatestFlow<T, R>(transform, flow, context, capacity, onBufferOverflow)

    /**
     * coroutineScope returns only after the last launched transform finishes or fails.
     */
    override suspend fun flowCollect(collector: FlowCollector<R>) = coroutineScope<Unit> {
        var previousFlow: Job? = null
        flow.collect {
            // Cancel the transform still running for the previous value and wait for it
            previousFlow?.cancel(hs2())
            previousFlow?.join()
            // UNDISPATCHED runs the transform at once in the collecting coroutine until its first
            // suspension, before the next upstream value is taken.
            previousFlow = launch(start = CoroutineStart.UNDISPATCHED) {
                collector.transform(it)
            }
        }
    }
}
