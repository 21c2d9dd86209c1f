/*
 * Fetches a property for each listener registered in UserPropertySync, on the IO dispatcher, and
 * wraps the listener-to-result pairs in a BatchFetchResult.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal class FetchRegisteredPropsUseCase(
    private val fetchPropertyUseCase: FetchPropertyUseCase,
) {

    suspend fun execute(): BatchFetchResult {
        // If a listener appears twice, toMap keeps the later result.
        val resultMap = UserPropertySync.syncListeners.map {
            coroutineScope {
                async(context = Dispatchers.IO) {
                    it to fetchPropertyUseCase.execute(it)
                }
            }
        }.awaitAll().toMap()
        return BatchFetchResult(resultMap)
    }
}
