/*
 * Cold flow that wraps an upstream flow; each collect re-runs upstream and applies the suspending
 * transform to every value in order.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TransformingFlow<T>(
    private val upstream: Flow<T>,
    val transform: suspend (T) -> T
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {

        val downstreamCollector = TransformingCollector(collector, this)
        upstream.collect(downstreamCollector)
    }
}
