/*
 * Wraps a collector so each emit goes through emitUndispatched with the given context, a
 * threadContextCount result computed once, and the wrapped emit.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlin.Unit
internal class UndispatchedContextCollector<T>(
    collector: FlowCollector<T>,
    private val context: CoroutineContext
): FlowCollector<T> {
    private val contextHolder = threadContextCount(context)
    private val emitter: suspend (T) -> Unit = collector::emit
    override suspend fun emit(value: T) = emitUndispatched(context, value, contextHolder, emitter)
}
