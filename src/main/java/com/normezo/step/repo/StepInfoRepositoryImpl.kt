/*
 * Builds step statistics for a day, week, month or year from raw per-day records.
 * getStepsInTimeRange turns a timestamp into range bounds, asks the step provider for those
 * records as LiveData and maps each emission through buildStepRange. buildStepRange walks a
 * Calendar one day at a time, reads each day's JSON summary with getDailyStepInfo and totals the
 * days with mergeStepInfo. For a single day it also splits the hourly JSON with parseHourlyStats.
 * getStepSummaries flattens records into DailyStepEntry values and backs DayOfStepsMapFunction.
 */
package com.normezo.step.repo

import android.text.TextUtils
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject
import unnamed.DailyStepEntry
import unnamed.ServiceLocator
import unnamed.StepInfoRepository
import unnamed.StepOriginData
import unnamed.StepRecord
import unnamed.StepInfo
import unnamed.TimeRangeUtils
import unnamed.logDebugFormatted

class StepInfoRepositoryImpl : StepInfoRepository {
    private val tag = "StepInfoRepositoryImpl"

    /**
     * Returns null when a provider exists but gives no LiveData. If there is no provider, it emits
     * one StepInfo built from an empty list, using the raw timestamp rather than the range start.
     */
    override fun getStepsInTimeRange(
        timestamp: Long,
        dateType: Int,
        userId: String
    ): LiveData<StepInfo>? {
        // 17：周，18：月，19：年，其他：日
        val query = when (dateType) {
            17 -> TimeRangeUtils.getWeekStart(timestamp)
            18 -> TimeRangeUtils.getMonthStart(timestamp)
            19 -> TimeRangeUtils.getYearStart(timestamp)
            else -> TimeRangeUtils.getDayStart(timestamp)
        }
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val startDate = dateFormat.format(query)

        // For the day case the end is the given timestamp itself, so start and end format to the
        // same date.
        val lastDate = when (dateType) {
            17 -> TimeRangeUtils.getWeekEnd(timestamp)
            18 -> TimeRangeUtils.getMonthEnd(timestamp)
            19 -> TimeRangeUtils.getYearEnd(timestamp)
            else -> timestamp
        }

        val endDate = dateFormat.format(lastDate)
        unnamed.logDebugFormatted(tag, "查询数据时间" + startDate + "---" + endDate)
        return if (ServiceLocator.getStepProvider() != null) {
            // Each emitted list must be non-null because of the !! below. The walk starts at the
            // range start, so a month query begins on its first day.
            ServiceLocator.getStepProvider()?.getStepOriginData(userId, startDate, endDate)
                ?.map { list ->
                    buildStepRange(list!!, query, dateType)
                }
        } else {
            liveData {
                emit(buildStepRange(ArrayList(), timestamp, dateType))
            }
        }

    }

