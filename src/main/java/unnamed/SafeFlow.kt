package unnamed

import kotlin.Unit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/** A cold flow that runs [block] for each collector (the `flow { }` builder). */
@Suppress("FunctionName")
fun <T> SafeFlow(block: suspend FlowCollector<T>.() -> Unit): Flow<T> = flow(block)
