/*
 * Loads atrial fibrillation events for a given day and exposes them as read-only LiveData. The use
 * case is resolved lazily from the PPG scope. loadData does nothing when isHollywoodPlatform() is
 * true or the use case cannot be resolved. Otherwise it runs the use case on the IO dispatcher and
 * posts what its callback delivers.
 */
package com.normezo.heartrate.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.normezo.health.afppg.model.AtrialFibrillationEventDay
import com.normezo.health.afppg.usecase.GetAfibByDayUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppUtils
import unnamed.isHollywoodPlatform

class AtrialFibViewModel : ViewModel() {

    private val afibByDayUseCase by lazy(AfibByDayUseCaseProvider)

    /**
     * Evaluated once, and because of the short-circuit the use case is only resolved when
     * isHollywoodPlatform() is false.
     */
    private val needFetchAFibData by lazy { !isHollywoodPlatform() && afibByDayUseCase != null }

    // Resolves the use case, or yields null when it cannot be provided
    private object AfibByDayUseCaseProvider : Function0<GetAfibByDayUseCase?> {
        override fun invoke(): GetAfibByDayUseCase? {
            return try {
                AppUtils.getPpgScope().get<GetAfibByDayUseCase>()
            } catch (ignore: Throwable) {
                // Every failure is swallowed so the view model is still created, and loading then
                // stays off for its lifetime.
                null
            }
        }
    }

    private var eventDayMutableLiveData = MutableLiveData<AtrialFibrillationEventDay>()

    val eventDayLiveData: LiveData<AtrialFibrillationEventDay>
        get() = eventDayMutableLiveData

    fun loadData(timeMillis: Long) {
        if (!needFetchAFibData) return
        viewModelScope.launch(Dispatchers.IO) {
            afibByDayUseCase?.invoke(timeMillis) {
                // postValue is used because the callback runs off the main thread.
                eventDayMutableLiveData.postValue(it)
            }
        }

    }
}
