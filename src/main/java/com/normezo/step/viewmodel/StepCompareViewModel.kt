package com.normezo.step.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import unnamed.CommonCompareData
import unnamed.StepInfo
import unnamed.StepInfoRepository
import unnamed.TimeRangeUtils

/** This week's (17) or month's (18) daily average of steps against the one before. */
class StepCompareViewModel(private val repository: StepInfoRepository) : ViewModel() {
    fun loadCompareData(userId: String, timeType: Int): LiveData<CommonCompareData> {
        val now = System.currentTimeMillis()
        val start = if (timeType == 17) TimeRangeUtils.getWeekStart(now) else TimeRangeUtils.getMonthStart(now)
        val current = repository.getStepsInTimeRange(now, timeType, userId)
        val previous = repository.getStepsInTimeRange(start - 1, timeType, userId)
        val result = MediatorLiveData<CommonCompareData>()
        var currentInfo: StepInfo? = null
        var previousInfo: StepInfo? = null
        fun update() {
            val c = currentInfo ?: return
            val p = previousInfo ?: return
            result.value = CommonCompareData(average(c), average(p))
        }
        current?.let { result.addSource(it) { info -> currentInfo = info; update() } }
        previous?.let { result.addSource(it) { info -> previousInfo = info; update() } }
        return result
    }

    /** Steps a day over the days with steps; 0 without any. */
    private fun average(info: StepInfo): Int {
        val days = info.items.count { it.steps > 0 }
        return if (days == 0) 0 else info.summary.steps / days
    }
}
