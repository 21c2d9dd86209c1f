package unnamed

import kotlin.Unit
/** A result that is worked out later and handed to [getAsync]'s callback. */
interface ResultFuture<T> {
    fun getAsync(onResult: (T) -> Unit)
}
