/*
 * Combines two flows into one. Collecting it runs CombineInternal over both sources inside a
 * coroutine scope, and it emits the combiner's result for each pair of values it is handed.
 */
package unnamed

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CombineFlow(
    private val first: Flow<Any?>,
    private val second: Flow<Any?>,
    private val combiner: suspend (Any?, Any?) -> Any?
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val array = arrayOf(first, second)
        // values[0] is always passed as the combiner's first argument and values[1] as its second,
        // in the same order as the array above.
        coroutineScope(
            CombineInternal(
                collector,
                array,
                NullResultFunction
            ) { cr, values -> cr.emit(combiner(values[0], values[1])) }
        )
    }
}
