/*
 * Loads one day of temperature readings for a user and publishes three views of them: day data,
 * statistics and an initially selected point. The day's bounds come from DayRangeHelper, the use
 * case loads readings within them, and TempDayAggregator builds both day data and statistics in
 * one pass. All three values are posted from the same coroutine, in that order.
 */
package com.normezo.bodymeasurements.temperature.viewmodel.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.CoroutineContextProvider
import unnamed.DayRangeHelper
import unnamed.LoadTempDayUseCase
import unnamed.TempDayAggregator
import unnamed.TempDayData
import unnamed.TempDayPoint
import unnamed.TempDayStatistics

class TempDayDetailViewModel(
        private val useCase: LoadTempDayUseCase
) : ViewModel() {

    private val _dayData = MutableLiveData<TempDayData>()
    val dayData: LiveData<TempDayData> = _dayData.map { it }

    private val _selectedPoint = MutableLiveData<TempDayPoint?>()
    val selectedPoint: LiveData<TempDayPoint?> = _selectedPoint.map { it }

    private val _statistics = MutableLiveData<TempDayStatistics>()
    val statistics: LiveData<TempDayStatistics> = _statistics.map { it }

    fun loadDayDetail(time: Long, userId: String) {
        viewModelScope.launch(CoroutineContextProvider.main + Dispatchers.IO) {
            // start and end bound the query passed to useCase.load below.
            val (start, end) = DayRangeHelper.range(time, "")
            val dayDetail = useCase.load(start, end, userId)
            // The original timestamp, not the range start, is the date given to the aggregator.
            val result = TempDayAggregator.aggregate(Date(time), dayDetail)
            _dayData.postValue(result.dayData)
            // The last aggregated point is selected by default; when the day has no points this
            // posts null, so observers must handle it.
            _selectedPoint.postValue(result.statistics.points.lastOrNull())
            _statistics.postValue(result.statistics)
        }
    }
}
