/*
 * Fetches remote measured heart-rate data for a time range and code, turning any exception into a
 * printed stack trace and a null result.
 */
package unnamed

import com.normezo.heartrate.repository.entity.RemoteHeartRateData

class FetchRemoteMeasureHrUseCase(private val repository: DataBaseSource) {
    suspend fun fetchRemoteMeasureHr(beginTime: Long, endTime: Long, code: Int): RemoteHeartRateData? =
        runCatching { repository.fetchRange(beginTime, endTime, code) }
            .getOrElse {
                it.printStackTrace()
                null
            }
}
