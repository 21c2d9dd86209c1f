/*
 * Collects the upstream flow through CoroutineUtils.collectSafely and, only when that returns a
 * non-null Throwable, passes it with the same collector to the handler.
 */
package unnamed

import kotlin.Unit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 添加异常捕获的Flow
 *
 */
class CatchFlow<T> constructor(
    private val upstream: Flow<T>,
    private val handler: suspend (FlowCollector<T>, Throwable) -> Unit
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        CoroutineUtils.collectSafely(upstream, collector)?.let { handler.invoke(collector, it) }
    }
}
