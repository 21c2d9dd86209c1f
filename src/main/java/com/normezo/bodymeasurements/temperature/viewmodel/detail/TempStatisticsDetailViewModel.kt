/*
 * Loads one user's temperature readings for a day range worked out from a timestamp and date mode,
 * aggregates them, and publishes the summary, the newest item and the full detail as LiveData.
 * loadStatistics does all the work in one coroutine on the IO dispatcher. Each public LiveData is
 * an identity map over a private mutable one, so only this class can write values.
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
import unnamed.TempDayDetail
import unnamed.TempDayItem

class TempStatisticsDetailViewModel(private val useCase: LoadTempDayUseCase) : ViewModel() {

    fun loadStatistics(dateMode: String, timestamp: Long, userId: String) {
      // Runs off the main thread, so results go out through postValue; viewModelScope cancels the
      // work when the ViewModel is cleared.
      viewModelScope.launch(CoroutineContextProvider.getContext() + Dispatchers.IO) {
        val range = DayRangeHelper.calculate(timestamp, dateMode)
        val data = useCase.load(range.first, range.second, userId)

        val mode = dateMode
        val requestTime = Date(timestamp)
        val tempData = TempDayAggregator.aggregate(mode, requestTime, data)

        mutableSummaryData.postValue(tempData.summary)
        // lastOrNull posts null when the aggregated detail has no items, which is why latestItem
        // is nullable.
        mutableLatestItem.postValue(tempData.detail.items.lastOrNull())
        mutableDetailData.postValue(tempData.detail)
      }
    }

    private val mutableSummaryData = MutableLiveData<TempDayData>()
    /**
     * The identity map exposes a read-only view and only passes values on while it is observed.
     */
    val summaryData: LiveData<TempDayData> = mutableSummaryData.map {
        it
    }

    private val mutableLatestItem = MutableLiveData<TempDayItem?>()
    val latestItem: LiveData<TempDayItem?> = mutableLatestItem.map {
      it
    }

    private val mutableDetailData = MutableLiveData<TempDayDetail>()
    val detailData: LiveData<TempDayDetail> = mutableDetailData.map {
      it
    }
}
