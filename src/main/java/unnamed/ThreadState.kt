package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * The thread-context values saved when a coroutine with several thread-context elements is
 * resumed, restored later in the same order.
 */
internal class ThreadState(@JvmField val context: CoroutineContext, n: Int) {
    @JvmField
    val oldValues = arrayOfNulls<Any>(n)

    @JvmField
    var index = 0
}
