package unnamed

import android.content.Context
import kotlinx.coroutines.flow.Flow

/**
 * A child's breath quality (oxygen desaturation, OD, events and the night's ODI score) as the
 * breath-quality pages and the day's sleep quotient read it.
 */
interface OdiRepository {
    /** The OD events of the night of [time], merged when less than [mergeGap] ms apart, as chart data. */
    suspend fun getOdData(context: Context, userId: String, time: Long, mergeGap: Long): Flow<OdChartData>

    /** The score card of the night of [time]. */
    suspend fun getScoreData(context: Context, userId: String, time: Long): Flow<BreathQualityDayScoreVo>

    /** The week or month chart of the nights' risk levels from [startTime] to [endTime]. */
    suspend fun queryWmScoreAndCost(
        context: Context,
        userId: String,
        timeMode: CalendarMode,
        startTime: Long,
        endTime: Long
    ): Flow<BreathQualityWmScoreVo>

    /** The year's count of nights per risk level. */
    suspend fun queryScoreStatistic(context: Context, userId: String, startTime: Long, endTime: Long): Flow<BreathQualityYearScore>

    /** The night's ODI score and its display code, for the day's sleep quotient. */
    suspend fun fetchQuotient(userId: String, time: Long): Flow<Pair<Int, Int>>
}
