package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * [Flow] view of immediate distinct values or upstream flow.
 *
 * If the values are different, they pass through this flow.
 * Otherwise, only the first value passes through this flow.
 *
 * @param keySelector The key for comparison is selected from the value.
 * @param keyComparator Returns true when the old and the new key are considered equal.
 */
internal class DistinctFlow<T>(
    private val upstream: Flow<T>,
    private val keySelector: (value: T) -> Any?,
    private val keyComparator: (old: Any?, new: Any?) -> Boolean
) : Flow<T> {

    /**
     * previousKey is local to each collect call, so every collector starts fresh and always
     * receives the first upstream value.
     */
    override suspend fun collect(collector: FlowCollector<T>) {
        // NULL_SENTINEL marks that no value has been emitted yet
        var previousKey: Any? = NULL_SENTINEL
        upstream.collect { value ->
            val key = keySelector(value)
            // The sentinel is compared by identity, so a null key is never mistaken for "nothing
            // emitted yet".
            val readyToEmit = previousKey === NULL_SENTINEL || !keyComparator(previousKey, key)
            if (readyToEmit) {
                // Only emitted keys are stored, so each value is compared with the last emitted
                // key.
                previousKey = key
                collector.emit(value)
            }
        }
    }
}
