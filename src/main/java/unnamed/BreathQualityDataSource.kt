package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Each flow emits a single null and completes, whatever user or time range is asked for.
 */
internal class BreathQualityDataSource : BreathQualitySource {
    override suspend fun getScoreAndCost(
        userId: String,
        startTime: Long,
        endTime: Long
    ): Flow<List<BreathQualityScoreInfo>?> = flow {
        return@flow emit(null)
    }

    override suspend fun getOdiList(
        userId: String,
        startTime: Long,
        endTime: Long,
        timeZone: Long
    ): Flow<List<OdiInfo>?> = flow {
        emit(null)
    }
}
