package unnamed

import kotlinx.coroutines.flow.Flow

/** The breath-quality (blood-oxygen) records of a user in a time range. */
interface BreathQualitySource {
    suspend fun getScoreAndCost(userId: String, startTime: Long, endTime: Long): Flow<List<BreathQualityScoreInfo>?>

    suspend fun getOdiList(userId: String, startTime: Long, endTime: Long, mergeGap: Long): Flow<List<OdiInfo>?>
}
