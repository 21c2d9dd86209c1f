/*
 * Collector that passes each emitted value through its parent flow's transform before handing it
 * downstream.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class TransformingCollector<T>(

    private val collector: FlowCollector< T>,

    private val parent: TransformingFlow<T>

) : FlowCollector<T> {

    override suspend fun emit(value: T) {

        val transformedValue = parent.transform(value)

        collector.emit(transformedValue)

    }

}
