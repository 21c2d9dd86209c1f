/*
 * Turns outdoor activity records from an OutdoorActivityTimeSource into LiveData for charts, day
 * lists and period comparisons. loadData and getCompareData first derive a millisecond range from
 * a time type: 17 is a week and 18 is a month in both, and 19 is a year only in loadData. They
 * then query the repository Flow and map or combine it before calling asLiveData. buildSummary
 * adds an average header item to loadData's per-slot bars. The ViewModel keeps no state of its
 * own, and each call builds a new Flow and LiveData.
 */
package com.normezo.outdooractivitytime.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.normezo.outdooractivitytime.model.OutdoorActivityTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import unnamed.CalorieTimeUtils
import unnamed.ChartItem
import unnamed.CommonCompareData
import unnamed.ConvertChartDataEntity
import unnamed.OutdoorActivityTimeSource

class OutdoorActivityViewModel(private val repository: OutdoorActivityTimeSource) : ViewModel() {

    /**
     * Builds the chart for the period that contains timeMillis. The returned LiveData recomputes
     * the bars and the summary each time the repository Flow emits while it is observed.
     */
    fun loadData(
        userId: String,
        timeMillis: Long,
        timeType: Int
    ): LiveData<ConvertChartDataEntity> {
        val start: Long
        val end: Long
        val (startTime, endTime) = when (timeType) {
            17 -> {
                start = CalorieTimeUtils.INSTANCE.startOfWeek(timeMillis)
                end = CalorieTimeUtils.INSTANCE.endOfWeek(timeMillis)
                start to end
            }

            18 -> {
                start = java.util.Calendar.getInstance().apply {
                    timeInMillis = timeMillis
                    add(java.util.Calendar.YEAR, 0)
                    add(java.util.Calendar.MONTH, 0)
                    set(java.util.Calendar.DAY_OF_MONTH, 1)
                    set(java.util.Calendar.HOUR_OF_DAY, 0)
                    set(java.util.Calendar.MINUTE, 0)
                    set(java.util.Calendar.SECOND, 0)
                    set(java.util.Calendar.MILLISECOND, 0)
                }.timeInMillis

                // The month's end uses getActualMaximum, so the last day follows the month's real
                // length, for example 29 for February in a leap year and 31 for January.
                end = java.util.Calendar.getInstance().apply {
                    timeInMillis = timeMillis
                    add(java.util.Calendar.YEAR, 0)
                    add(java.util.Calendar.MONTH, 0)
                    set(
                        java.util.Calendar.DAY_OF_MONTH,
                        getActualMaximum(java.util.Calendar.DAY_OF_MONTH)
                    )
                    set(java.util.Calendar.HOUR_OF_DAY, 23)
                    set(java.util.Calendar.MINUTE, 59)
                    set(java.util.Calendar.SECOND, 59)
                    set(java.util.Calendar.MILLISECOND, 999)
                }.timeInMillis
                start to end
            }

            19 -> {
                start = java.util.Calendar.getInstance().apply {
                    timeInMillis = timeMillis
                    add(java.util.Calendar.YEAR, 0)
                    add(java.util.Calendar.MONTH, 0)
                    add(java.util.Calendar.DAY_OF_MONTH, 0)
                    set(java.util.Calendar.DAY_OF_YEAR, 1)
                    set(java.util.Calendar.HOUR_OF_DAY, 0)
                    set(java.util.Calendar.MINUTE, 0)
                    set(java.util.Calendar.SECOND, 0)
                    set(java.util.Calendar.MILLISECOND, 0)
                }.timeInMillis
                // clear() drops every field except the saved year, so the calendar starts on
                // January 1 of that year. roll keeps the year fixed, where add would have stepped
                // back into the previous year.
                end = java.util.Calendar.getInstance().apply {
                    timeInMillis = timeMillis
                    val currentYear = get(java.util.Calendar.YEAR)
                    clear()
                    set(java.util.Calendar.YEAR, currentYear)
                    set(java.util.Calendar.HOUR_OF_DAY, 23)
                    set(java.util.Calendar.MINUTE, 59)
                    set(java.util.Calendar.SECOND, 59)
                    set(java.util.Calendar.MILLISECOND, 999)
                    // Wraps from the first day to the last day of the year
                    roll(java.util.Calendar.DAY_OF_YEAR, -1)
                }.timeInMillis
                start to end
            }

            else -> {
                // Any other timeType gives a range that both starts and ends at timeMillis itself.
                start = timeMillis
                end = start
                start to end
            }
        }
        // Week example: records on day 0 with counts 30 and 20, and on day 2 with 40, give bars
        // (0, 50) and (2, 40). days is then 2, so the summary value is 90 / 2 = 45. Each bar takes
        // the timestamp of the first record in its slot.
        return repository.queryActivityTimes(userId, startTime, endTime)
            .map { list ->
                // A record's bar stands at its day of the period (a year's at its month, with the
                // month's days summed); the average is over the days with records, as the week and
                // month cards take it.
                buildSummary(timeMillis, list.groupBy { record ->
                    if (timeType == 19) java.util.Calendar.getInstance().apply { timeInMillis = record.timestamp }.get(java.util.Calendar.MONTH)
                    else CalorieTimeUtils.INSTANCE.daysBetween(java.util.Date(startTime), java.util.Date(record.timestamp))
                }.map { (slot, records) -> ChartItem(slot, records.first().timestamp, records.sumOf { it.totalActivitysCount }) }, list.distinctBy { CalorieTimeUtils.INSTANCE.daysBetween(java.util.Date(startTime), java.util.Date(it.timestamp)) }.size)
            }
            .asLiveData()
    }

