/*
 * Implements FlowCollector; onSubscription creates a SafeCollector bound to the current coroutine
 * context and calls its releaseIntercepted in a finally block.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext

class SubscribedFlowCollector<T>() : FlowCollector<T> {
    suspend fun onSubscription() {
        val safeCollector = SafeCollector<T>(null, coroutineContext)
        try {
            throw NullPointerException()
        } finally {
            safeCollector.releaseIntercepted()
        }
    }

    override suspend fun emit(value: T) {
        throw NullPointerException()
    }
}
