/*
 * Collects atrial fibrillation episodes page by page: loadMore starts a request on the IO
 * dispatcher, and its callback appends the returned items to the current list and publishes the
 * result.
 */
package com.normezo.midong.ppg.ui.midong.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.normezo.health.afppg.model.AtrialFibrillation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AfibListRequest
import unnamed.GetAfibListUseCase
import unnamed.ppgScope

class AtrialFibViewModel : ViewModel() {

    private val atrialRepo: GetAfibListUseCase by ppgScope.inject()

    private val fibItems: MutableLiveData<List<AtrialFibrillation>> by lazy {
        MutableLiveData()
    }

    /** The episodes loaded so far, newest first. */
    val items: LiveData<List<AtrialFibrillation>>
        get() = fibItems

    fun loadMore(timeStamp: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            // Appending goes into a copy, not the list observers hold; before the first load the
            // value is null, so the copy starts empty.
            val list = fibItems.value?.toMutableList() ?: mutableListOf()
            AfibListRequest(atrialRepo, { items: List<AtrialFibrillation> ->
                list.addAll(items)
                // postValue is used because the callback can run off the main thread.
                fibItems.postValue(list)
            }, endTime = timeStamp)
        }
    }
}