    fun getDailyStepInfo(
        stepsMap: Map<String, StepOriginData>,
        timestamp: Long
    ): StepRecord {
        val dailyStepData = StepRecord()
        dailyStepData.timestamp = timestamp
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // The lookup key is the timestamp formatted as yyyy-MM-dd in the default locale. A day
        // with no record comes back as a fresh record holding only the timestamp.
        val stepInfo = stepsMap[dateFormat.format(timestamp)]
        if (stepInfo != null) {
            try {
                // getJSONObject throws if "stp" is missing, which skips all fields below. optInt
                // gives 0 for any single absent key.
                val stp = JSONObject(stepInfo.summary).getJSONObject("stp")
                dailyStepData.steps = stp.optInt("ttl")
                dailyStepData.calories = stp.optInt("cal")
                dailyStepData.distance = stp.optInt("dis")
                dailyStepData.runCount = stp.optInt("rn")
                dailyStepData.walkCount = stp.optInt("wk")
                dailyStepData.runCalories = stp.optInt("runCal")
                dailyStepData.runDistance = stp.optInt("runDist")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return dailyStepData
    }

    fun parseHourlyStats(originData: StepOriginData): List<StepRecord> {
        val stepRecordList = ArrayList<StepRecord>()
        try {
            val date = originData.date
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val time = dateFormat.parse(date)?.time ?: 0L
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = time
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.MILLISECOND] = 0
            val stateTime: Long = calendar.getTimeInMillis()
            var idx = 0
            val jsonArray: JSONArray = JSONArray(originData.hourlyJson)
            var totalStepData: StepRecord = StepRecord()
            totalStepData.timestamp = stateTime
            // Entries are grouped into 24 hourly buckets of equal size. For example, 96 entries
            // give groups of 4 and records at midnight, 01:00 and so on. With fewer than 24
            // entries the size is 0, so no record is added, and entries past the last full group
            // are dropped.
            val arraySize = jsonArray.length() / 24
            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                totalStepData.distance += jsonObject.optInt("dis")
                totalStepData.calories += jsonObject.optInt("cal")
                totalStepData.steps += jsonObject.optInt("step")
                totalStepData.walkCount += jsonObject.optInt("count")
                idx++
                if (idx == arraySize) {
                    stepRecordList.add(totalStepData.copy())
                    totalStepData = StepRecord()
                    // Each new bucket is stamped one hour after the record just added.
                    totalStepData.timestamp = stepRecordList.last().timestamp + 3600000L
                    idx = 0
                }
            }
        } catch (e: Exception) {
            // A bad date or bad JSON ends parsing here, and the records built so far are returned.
            e.printStackTrace()
        }
        return stepRecordList
    }

    fun mergeStepInfo(
        stepRecordList: List<StepRecord>,
        stateTime: Long
    ): StepRecord {
        val totalStepData = StepRecord()
        totalStepData.timestamp = stateTime
        if (stepRecordList.isNotEmpty()) {
            for (stepData in stepRecordList) {
                totalStepData.calories += stepData.calories
                totalStepData.distance += stepData.distance
                totalStepData.runCalories += stepData.runCalories
                totalStepData.runDistance += stepData.runDistance
                totalStepData.runCount += stepData.runCount
                totalStepData.steps += stepData.steps
                totalStepData.walkCount += stepData.walkCount
                // Only days with steps add active hours: their own activeHours if 1 or more,
                // otherwise 1. For example, two active records with 0 and 3 hours add up to 4.
                if (stepData.steps > 0) {
                    val hours = stepData.activeHours
                    if (hours >= 1) {
                        totalStepData.activeHours += hours
                    } else {
                        totalStepData.activeHours++
                    }
                }
            }
        }
        return totalStepData
    }

