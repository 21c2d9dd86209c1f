package unnamed

import kotlinx.coroutines.flow.Flow

/** A flow that hands its collectors on to the wrapped one. */
class FlowWrapper<T>(private val flow: Flow<T>) : Flow<T> by flow
