/*
 * Fetches one user's heart-rate measurements on an IO coroutine, posts them through LiveData and
 * saves a non-empty result to the database only while that LiveData has active observers. A
 * separate query posts an earliest-synced heart-rate record, but only when one is found. The use
 * cases come from the scope for the user id, and their repositories are called directly.
 */
package com.normezo.heartrate.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.normezo.heartrate.repository.entity.HeartRateEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.FetchRemoteMeasureHrUseCase
import unnamed.InsertMeasureHrToDbUseCase
import unnamed.QueryEarliestSyncedHeartRateUseCase
import unnamed.convertHeartRate
import unnamed.scopeFor
import org.koin.core.component.KoinComponent

class MeasureHrViewModel(userId: String) : ViewModel(),KoinComponent {

    private val remoteMeasureMutableLiveData by lazy {
        MutableLiveData<List<HeartRateEntity>>()
    }

    private val latestSyncedMeasureHrMutableLiveData by lazy {
        MutableLiveData<HeartRateEntity>()
    }

    private val measureHrUseCase by scopeFor(userId).inject<FetchRemoteMeasureHrUseCase>()

    private val queryRestHeartRateByDayUseCase by scopeFor(userId).inject<QueryEarliestSyncedHeartRateUseCase>()

    private val insertMeasureHrToDbUseCase by scopeFor(userId).inject<InsertMeasureHrToDbUseCase>()

    fun getLatestSyncedMeasureHr(): LiveData<HeartRateEntity> {
        return latestSyncedMeasureHrMutableLiveData
    }

    fun getRemoteMeasureLiveData(): LiveData<List<HeartRateEntity>>{
        return remoteMeasureMutableLiveData
    }

    fun queryLatestSyncedMeasureHr(){
        viewModelScope.launch(Dispatchers.IO) {
           // A null result posts nothing, so observers keep whatever value they had before.
           queryRestHeartRateByDayUseCase.repository.queryEarliestSyncedHeartRate()?.let {
               latestSyncedMeasureHrMutableLiveData.postValue(it)
           }
        }
    }


    fun fetchMeasureHr(startTime: Long, endTime: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            val remoteHeartRateData = measureHrUseCase.fetchRemoteMeasureHr(startTime,endTime,100)
            val measureHrList = remoteHeartRateData?.convertHeartRate()
            // Null from the fetch or the conversion is still posted, so observers must handle
            // null.
            remoteMeasureMutableLiveData.postValue(measureHrList)
            // This checks observer registration, not whether the posted list has been delivered
            // yet.
            if(!measureHrList.isNullOrEmpty() && getRemoteMeasureLiveData().hasActiveObservers()){
                // toList hands the repository a new list rather than the posted one.
                insertMeasureHrToDbUseCase.repository.insertHeartRateList(measureHrList.toList())
            }
        }
    }

}
