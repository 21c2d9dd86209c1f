/*
 * Emits whatever the start action emits, then everything from the upstream flow, into the same
 * collector.
 */
package unnamed

import kotlin.Unit
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector

class OnStartFlow<T>(
    private val upstream: Flow<T>,
    private val onStartAction: suspend FlowCollector<T>.() -> Unit
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // The start action goes through a safe collector; the upstream is collected directly
        val safeCollector = SafeCollector(collector, currentCoroutineContext())
        try {
            onStartAction(safeCollector)
        } finally {
            // Runs even when the start action throws; the exception still propagates, so upstream
            // is then never collected.
            safeCollector.releaseIntercepted()
        }
        upstream.collect(collector)
    }
}
