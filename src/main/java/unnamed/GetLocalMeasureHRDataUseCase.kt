/*
 * Queries heart-rate entries for a millisecond time range and returns null when the repository
 * call throws, so callers must handle null as a failed read.
 */
package unnamed

import com.normezo.heartrate.repository.entity.HeartRateEntity

class GetLocalMeasureHRDataUseCase(
    private val repository: DataBaseSource
) {

    suspend fun getLocalMeasureHRData(startTimeMills: Long, endTimeMills: Long):
            List<HeartRateEntity>? {
        return runCatching {
            repository.queryHeartRateListByDayRange(startTimeMills, endTimeMills)
        }.fold(
            onSuccess = { it },
            onFailure = { null }
        )
    }
}
