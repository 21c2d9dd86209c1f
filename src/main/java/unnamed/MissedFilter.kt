/*
 * Matches items whose push failed only because the resolved url was blank.
 */
package unnamed

internal object MissedFilter : (BatchPushResultItem) -> Boolean {
    override fun invoke(item: BatchPushResultItem): Boolean {
        val result = item.result
        return result is PushResult.Failure && result.error == PushError.Missing
    }
}
