/*
 * Publishes cached statistic rows for one distribution, age group, gender and optional time group,
 * then fetches remote rows using the cached version. If the remote reply has rows, the cache for
 * that same key is replaced and the new rows are published. Observers may therefore receive two
 * updates per call.
 */
package com.normezo.health.statisticdata.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.normezo.health.statisticdata.model.StatisticDataModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.DistributionType
import unnamed.Gender
import unnamed.StatisticDataSource

class StatisticDataViewModel(private val repo: StatisticDataSource) : ViewModel() {

    val statisticDataListLiveData = MutableLiveData<List<StatisticDataModel>>()

    fun setStatisticDataList(
        userId: String,
        distributionTypeEnum: DistributionType,
        genderType: Gender,
        ageGroup: Int,
        timeGroup: Int?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val localList = repo.queryStatisticData(
                distributionTypeEnum.code,
                ageGroup,
                genderType.code,
                timeGroup
            )
            // The version comes from the first cached row. With no cached rows it is 0, so a fresh
            // install fetches with version 0 and posts nothing first.
            val version = if (!localList.isNullOrEmpty()) {
                // Observers receive the copied cached rows before the remote fetch starts.
                statisticDataListLiveData.postValue(localList.map { it.copy() })
                localList[0].version
            } else {
                0
            }
            val remoteList = repo.fetchStatisticData(
                distributionTypeEnum,
                userId,
                ageGroup,
                timeGroup,
                genderType.code,
                version
            )
            // A null or empty remote reply leaves both the cache and the posted local list as they
            // were. Delete runs before save so that old rows for this key do not remain beside the
            // new ones.
            if (!remoteList.isNullOrEmpty()) {
                repo.deleteStatisticData(distributionTypeEnum.code, ageGroup, genderType.code, timeGroup)
                repo.saveStatisticData(remoteList)
                statisticDataListLiveData.postValue(remoteList)
            }
        }
    }
}
