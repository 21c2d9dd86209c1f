package com.normezo.step.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import unnamed.StepInfo
import unnamed.StepInfoRepository

/** The steps of one chart page: the period of its type around its time. */
class StepInfoViewModel(private val repository: StepInfoRepository) : ViewModel() {
    fun getStepInfo(userId: String, time: Long, timeType: Int): LiveData<StepInfo>? =
        repository.getStepsInTimeRange(time, timeType, userId)
}
