package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * 先执行挂起的变换函数，再发射其结果
 */
suspend inline fun <T, R> FlowCollector<R>.mapLatestEmit(value: T, transform: suspend (T) -> R) {
    // First process the value
    val res = transform(value)
    // Emission waits for transform to finish; if transform throws, nothing is emitted.
    emit(res)
}
