/*
 * Produces heart-rate DayData points for a time range by loading the whole-day heart-rate cache
 * and the locally measured readings at the same time. When whole-day data exists, each day's byte
 * array becomes one point per minute counted from that day's local midnight. Only points that pass
 * HeartRateParsers.heartRateRangeFilter and fall inside the range are kept, and a measured value
 * at the same timestamp replaces the cached one. Without whole-day data the measured readings are
 * returned as they are.
 */
package unnamed

import org.koin.core.component.KoinComponent
import com.normezo.bigdata.statistics.core.api.BigDataType
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class HeartRateBigDataUseCase(
    iBigDataExportedApi: BigDataExportedApi,
    private val measureHRDataUseCase: GetLocalMeasureHRDataUseCase,
    private val wholeDayHRDataUseCase: WholeDayHeartRateUseCase
) : BigDataStatisticsUseCase(iBigDataExportedApi), KoinComponent {

    override suspend fun queryDayData(
        startTime: Long,
        endTime: Long
    ): List<DayData> {
        logDebug("HeartRateBigDataUseCase") { "need merge time from-->:$startTime，to-->$endTime" }

        // Both loads start with async inside coroutineScope so they run concurrently; if either
        // throws, the scope cancels the other and rethrows.
        val result = coroutineScope {
            //全天时间心率的缓存
            val wholeDayData =
                async { wholeDayHRDataUseCase.getWholeDayHeartRate(startTime, endTime) }
            //运营中主动测量心率的缓存
            val measureData = async {
                measureHRDataUseCase.getLocalMeasureHRData(
                    TimeUtils.toMillis(startTime),
                    TimeUtils.toMillis(endTime)
                )
            }
            val whole = wholeDayData.await()
            val measure = measureData.await()
            val map = hashMapOf<Long, Int>()
            val returnList = arrayListOf<DayData>()
            if (whole != null) {
                // Measured readings are indexed by time so a minute point can look one up by exact
                // millisecond; a null hr is stored as 0, and a later reading with the same time
                // overwrites an earlier one.
                measure?.forEach {
                    map[it.time] = it.hr ?: 0
                }
                val list = arrayListOf<DayData>()
                for (wholeMap in whole) {
                    val oneDayHeartRate = wholeMap.value
                    logDebug("HeartRateBigDataUseCase") { (wholeMap.key to wholeMap.value).toString() }

                    val df = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    // The yyyy-MM-dd key is read in the default time zone; a null result falls
                    // back to 0L.
                    val oneTime = df.parse(wholeMap.key)?.time ?: 0L
                    val oneCal = Calendar.getInstance()
                    oneCal.timeInMillis = oneTime
                    // Truncates to local midnight, the origin for the minute index below.
                    oneCal.set(Calendar.SECOND,0)
                    oneCal.set(Calendar.MINUTE,0 )
                    oneCal.set(Calendar.HOUR_OF_DAY, 0)
                    oneCal.set(Calendar.MILLISECOND,0)
                    val heartRateTime = oneCal.timeInMillis
                    // one byte per minute of the day
                    oneDayHeartRate.forEachIndexed { index, b ->
                        var heartRateData = b.toInt().and(0xFF)
                        val oneCalTime = Calendar.getInstance()
                        oneCalTime.timeInMillis = heartRateTime
                        oneCalTime.set(Calendar.HOUR_OF_DAY,0)
                        oneCalTime.set(Calendar.MINUTE,0)
                        // The index becomes an offset from midnight, so index 90 gives 01:30 of
                        // that day; the byte was read unsigned, so -56 becomes 200.
                        oneCalTime.add(Calendar.MINUTE,index)
                        val realTime = oneCalTime.time.time
                        // Both ends are inclusive; minutes outside the requested range are dropped
                        // even when their day is inside it.
                        val isBetweenTime = (realTime >= startTime) && (realTime <= endTime)
                        if (HeartRateParsers.heartRateRangeFilter(heartRateData) && isBetweenTime){
                            // A measured reading replaces the cached byte only when its time
                            // equals this minute's millisecond exactly.
                            heartRateData = map[realTime]?:heartRateData
                            list.add(
                                DayData(
                                    realTime,
                                    TimeZone.getDefault().id,
                                    heartRateData
                                )
                            )
                        }
                    }
                }
                returnList.addAll(list)

                logDebug("HeartRateBigDataUseCase") { "returnList--->:$returnList" }
                return@coroutineScope returnList
            } else {
                //如果获取不到全天同步的心率数据则从测量缓存中获取
                val measureList = arrayListOf<DayData>()
                // Each reading becomes one point with a null hr as 0, with no range filter or time
                // check.
                measure?.forEach {
                    measureList.add(
                        DayData(
                            it.time,
                            TimeZone.getDefault().id,
                            (it.hr ?: 0)
                        )
                    )
                }
                return@coroutineScope measureList
            }
        }
        return result
    }

    override fun getDataType(): BigDataType = BigDataType.HR
}
