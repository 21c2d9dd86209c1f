/*
 * Turns raw samples for a time range into overall max, min, rounded mean and count, plus one
 * max/min entry per formatted date. fetchStatistics always delegates to getLocalStatistics, which
 * pulls samples from the subclass's queryDayData. Each sample is bucketed by the date string its
 * own time zone yields under timeFormat. Entries are sorted by that string, so the order is
 * chronological only if the format sorts that way.
 */
package unnamed

import com.normezo.bigdata.statistics.common.CommonDateData
import com.normezo.bigdata.statistics.common.CommonStatistics
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToInt

abstract class BigDataStatisticsUseCase(iBigDataExportedApi: BigDataExportedApi) : StatisticsMerger<CommonDateData, CommonStatistics>(iBigDataExportedApi) {

    override fun getDataClass(): Class<CommonStatistics> = CommonStatistics::class.java

    override suspend fun fetchStatistics(startTime: Long, endTime: Long, timeFormat: String): CommonStatistics? {
        return getLocalStatistics(startTime, endTime, timeFormat)
    }

    abstract suspend fun queryDayData(startTime: Long, endTime: Long): List<DayData>

    private suspend fun getLocalStatistics(startTime: Long, endTime: Long, timeFormat: String): CommonStatistics? {
        val todayData = queryDayData(startTime, endTime)
        // Returning null when there are no samples also keeps maxOf and minOf below from throwing
        // on an empty list.
        if (todayData.isEmpty()) return null

        val dataMap = mutableMapOf<String, CommonDateData>()
        todayData.forEach { newDayData ->
            val dayTimeZone = TimeZone.getTimeZone(newDayData.timezoneId)
            // The formatter and calendar are rebuilt for each sample because every sample carries
            // its own zone. For example, 23:30 UTC formats as the next day in a UTC+8 zone.
            val sdf = SimpleDateFormat(timeFormat, Locale.getDefault())
            sdf.timeZone = dayTimeZone
            val calendar = Calendar.getInstance()
            calendar.timeZone = dayTimeZone
            calendar.timeInMillis = newDayData.timestamp
            val date = sdf.format(calendar.time)
            val localDateData = dataMap[date]
            if (localDateData == null) {
                // The first sample of a date seeds both max and min with its value, and later
                // samples of that date only widen them.
                val dateData = CommonDateData(newDayData.value, newDayData.value)
                dateData.date = date
                dataMap[date] = dateData
            } else {
                if (localDateData.max < newDayData.value) {
                    localDateData.max = newDayData.value
                }
                if (localDateData.min > newDayData.value) {
                    localDateData.min = newDayData.value
                }
            }
        }
        // The overall figures span every sample regardless of date. The mean is rounded half up,
        // so the values 1 and 2 give 2.
        val statisticsData = CommonStatistics(
            todayData.maxOf { it.value },
            todayData.minOf { it.value },
            todayData.map { it.value.toDouble() }.average().roundToInt(),
            todayData.size
        )
        statisticsData.dataArray = dataMap.values.sortedWith(Comparator { o1, o2 ->
            return@Comparator compareValues(o1.date, o2.date)
        })
        return statisticsData
    }

    data class DayData(
        val timestamp: Long,
        val timezoneId: String,
        val value: Int
    )
}
