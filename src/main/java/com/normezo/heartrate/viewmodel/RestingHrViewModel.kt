/*
 * Exposes one user's resting heart-rate samples and month chart data as LiveData, both driven by a
 * requested time range. Calling updateRequestTime pushes a range into requestTimeParamsLiveData.
 * Its switchMap fetches samples from the use case's repository on the IO dispatcher. A second
 * switchMap turns each sample list into chart data through RestingHrViewModelSwitchMap, which
 * reads calendar to get the month length.
 */
package com.normezo.heartrate.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import java.util.Calendar
import unnamed.HrChartResult
import kotlinx.coroutines.Dispatchers
import unnamed.FetchRestingHrUseCase
import unnamed.FlowWrapper
import unnamed.HeartRateSample
import kotlinx.coroutines.flow.flowOn
import unnamed.scopeFor

class RestingHrViewModel(userId: String) : ViewModel() {

    data class RequestTimeParams(val dateFrom:Long,val dateEnd:Long)

    private val scope = scopeFor(userId)

    var calendar: Calendar? = null

    private val fetchRestingHrUseCaseLazy =
        lazy {
            scope.get<FetchRestingHrUseCase>()
        }
    private fun getFetchRestingHrUseCase() = fetchRestingHrUseCaseLazy.value

    private val requestTimeParamsLiveData = lazy {
        MutableLiveData<RequestTimeParams>()
    }
    private fun getRequestTimeParamsLiveData() = requestTimeParamsLiveData.value


    /**
     * Each new range replaces the previous fetch, so only the LiveData for the latest range feeds
     * restingHrList.
     */
    private val restingHrList = getRequestTimeParamsLiveData().switchMap {
        buildRestingHrLiveData(it.dateFrom,it.dateEnd)
    }

    fun updateRequestTime(dateFrom:Long,dateEnd: Long){
        this.getRequestTimeParamsLiveData().value = RequestTimeParams(dateFrom,dateEnd)
        // Calendar is set from dateEnd, so the chart's month length follows the month that
        // contains the end of the range.
        setCalendar(dateEnd)
    }

    private val chartData = restingHrList.switchMap(RestingHrViewModelSwitchMap(this)::apply)

    fun getChartData(): LiveData<HrChartResult?> {
        return chartData
    }

    fun getRestingHrList() = restingHrList

    fun setCalendar(timeInMillis: Long) {
        val cal = Calendar.getInstance()
        cal.timeInMillis = timeInMillis
        calendar = cal
    }

    private fun buildRestingHrLiveData(dateFrom: Long,dateEnd: Long): LiveData<List<HeartRateSample>> {
        return FlowWrapper(getFetchRestingHrUseCase().repository.fetchSamples(dateFrom,dateEnd))
            .flowOn(Dispatchers.IO).asLiveData()
    }

}
