/*
 * Loads a user's temperature history and deletes single records, both in coroutines tied to this
 * ViewModel's lifetime. Loaded records are sorted newest first, mapped to display items and posted
 * to a private MutableLiveData, which is exposed as read-only LiveData. Deleting only posts the
 * Boolean result and does not reload the list, so the list changes only when loadHistory is called
 * again.
 */
package com.normezo.bodymeasurements.temperature.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.CoroutineContextProvider
import unnamed.DeleteTempRecordUseCase
import unnamed.HistoryDataItem
import unnamed.LoadTempHistoryUseCase
import unnamed.TempRecordMapper

class TempHistoryDataViewModel(
        private val loadUseCase: LoadTempHistoryUseCase,
        private val deleteUseCase: DeleteTempRecordUseCase
) : ViewModel() {

    private val _historyItems = MutableLiveData<List<HistoryDataItem>>()
    /**
     * map { it } passes values through unchanged and hides the setter from observers.
     */
    val historyItems: LiveData<List<HistoryDataItem>> = _historyItems.map { it }

    private val _deleteResult = MutableLiveData<Boolean>()
    val deleteResult: LiveData<Boolean> = _deleteResult.map { it }

    fun loadHistory(userId: String) {
        // Dispatchers.IO is added last, so it replaces any dispatcher in
        // CoroutineContextProvider.main; the block runs off the main thread, which is why
        // postValue is used.
        viewModelScope.launch(CoroutineContextProvider.main + Dispatchers.IO) {
            val history = loadUseCase.load(userId)
            // Newest records first
            _historyItems.postValue(
                    history.sortedByDescending { it.timestamp }.map { TempRecordMapper.toHistoryItem(it) }
            )
        }
    }

    fun deleteItem(item: HistoryDataItem, userId: String) {
        viewModelScope.launch(CoroutineContextProvider.main + Dispatchers.IO) {
            // The record is found only by its timestamp and userId; nothing else from item is
            // passed.
            val result = deleteUseCase.delete(item.timestamp, userId)
            _deleteResult.postValue(result)
        }
    }
}
