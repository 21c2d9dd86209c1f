/*
 * Holds one day's sleep feeling and sleep state choices for a screen. A caller sets date and then
 * posts a value to dateLiveData. Each post makes feelingLiveData and stateLiveData swap to a fresh
 * repository query for that pair. The two save methods write on the IO dispatcher using the same
 * pair. behaviourItems and feelItems are built once from the icon maps, with every item
 * unselected.
 */
package com.normezo.sleep.sleepstatefeel.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.SleepStateFeelRepository
import unnamed.SleepTagItem
import unnamed.SleepTagResources

class SleepStateFeelViewModel(private val repo: SleepStateFeelRepository) : ViewModel() {
    /**
     * This is a plain field and is not observed. switchMap reads it only when dateLiveData emits,
     * so set it before posting.
     */
    var date: String = ""
    val dateLiveData: MutableLiveData<String> by lazy { MutableLiveData() }

    /**
     * Adds one item per icon map entry, tagged "sleep_beh" and starting unselected.
     */
    val behaviourItems = arrayListOf<SleepTagItem>().also { list ->
        SleepTagResources.SLEEP_BEHAVIOR_ICONS.entries.forEach {
            list.add(
                SleepTagItem(
                    it.value,
                    SleepTagResources.INSTANCE.getSleepTagStringRes(it.key, "sleep_beh"),
                    "sleep_beh",
                    it.key,
                    false
                )
            )
        }
    }

    val feelItems = arrayListOf<SleepTagItem>().also { list ->
        SleepTagResources.SLEEP_FEEL_ICONS.entries.forEach {
            list.add(
                SleepTagItem(
                    it.value,
                    SleepTagResources.INSTANCE.getSleepTagStringRes(it.key, "sleep_feel"),
                    "sleep_feel",
                    it.key,
                    false
                )
            )
        }
    }

    fun saveSelectFeeling(feeling: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // This throws if dateLiveData has never been given a value, so saving needs a
                // posted value first.
                repo.fetchSleepStateFeel(date, dateLiveData.value!!, feeling)
            }
        }
    }

    /**
     * Each new dateLiveData value drops the previous query and observes a new one.
     */
    val feelingLiveData = dateLiveData.switchMap {
        repo.getDaySleepFeelingData(date, it)
    }

    fun saveSelectState(state: ArrayList<String>) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                repo.fetchSleepStateFeelList(date, dateLiveData.value!!, state)
            }
        }
    }

    val stateLiveData = dateLiveData.switchMap {
        repo.getDaySleepStateData(date, it)
    }

}
