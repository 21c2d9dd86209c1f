/*
 * Loads one day of OdChartData for a user from OdiRepository and publishes it through three
 * LiveData values. loadState reports loading, success or error. emptyData says whether the result
 * was empty. chartData is updated only for non-empty results. Each load call starts a new
 * collection in viewModelScope.
 */
package com.normezo.sleep.viewmodel.breathquality

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.normezo.kwatchmanager.component.R
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import unnamed.AppContextHolder
import unnamed.LoadResult
import unnamed.LoadState
import unnamed.OdChartData
import unnamed.OdiRepository
import unnamed.logError
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BreathQualityDayOdViewModel( val repo: OdiRepository) : ViewModel() {
    val chartData: MutableLiveData<OdChartData> by lazy {
        MutableLiveData<OdChartData>()
    }

    val loadState: MutableLiveData<LoadResult<String>> by lazy {
        MutableLiveData<LoadResult<String>>()
    }

    val emptyData: MutableLiveData<Boolean> by lazy {
       MutableLiveData<Boolean>()
    }

    fun load(
        userId: String,
        time: Long
    ) {
        viewModelScope.launch {
             // mergeGap is 3600000 ms, which is one hour. onStart posts LOADING before the
             // repository emits anything.
             repo.getOdData(AppContextHolder.context,userId, time = time, mergeGap = 3600000L).onStart {
                loadState.postValue(LoadResult(LoadState.LOADING,""))
            }.catch{
                 // Runs on an upstream failure: it posts ERROR and logs the requested day,
                 // formatted with the localized date pattern.
                 loadState.postValue(LoadResult(LoadState.ERROR,error = ""))
                 logError { "${SimpleDateFormat(AppContextHolder.context.getString(  R.string.date_yMd_pattern_escape), Locale.getDefault()).format(Date(time))} 数据异常"}
            }.collect {
                loadState.postValue(LoadResult(LoadState.SUCCESS,""))
                emptyData.postValue(it.isEmpty)
                // On an empty result chartData keeps its previous value, so observers should check
                // emptyData first.
                if (!it.isEmpty){
                    chartData.postValue(it)
                }

            }

        }
    }
}