    fun buildStepRange(
        originData: List<StepOriginData>,
        timestamp: Long,
        dateType: Int
    ): StepInfo {
        val stepRecords: ArrayList<StepRecord> = ArrayList()
        val dailyStepRecordGroup = LinkedHashMap<String, StepOriginData>()
        // A later record with the same date replaces an earlier one.
        originData.forEach { data ->
            dailyStepRecordGroup[data.date] = data
        }
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp
        when (dateType) {
            17 -> {
                // Seven consecutive days starting at the timestamp, whatever weekday that is.
                for (i in 1..7) {
                    stepRecords.add(
                        getDailyStepInfo(
                            stepsMap = dailyStepRecordGroup,
                            timestamp = calendar.timeInMillis,
                        )
                    )
                    calendar.add(Calendar.DAY_OF_YEAR, 1)
                }
                val totalStepData = mergeStepInfo(stepRecords, timestamp)
                return StepInfo(totalStepData, stepRecords)
            }

            18 -> {
                val currentMonth: Int = calendar[Calendar.MONTH]
                var stateMonth: Int = currentMonth
                // Adds days until the Calendar rolls into the next month. Starting on 1 April
                // gives 30 records.
                while (currentMonth == stateMonth) {
                    stepRecords.add(
                        getDailyStepInfo(
                            stepsMap = dailyStepRecordGroup,
                            timestamp = calendar.timeInMillis,
                        )
                    )
                    calendar.add(Calendar.DAY_OF_YEAR, 1)
                    stateMonth = calendar[Calendar.MONTH]
                }
                val totalStepData = mergeStepInfo(
                    stepRecordList = stepRecords,
                    stateTime = timestamp
                )
                return StepInfo(totalStepData, stepRecords)
            }

            19 -> {
                val currentYear: Int = calendar[Calendar.YEAR]
                var stateYear: Int = currentYear
                val stateMonth: Int = calendar[Calendar.MONTH]
                val monthStepRecords = ArrayList<StepRecord>()
                var compare = stateMonth
                // Daily records collect in monthStepRecords. Each month change folds them into one
                // monthly record in stepRecords, so the total below sums months, not days.
                while (currentYear == stateYear) {
                    monthStepRecords.add(
                        getDailyStepInfo(
                            stepsMap = dailyStepRecordGroup,
                            timestamp = calendar.timeInMillis,
                        )
                    )
                    calendar.add(Calendar.DAY_OF_YEAR, 1)
                    stateYear = calendar[Calendar.YEAR]
                    // This also fires on the step from 31 Dec to 1 Jan, so December is added
                    // before the loop exits.
                    if (calendar[Calendar.MONTH] != compare) {
                        val cal = Calendar.getInstance()
                        cal.timeInMillis = calendar.timeInMillis
                        // Moving back one month from the first day of the new month stamps the
                        // record with the first day of the finished month when the walk began on a
                        // month start. For example, 1 Feb gives 1 Jan.
                        cal.add(Calendar.MONTH, -1)
                        stepRecords.add(
                            mergeStepInfo(
                                stepRecordList = monthStepRecords,
                                stateTime = cal.timeInMillis
                            )
                        )
                        monthStepRecords.clear()
                        compare = calendar[Calendar.MONTH]
                    }
                }
                return StepInfo(
                    mergeStepInfo(stepRecords, timestamp),
                    stepRecords
                )
            }

            else -> {
                // Hourly records are built only when exactly one raw record was returned.
                // Otherwise the list stays empty and only the daily total is set.
                if (originData.size == 1) {
                    stepRecords.addAll(parseHourlyStats(originData.first()))
                }
                val todayStepData: StepRecord = getDailyStepInfo(
                    stepsMap = dailyStepRecordGroup,
                    timestamp = calendar.timeInMillis,
                )
                return StepInfo(todayStepData, stepRecords)

            }
        }
    }

    /**
     * repository must be assigned before apply is called, or the lateinit access throws. A null
     * input maps to an empty list.
     */
    class DayOfStepsMapFunction<I, O> : Function<List<StepOriginData>?, List<DailyStepEntry>?> {
        lateinit var repository: StepInfoRepositoryImpl
        override fun apply(input: List<StepOriginData>?): List<DailyStepEntry>? {
            return input?.let {
                repository.getStepSummaries(it)
            } ?: emptyList()
        }

    }

    fun getStepSummaries(summaries: List<StepOriginData>): List<DailyStepEntry> {
        val dailyStepEntryList: MutableList<DailyStepEntry> = ArrayList<DailyStepEntry>()
        // Records with an empty summary are skipped. Any parse or JSON error below is not caught,
        // so it aborts the whole call.
        summaries.filter { !TextUtils.isEmpty(it.summary) }.forEach { stepOriginRecord ->
            val date = stepOriginRecord.date
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            // The entry time is local midnight of the record's date.
            val time = dateFormat.parse(date)?.time ?: 0L
            val stp = JSONObject(stepOriginRecord.summary).getJSONObject("stp")
            dailyStepEntryList.add(
                DailyStepEntry(
                    time, stp.optInt("ttl"),
                    stp.optInt("dis"),
                    stp.optInt("cal")
                )
            )
        }
        return dailyStepEntryList
    }
}
