package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The context the temperature view models start their jobs with, before the IO dispatcher is added.
 * It adds nothing unless something sets `main`.
 */
object CoroutineContextProvider {
    @JvmStatic
    var main: CoroutineContext = EmptyCoroutineContext

    fun baseContext(): CoroutineContext = main

    fun getContext(): CoroutineContext = main
}
