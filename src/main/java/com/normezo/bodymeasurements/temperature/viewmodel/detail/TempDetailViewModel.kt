/*
 * Refreshes a user's temperature from the server, then reads the latest stored record and posts
 * it, or null, to tempDetail.
 */
package com.normezo.bodymeasurements.temperature.viewmodel.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.CoroutineContextProvider
import unnamed.FetchTempFromServerUseCase
import unnamed.LatestTempUseCase
import unnamed.TempRecord

class TempDetailViewModel(
        private val fetchTempFromServerUseCase: FetchTempFromServerUseCase,
        private val latestTempUseCase: LatestTempUseCase
) : ViewModel() {

    /**
     * Public and mutable, so callers can also set it directly.
     */
    val tempDetail = MutableLiveData<TempRecord?>()

    fun loadTempDetail(userId: String) {
        viewModelScope.launch(CoroutineContextProvider.main + Dispatchers.IO) {
            // The fetch result is ignored; if it throws, latest is never read and nothing is
            // posted.
            fetchTempFromServerUseCase.fetch(userId)
            val record = latestTempUseCase.latest(userId)
            tempDetail.postValue(record)
        }
    }
}
