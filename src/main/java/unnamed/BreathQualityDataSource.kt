package unnamed

import com.normezo.bloodoxygen.core.local.database.BloodOxygenDatabase
import java.util.TimeZone
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Risk levels of a stretch of OD events, by events per hour (below 5, 15, 30, and above). */
const val RISK_LEVEL_NORMAL = 0
const val RISK_LEVEL_LOW = 1
const val RISK_LEVEL_MEDIUM = 2
const val RISK_LEVEL_HIGH = 3

/**
 * The breath-quality records of a user from the user's blood-oxygen database: the nights' scores
 * from the odi table, the OD events from the osa_event table.
 */
internal class BreathQualityDataSource : BreathQualitySource {
    private fun database(userId: String) = BloodOxygenDatabase.create(AppContextHolder.context, userId)

    private fun dateOf(time: Long) = DateFormatter.formatDate(time, TimeZone.getDefault())

    override suspend fun getScoreAndCost(
        userId: String,
        startTime: Long,
        endTime: Long
    ): Flow<List<BreathQualityScoreInfo>?> = database(userId).odiDao()
        .getListFow(userId, dateOf(startTime), dateOf(endTime))
        .map { nights -> nights.map { BreathQualityScoreInfo(it.utcTimestamp, it.score, it.cost.toInt(), it.dispCode) } }

    /** The night's OD events from [startTime] to [endTime], counted in stretches of [mergeGap] ms. */
    override suspend fun getOdiList(
        userId: String,
        startTime: Long,
        endTime: Long,
        mergeGap: Long
    ): Flow<List<OdiInfo>?> = database(userId).osaEventDao()
        .getOsaEventsFlow(userId, dateOf(startTime), dateOf(endTime))
        .map { events ->
            events.groupBy { (it.utcTimestamp - startTime) / mergeGap }.toSortedMap().map { (stretch, inStretch) ->
                val perHour = inStretch.size * 3_600_000f / mergeGap
                val risk = when {
                    perHour < 5 -> RISK_LEVEL_NORMAL
                    perHour < 15 -> RISK_LEVEL_LOW
                    perHour < 30 -> RISK_LEVEL_MEDIUM
                    else -> RISK_LEVEL_HIGH
                }
                val start = startTime + stretch * mergeGap
                OdiInfo(start, minOf(start + mergeGap, endTime), inStretch.size, risk)
            }
        }
}
