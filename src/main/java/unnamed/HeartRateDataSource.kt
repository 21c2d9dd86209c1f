package unnamed

import kotlinx.coroutines.flow.Flow

/** The band's heart-rate data kept on the phone: whole-day rates, sync state and resting rate by day. */
interface HeartRateDataSource {
    /** Emits whenever the whole-day data of the day ("yyyy-MM-dd") may have changed. */
    fun observeDateSynced(date: String): Flow<Boolean>

    /** Whole-day rates between the two times, one per-minute byte array per day key. */
    suspend fun getHeartRate(startTime: Long, endTime: Long): Map<String, ByteArray>?

    /** The resting heart rate of the day ("yyyy-MM-dd"), or null. */
    suspend fun getRestHeartRate(date: String): Int?
}
