package unnamed

class WholeDayHeartRateUseCase(private val repository: DataBaseSource) {

    /**
     * Any Throwable from the repository gives null instead of propagating.
     */
    /** Emits when the whole-day data of the day ("yyyy-MM-dd") may have changed. */
    fun getWholeDayHeartRate2(date: String) = repository.observeDateSynced(date)

    suspend fun getWholeDayHeartRate(startTime: Long, endTime: Long): Map<String, ByteArray>? {
        return try {
            val heartRateData = repository.getHeartRate(startTime, endTime)
            heartRateData
        } catch (throwable: Throwable) {
            return null //ignore
        }
    }
}
