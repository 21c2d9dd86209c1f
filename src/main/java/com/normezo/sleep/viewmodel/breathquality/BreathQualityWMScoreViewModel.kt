/*
 * Loads a breath-quality score and cost summary for a week, a month or a single instant and
 * publishes it to observers. loadScoreAndCost turns the selected time into a start and end range,
 * then queries the repository's flow. It fills in a localized risk label on each emitted value and
 * posts it to scoreAndCostLiveData, from which emptyFlagLiveData is derived. Only one load runs at
 * a time, because loadJob holds the active collector.
 */
package com.normezo.sleep.viewmodel.breathquality

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.normezo.kwatchmanager.component.R
import java.util.Calendar
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.AppContextHolder
import unnamed.BreathQualityWmScoreVo
import unnamed.CalendarMode
import unnamed.DateTimeUtil
import unnamed.DayType
import unnamed.OdiRepository

class BreathQualityWMScoreViewModel(val repo: OdiRepository) : ViewModel() {

    /**
     * Declared lazy, but it is created at construction, because emptyFlagLiveData maps over it on
     * the next line.
     */
    val scoreAndCostLiveData by lazy { MutableLiveData<BreathQualityWmScoreVo>() }
    /**
     * True when the posted value has no chart points; it emits nothing until the first value is
     * posted.
     */
    val emptyFlagLiveData: LiveData<Boolean> = scoreAndCostLiveData.map { it.chartData.size() == 0 }

    private var loadJob: Job? = null

    fun loadScoreAndCost(userId: String, timeMode: CalendarMode, selectTime: Long) {
        // Each call cancels the previous collector before starting another.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // Both bounds are inclusive, in milliseconds; any mode besides WEEK and MONTH uses
            // selectTime as both start and end.
            val startOfWeekAndEndOfWeek = when (timeMode) {
                CalendarMode.WEEK -> {
                    val startOfCurrentWeek = DateTimeUtil.INSTANCE.getStartOfWeek(selectTime)
                    val endOfCurrentWeek = DateTimeUtil.INSTANCE.getEndOfWeek(selectTime)
                    Pair(startOfCurrentWeek, endOfCurrentWeek)
                }
                CalendarMode.MONTH -> {
                    // Start of the month holding selectTime in the default time zone: day 1 at
                    // 00:00:00.000.
                    val curMonthMinDate: Long = Calendar.getInstance().apply {
                        timeInMillis = selectTime
                        add(Calendar.YEAR, 0)
                        add(Calendar.MONTH, 0)
                        set(Calendar.DAY_OF_MONTH, 1)
                        set(Calendar.HOUR_OF_DAY, 0)
                        set(Calendar.MINUTE, 0)
                        set(Calendar.SECOND, 0)
                        set(Calendar.MILLISECOND, 0)
                    }.timeInMillis

                    // getActualMaximum follows the month's real length, so a 30-day month ends on
                    // day 30 and a leap-year February on day 29, each at 23:59:59.999.
                    val curMonthMaxDate: Long = Calendar.getInstance().apply {
                        timeInMillis = selectTime
                        add(Calendar.YEAR, 0)
                        add(Calendar.MONTH, 0)
                        set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH))
                        set(Calendar.HOUR_OF_DAY, 23)
                        set(Calendar.MINUTE, 59)
                        set(Calendar.SECOND, 59)
                        set(Calendar.MILLISECOND, 999)
                    }.timeInMillis
                    Pair(curMonthMinDate, curMonthMaxDate)
                }
                else -> Pair(selectTime, selectTime)
            }

            val flow = repo.queryWmScoreAndCost(
                context = AppContextHolder.getAppContext(),
                userId = userId,
                timeMode = timeMode,
                startTime = startOfWeekAndEndOfWeek.first,
                endTime = startOfWeekAndEndOfWeek.second
            )

            // collectLatest drops work on an older emission once a newer one arrives; the label is
            // set on the value before posting, so observers never see it without its risk text.
            flow.collectLatest {
                it.topRiskDesc = getRiskLevelText(it.topRisk)
                // postValue works from any thread; if several values are posted before the main
                // thread runs, only the last reaches observers.
                scoreAndCostLiveData.postValue(it)
            }
        }
    }

    /**
     * Maps a risk level to its localized string through the application context; null or any other
     * level gives an empty string.
     */
    fun getRiskLevelText(riskLevel: DayType?): String {
        return when (riskLevel) {
            DayType.HIGH -> AppContextHolder.getAppContext().resources.getString(R.string.risk_level_high)
            DayType.MEDIUM -> AppContextHolder.getAppContext().resources.getString(R.string.risk_level_medium)
            DayType.LOW -> AppContextHolder.getAppContext().resources.getString(R.string.risk_level_low)
            DayType.NORMAL -> AppContextHolder.getAppContext().resources.getString(R.string.risk_level_normal)
            else -> ""
        }
    }

}
