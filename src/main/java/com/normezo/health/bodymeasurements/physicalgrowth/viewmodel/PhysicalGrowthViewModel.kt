/*
 * Loads a child's growth info (weight and height) from the data source and saves edits back to it.
 * Each call runs in an IO coroutine tied to the view model's scope and reports its results through
 * LiveData with postValue.
 */
package com.normezo.health.bodymeasurements.physicalgrowth.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.normezo.health.bodymeasurements.physicalgrowth.model.ChildUserInfo
import com.normezo.health.bodymeasurements.physicalgrowth.model.PhysicalGrowthUserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.PhysicalGrowthDataSource

class PhysicalGrowthViewModel(private val repo: PhysicalGrowthDataSource) : ViewModel() {

    /**
     * Must be assigned before syncDataFromServer runs, because the coroutine reads childUserId
     * from it. If it is unset, the read throws UninitializedPropertyAccessException.
     */
    lateinit var childUserInfo: ChildUserInfo

    val userInfoLiveData = MutableLiveData<PhysicalGrowthUserInfo>()
    val saveResultLiveData = MutableLiveData<Boolean>()

    fun syncDataFromServer() {
        viewModelScope.launch(Dispatchers.IO) {
            val physicalGrowthUserInfo = repo.getUserInfo(childUserInfo.childUserId)
            userInfoLiveData.postValue(physicalGrowthUserInfo)
        }
    }

    fun modifyInfo(physicalUserInfo: PhysicalGrowthUserInfo) {
        viewModelScope.launch(Dispatchers.IO) {
            val isSuccess = repo.updateMeasurement(
                physicalUserInfo.childUserId,
                physicalUserInfo.weight,
                physicalUserInfo.height
            )
            // On success the true flag is posted before the edited info. On failure only false is
            // posted, so userInfoLiveData keeps its earlier value.
            if (isSuccess) {
                saveResultLiveData.postValue(true)
                userInfoLiveData.postValue(physicalUserInfo)
            } else {
                saveResultLiveData.postValue(false)
            }
        }
    }
}
