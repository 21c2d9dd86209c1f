/*
 * Lets a user choose the main source of sleep data for one device. The device address is set
 * first, then a date is pushed through setDate, and both sleep-data streams reload from the
 * repository for that date. Source changes, analysis and earbud checks run on the IO dispatcher
 * and post any result to observed LiveData.
 */
package com.normezo.sleep.selectmainsource.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.SleepRemoteRepo

/**
 *  description :睡眠数据主来源选择
 */
class SleepMainSourceViewModel : ViewModel() {

    /**
     * Read when each repository call runs, so setDeviceAddress must come before setDate or any
     * action; changing it later does not reload data already fetched.
     */
    private var deviceAddress: String = ""

    val dateLiveData by lazy {
        MutableLiveData<String>()
    }
    val changeResult by lazy {
        MutableLiveData<Boolean>()
    }
    @get:JvmName("getEarbudLiveData")
    val mIsEarbud by lazy {
        MutableLiveData<Boolean>()
    }
    /**
     * switchMap starts a fresh liveData block for each new date and drops the previous one; the
     * block runs only while observed.
     */
    private val sleepData = dateLiveData.switchMap {
        liveData {
            val result =
                SleepRemoteRepo.getSleepDataService().loadSleepData(deviceAddress, false, it)
            emit(result)
        }
    }
    /**
     * Same query with the flag set to true, driven by the same date.
     */
    private val earbudSleepData = dateLiveData.switchMap {
        liveData {
            val result =
                SleepRemoteRepo.getSleepDataService().loadSleepData(deviceAddress, true, it)
            emit(result)
        }
    }


    /**
     * description    :改变数据主来源
     */
    fun changeDataSource(date: String, isMiDevice: Boolean) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val result =
                    SleepRemoteRepo.getDataSourceService().changeMainSource(deviceAddress, date, isMiDevice)
                // postValue is needed because this runs off the main thread.
                changeResult.postValue(
                    result
                )
            }
        }
    }

    fun setDate(date: String) {
        // Setting value directly must happen on the main thread.
        dateLiveData.value = date
    }

    fun setDeviceAddress(it: String) {
        deviceAddress = it
    }

    fun getSleepData(): LiveData<String> {
        return sleepData
    }

    fun getDeviceAddress(): String {
        return deviceAddress
    }

    fun startDataAnalysis(date: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // No result is returned or posted.
                SleepRemoteRepo.getAnalysisService()
                    .startAnalysis(deviceAddress, date)
            }
        }
    }

    fun checkIsEarBud(date: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val result =
                    SleepRemoteRepo.getSleepDataService()
                        .checkIsEarbud(deviceAddress, date)
                mIsEarbud.postValue(result)
            }
        }
    }

    fun getEarbudSleepData(): LiveData<String> {
        return earbudSleepData
    }

}