    /**
     * Deletes the user's activity times on the IO dispatcher within viewModelScope, so the work is
     * cancelled when the ViewModel is cleared. Any exception is printed and swallowed, and the
     * caller gets no result or completion signal.
     */
    fun fetchData(userId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                repository.deleteActivityTimes(userId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns the raw records from 00:00:00.000 to 23:59:59.999 of the calendar day holding
     * timeMillis, using the device's default time zone.
     */
    fun getDayData(
        userId: String,
        timeMillis: Long
    ): LiveData<List<OutdoorActivityTime>> {
        val start = java.util.Calendar.getInstance().apply {
            timeInMillis = timeMillis
            set(java.util.Calendar.HOUR_OF_DAY, 0)
            set(java.util.Calendar.MINUTE, 0)
            set(java.util.Calendar.SECOND, 0)
            set(java.util.Calendar.MILLISECOND, 0)
        }.timeInMillis
        val end = java.util.Calendar.getInstance().apply {
            timeInMillis = timeMillis
            set(java.util.Calendar.HOUR_OF_DAY, 23)
            set(java.util.Calendar.MINUTE, 59)
            set(java.util.Calendar.SECOND, 59)
            set(java.util.Calendar.MILLISECOND, 999)
        }.timeInMillis
        return repository.queryActivityTimes(userId, start, end).asLiveData()
    }


    /**
     * The summary value is the integer mean of the bar values over days, or the plain total when
     * days is 0. For example, bars 50 and 41 over 2 days give 91 / 2 = 45. An empty list yields a
     * zero item at currentTime; otherwise the item takes the first bar's time.
     */
    private fun buildSummary(
        currentTime: Long,
        list: List<ChartItem>,
        days: Int
    ): ConvertChartDataEntity {
        var summary = ChartItem(0, currentTime, 0)
        if (list.isNotEmpty()) {
            var totalDuration = 0
            list.forEach { totalDuration += it.value }
            val avgDuration = if (days != 0) totalDuration / days else totalDuration
            summary = ChartItem(0, list.first().time, avgDuration)
        }
        return ConvertChartDataEntity(summary, list)
    }

    /**
     * Compares the current week or month, measured from the present clock rather than a chosen
     * date, with the period just before it.
     */
    fun getCompareData(userId: String, timeType: Int): LiveData<CommonCompareData> {
        val currentTime = System.currentTimeMillis()
        val (currentStart, currentEnd) = when (timeType) {
            17 -> {
                val currentStart = CalorieTimeUtils.INSTANCE.startOfWeek(currentTime)
                val currentEnd = CalorieTimeUtils.INSTANCE.endOfWeek(currentStart)
                currentStart to currentEnd
            }

            18 -> {
                val currentStart = CalorieTimeUtils.INSTANCE.startOfMonth(currentTime)
                val currentEnd = CalorieTimeUtils.INSTANCE.endOfMonth(currentStart)
                currentStart to currentEnd
            }

            else -> currentTime to currentTime
        }

        val currentFlow = repository.queryActivityTimes(userId, currentStart, currentEnd)
        // The previous period ends right before the current one starts
        val previousFlow: Flow<List<OutdoorActivityTime>> = when (timeType) {
            17 -> {
                // Example: if the current week starts at some midnight, prevEnd is the last
                // millisecond of the day before, and startOfWeek(prevEnd) finds the start of that
                // earlier week.
                val prevEnd = currentStart - 1
                val prevStart = CalorieTimeUtils.INSTANCE.startOfWeek(prevEnd)
                repository.queryActivityTimes(userId, prevStart, prevEnd)
            }

            18 -> {
                val prevEnd = currentStart - 1
                val prevStart = CalorieTimeUtils.INSTANCE.startOfMonth(prevEnd)
                repository.queryActivityTimes(userId, prevStart, prevEnd)
            }

            else -> {
                // For types other than 17 and 18, the previous side queries a range from 0 to 0,
                // and the current side queries a zero-width range at the present moment.
                repository.queryActivityTimes(userId, 0L, 0L)
            }
        }
        // combine emits whenever either Flow emits, but only after both have emitted once.
        // Averages are taken per record using integer division, so counts 30, 45 and 20 give 95 /
        // 3 = 31. An empty list divides by 1 and so gives 0.
        return currentFlow.combine(previousFlow) { currentValue, lastValue ->
            var currentSum = 0
            currentValue.forEach {
                currentSum = currentSum + it.totalActivitysCount
            }
            val currentDivisor = if (currentValue.isEmpty()) 1 else currentValue.size
            val currentAverage = currentSum / currentDivisor

            var previousSum = 0
            lastValue.forEach {
                previousSum = previousSum + it.totalActivitysCount
            }
            val previousDivisor = if (lastValue.isEmpty()) 1 else lastValue.size
            val previousAverage = previousSum / previousDivisor
            CommonCompareData(currentAverage, previousAverage)
        }.asLiveData()
    }
}
