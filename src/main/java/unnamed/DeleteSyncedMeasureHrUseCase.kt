package unnamed

/** Drops the synced measurements of a time range (seconds) before a fresh fetch of it is stored. */
class DeleteSyncedMeasureHrUseCase(private val repository: DataBaseSource) {
    suspend fun deleteSyncedHeartRate(from: Long, to: Long) = repository.deleteSyncedHeartRate(from, to)
}
