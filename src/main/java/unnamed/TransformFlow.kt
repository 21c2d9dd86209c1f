/*
 * Pairs each value of second with the next value of first, in order, and emits
 * transform(secondValue, firstValue). A producer pumps first through a channel, and collecting
 * second receives one item per value. When first runs out, the closed channel cancels the
 * collection of second. That exception is swallowed only when it carries this collector, so the
 * flow ends quietly.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class TransformFlow(
    private val first: Flow<Any?>,
    private val second: Flow<Any?>,
    private val transform: suspend (Any?, Any?) -> Any?
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        coroutineScope {
            collectScope(collector)
        }
    }

    private suspend fun CoroutineScope.collectScope(collector: FlowCollector<Any?>) {
        // With capacity 0, each send waits for a receive, so first advances only as fast as second
        // consumes it.
        val sharedChannel = produce<Any?>(capacity = 0) {
            first.collect { value ->
                // null values travel through the channel as a sentinel
                val item = if (value != null) value else SentinelValues.NULL_SENTINEL
                send(item)
            }
        }
        // legacyJob scopes only the collection of second, so the close callback can stop it
        // without cancelling the whole scope.
        val legacyJob = Job()
        (sharedChannel as SendChannel<*>).invokeOnClose {
            if (legacyJob.isActive) {
                legacyJob.cancel(ChannelClosedException(collector))
            }
        }
        try {
            val scopeContext = coroutineContext
            withContext(scopeContext + legacyJob) {
                second.collect { value ->
                    // receive and emit in the scope's own context, outside legacyJob
                    withContext(scopeContext) {
                        val receivedValue = sharedChannel.receiveOrNull()
                        if (receivedValue == null) {
                            throw ChannelClosedException(collector)
                        }
                        val mappedValue = if (receivedValue === SentinelValues.NULL_SENTINEL) {
                            null
                        } else {
                            receivedValue
                        }
                        collector.emit(transform(value, mappedValue))
                    }
                }
            }
        } catch (throwable: ChannelClosedException) {
            // An exception tagged with another collector belongs to a different collection and is
            // rethrown.
            if (throwable.collector !== collector) {
                throw throwable
            }
        } finally {
            // This stops the producer when second finishes early or fails.
            sharedChannel.cancel()
        }
    }
}
