/*
 * Runs a suspending producer on the IO dispatcher and hands its value to a callback on Main.
 */
package unnamed

import kotlin.Unit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SimpleResultFuture<T>(private val result: suspend () -> T) : ResultFuture<T> {
    override fun getAsync(onResult: (T) -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            // A fresh call to result happens per getAsync call.
            val awaitResult = withContext(Dispatchers.IO) { result() }
            onResult(awaitResult)
        }
    }
}
