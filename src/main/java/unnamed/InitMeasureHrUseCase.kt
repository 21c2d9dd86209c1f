/*
 * Fetches remote heart-rate records for a time range and database type, deletes synced local
 * records between the first and last of the sorted list, and inserts the new list; nothing is
 * written if the fetch yields null or converts to an empty list.
 */
package unnamed

internal class InitMeasureHrUseCase(
    private val repository: DataBaseSource,
    userId: String,
) {
    private val measureHrUseCase by lazy { FetchRemoteMeasureHrUseCase(repository) }
    /**
     * The insert use case is resolved from the scope tied to userId, while the other two are built
     * lazily from repository.
     */
    private val insertMeasureHrToDbUseCase: InsertMeasureHrToDbUseCase by scopeFor(userId).inject()
    private val deleteSyncedMeasureHrUseCase by lazy { DeleteSyncedMeasureHrUseCase(repository) }

    suspend fun execute(startTime: Long, endTime: Long, dbType: Int) {
        measureHrUseCase.fetchRemoteMeasureHr(startTime, endTime, dbType)?.let {
            val sortList = it.convertHeartRate()
                ?.takeIf { list -> list.isNotEmpty() }
                ?.sortedDescending() ?: return

            // Drop already synced records in the fetched time range before inserting the new ones
            val lastSyncTime = sortList.first().time
            val firstSyncTime = sortList.last().time
            deleteSyncedMeasureHrUseCase.deleteSyncedHeartRate(lastSyncTime, firstSyncTime)
            insertMeasureHrToDbUseCase.insertHeartRateList(sortList)
        }
    }
}
