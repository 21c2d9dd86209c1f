/*
 * Collects a temperature text and a post time from the add-data screen and saves them through
 * SaveTemperatureUseCase, reporting progress as Resource values on status. The post time defaults
 * to creation time; submit reads both inputs, converts the parsed number with
 * TemperatureUnitConverter and posts loading, then success or error.
 */
package com.normezo.bodymeasurements.temperature.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.normezo.android.vo.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.CoroutineContextProvider
import unnamed.SaveTemperatureUseCase
import unnamed.TemperatureUnitConverter

class TempAddDataViewModel(private val useCase: SaveTemperatureUseCase) : ViewModel() {
    private val tempLiveData = MutableLiveData<String>()
    private val postTimeLiveData = MutableLiveData<Long>()
    private val statusLiveData = MutableLiveData<Resource<Unit>>()

    init {
        setPostTime(System.currentTimeMillis())
    }

    fun setPostTime(timeMills: Long) {
        postTimeLiveData.value = timeMills
    }

    /**
     * Exposes the private mutable status as read-only LiveData; the identity map only hides the
     * setter.
     */
    val status: LiveData<Resource<Unit>> = statusLiveData.map { it }

    /**
     * Falls back to the current clock when no time is set, though init always sets one.
     */
    val postTime:Long
        get() = postTimeLiveData.value?:System.currentTimeMillis()

    val isPostTimeNotFuture:Boolean
        get() = postTime <= System.currentTimeMillis()


    fun setTempInput(tempInput: String) {
        tempLiveData.value = tempInput
    }

    fun submit(userId: String) {
        // With no temperature input, nothing is posted, not even loading.
        if (tempLiveData.value == null || postTimeLiveData.value == null) return
        viewModelScope.launch(CoroutineContextProvider.baseContext() + Dispatchers.IO) {
            statusLiveData.postValue(Resource.loading())
            // Input that is not a number leaves the status at loading
            val tempValue = tempLiveData.value!!.toFloatOrNull() ?: return@launch
            val convertedTemp = TemperatureUnitConverter.toStorageValue(tempValue)
            val postTimeValue = postTimeLiveData.value!!
            val saveResult = useCase.save(userId, postTimeValue, convertedTemp)
            // A false result from save becomes an error status.
            if (saveResult) {
                statusLiveData.postValue(Resource.success())
            } else {
                statusLiveData.postValue(Resource.error(""))
            }
        }
    }

}
