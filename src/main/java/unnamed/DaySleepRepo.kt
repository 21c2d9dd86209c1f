package unnamed

import kotlin.Pair
import androidx.lifecycle.asFlow
import com.xiaomi.hm.health.dataprocess.SportDay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import java.util.Calendar

class DaySleepRepo(
    private val sleepDataSource: SleepDataSource,
    private val odiRepo: OdiRepository
) : DaySleepDataRepository {
    /** The statistics' quotient processor (its Java companion, read as a value). */
    private val quotientProcessor: QuotientProcessor.Companion = QuotientProcessor.Companion

    override fun getSleepInfoLiveData(userId: String, date: String) = sleepDataSource.getSleepInfo(userId, date)

    override fun isSyncing() = AppContextHolder.getSyncService().isSyncing()

    /**
     * The syncing state is combined only to re-emit the current sleep info whenever sync progress
     * changes; its own value is ignored. Nothing is emitted until both flows have produced a
     * value.
     */
    override suspend fun fetchSleepData(userId: String, date: String): Flow<Pair<Int, List<SleepQuotientParam>>> = AppContextHolder.getSyncService().getSyncingState()
        .asFlow()
        .combine(sleepDataSource.getSleepInfo(userId, date).asFlow()) { _, sleepInfo -> sleepInfo }
        .combine(
            Calendar.getInstance().run {
                // Start of the requested day
                timeInMillis = SportDay.fromString(date).timestamp
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.MILLISECOND, 0)
                // The quotient is requested for midnight of the requested day. The Calendar block
                // runs once, when the flow is built, not on each emission.
                odiRepo.fetchQuotient(userId, timeInMillis)
            }
        ) { sleepInfo, surpassInfo ->
            if (sleepInfo == null) {
                // With no sleep record for the day, the result is zero with an empty list and the
                // processor is skipped.
                Pair(0, emptyList<SleepQuotientParam>())
            } else {
                quotientProcessor.query(
                    userId,
                    TimeParam(CalendarMode.DAY, SportDay.fromString(date).timestamp),
                    sleepInfo.run {
                        // The three durations are scaled to whole percentages totalling 100, so
                        // ratios are read back in the same order: deep, light, REM.
                        val ratios = PercentUtils.toPercents(arrayListOf(nonRemCount, remCount, dreamTime), 100)
                        SleepQuotientDto(
                            nonRemCount + remCount + dreamTime,
                            sleepScore.toInt(),
                            ratios[0],
                            ratios[1],
                            ratios[2],
                            isRemSupport,
                            awakeNum,
                            // Indexes count minutes from the day's midnight, negative for sleep
                            // that began the evening before.
                            startIdx,
                            stopIdx,
                            Calendar.getInstance().run {
                                // The day bounds come from the record's own sportDay, from
                                // 00:00:00.000 through 23:59:59.999, which makes the end inclusive.
                                timeInMillis = sportDay.timestamp
                                set(Calendar.HOUR_OF_DAY, 0)
                                set(Calendar.SECOND, 0)
                                set(Calendar.MINUTE, 0)
                                set(Calendar.MILLISECOND, 0)
                                timeInMillis
                            },
                            Calendar.getInstance().run {
                                timeInMillis = sportDay.timestamp
                                set(Calendar.HOUR_OF_DAY, 23)
                                set(Calendar.MINUTE, 59)
                                set(Calendar.SECOND, 59)
                                set(Calendar.MILLISECOND, 999)
                                timeInMillis
                            },
                            false,
                            false,
                            surpassInfo,
                            0
                        )
                    }.apply {
                        // The earbud flag is set on the DTO after it is built and before it is
                        // passed to the processor.
                        isEarbud = AppContextHolder.getSleepRemoteRepo().checkIsEarbud(userId, date)
                    }
                )
            }
        }
        .flowOn(Dispatchers.IO)

    /** Nights of other children by score, when the app binds a source of them; none otherwise. */
    override fun getCompareModels() = AppContextHolder.getCompareModelProvider()?.getCompareModels() ?: emptyList()

    /** The day's page is gone: the source lets go of that day. */
    override fun deleteSleepData(date: String) = sleepDataSource.onDateChanged(date)

}
