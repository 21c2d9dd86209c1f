package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards values to [downstream] and records any exception thrown there
 * in [exceptionHolder] before rethrowing it.
 */
internal class ExceptionCatchingCollector(
    val downstream: FlowCollector<Any?>,
    val exceptionHolder: Holder
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        try {
            downstream.emit(value)
        } catch (e: Throwable) {
            // Stored before rethrowing, so the holder keeps the downstream failure even if a
            // caller further up catches it.
            exceptionHolder.exception = e
            throw e
        }
    }
}
