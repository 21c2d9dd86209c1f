/*
 * Passes each upstream value to the suspending action and then to the downstream collector. If the
 * action throws, that value is never emitted and collection stops.
 */
package unnamed

import kotlin.Unit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnEachFlow(
    private val upstream: Flow<Any?>,
    private val action: suspend (Any?) -> Unit
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(object : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                action(value)
                collector.emit(value)
            }
        })
    }
}
