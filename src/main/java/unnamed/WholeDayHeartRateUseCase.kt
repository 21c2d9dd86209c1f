package unnamed

class WholeDayHeartRateUseCase(private val repository: DataBaseSource) {

    /**
     * Any Throwable from the repository gives null instead of propagating.
     */
    suspend fun getWholeDayHeartRate(startTime: Long, endTime: Long): Map<String, ByteArray>? {
        return try {
            val heartRateData = repository.getHeartRate(startTime, endTime)
            heartRateData
        } catch (throwable: Throwable) {
            return null //ignore
        }
    }
}
