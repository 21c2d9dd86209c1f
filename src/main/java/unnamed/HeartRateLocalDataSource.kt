package unnamed

import kotlinx.coroutines.flow.Flow

/** One user's whole-day and resting heart rate as the host keeps them, read through its HeartRateDelegate. */
class HeartRateLocalDataSource(private val delegate: HeartRateDelegate, private val userId: String) : HeartRateDataSource {
    override fun observeDateSynced(date: String): Flow<Boolean> = delegate.observeWholeDayHrDataChanged(date, userId)

    override suspend fun getHeartRate(startTime: Long, endTime: Long): Map<String, ByteArray>? =
        delegate.getWholeDayHeartRateData(startTime, endTime, userId)

    override suspend fun getRestHeartRate(date: String): Int? = delegate.queryRestHeartRateByDay(date, userId)
}
