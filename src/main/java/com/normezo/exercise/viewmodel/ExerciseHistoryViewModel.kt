/*
 * Holds exercise history state for one screen: a time range filter, a list result, a statistics
 * result and child info, each in LiveData. Callers set the range with setTimeFilter and then call
 * loadExerciseList or loadExerciseStat. loadSync runs each query on the IO dispatcher and sets the
 * result on the LiveData, or null on failure. The repository and child info provider are fetched
 * lazily from the global Koin instance the first time they are used.
 */
package com.normezo.exercise.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ChildTimeRange
import unnamed.ExerciseChildInfo
import unnamed.ExerciseChildInfoProvider
import unnamed.ExerciseRepository
import unnamed.ExerciseStatHistory
import unnamed.SportSummaryResult
import unnamed.logInfoFormatted
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

class ExerciseHistoryViewModel : ViewModel(), KoinComponent {


    // Koin is taken at construction, the instance is resolved (in its root scope) on first use
    private val exerciseRepo: ExerciseRepository by getKoin().let { koin ->
        lazy { koin.get(ExerciseRepository::class, null, null) as ExerciseRepository }
    }

    private val childInfoProvider: ExerciseChildInfoProvider by getKoin().let { koin ->
        lazy { koin.get(ExerciseChildInfoProvider::class, null, null) as ExerciseChildInfoProvider }
    }

    /**
     * Private and read only by the load methods; a load run while it is empty fails at the !!
     * inside the block, and loadSync then publishes null.
     */
    private val timeFilterLiveData = MutableLiveData<ChildTimeRange>()
    private val statLiveData = MutableLiveData<ExerciseStatHistory>()
    private val listLiveData = MutableLiveData<SportSummaryResult>()
    private val childInfoLiveData = MutableLiveData<ExerciseChildInfo>()

    fun getListLiveData() = listLiveData

    fun getStatLiveData() = statLiveData

    fun loadExerciseList() {
        loadSync(listLiveData) {
            exerciseRepo.queryList(
                timeFilterLiveData.value!!.startTime,
                timeFilterLiveData.value!!.endTime,
                100,
                timeFilterLiveData.value!!.childId
            )
        }
    }

    fun loadExerciseStat() {
        loadSync(statLiveData) {
            exerciseRepo.queryStat(
                timeFilterLiveData.value!!.startTime,
                timeFilterLiveData.value!!.endTime,
                timeFilterLiveData.value!!.childId
            )
        }
    }

    override fun getKoin(): Koin {
        return GlobalContext.get()
    }

    fun getChildInfoLiveData() = childInfoLiveData

    fun getChildInfoRepo() = childInfoProvider

    /**
     * Returns the LiveData at once, before the query finishes; the value arrives later on the main
     * thread, since viewModelScope launches there and withContext returns to it.
     */
    fun <T> loadSync(data: MutableLiveData<T>, block: suspend () -> T) =
        data.apply {
            viewModelScope.launch {
                runCatching {
                    val value = withContext(Dispatchers.IO) {
                        block()
                    }
                    data.value = value
                }.onFailure {
                    logInfoFormatted("onFailure", "---$it---")
                    // Replaces any earlier result with null, so observers must handle a null value
                    // as the failure case.
                    data.value = null
                }
            }
        }

    /**
     * Compares with equals and skips an equal range; setting a range does not start a load by
     * itself.
     */
    fun setTimeFilter(timeRange: ChildTimeRange?) {
        if (timeRange == timeFilterLiveData.value) {
            return
        }
        timeFilterLiveData.value = timeRange
    }

    fun loadChildInfo(userId: String) {
        // Runs on the caller's thread; a null result leaves the current value untouched.
        var childInfo = getChildInfoRepo().getExerciseChildInfo(userId)
        if (childInfo != null) {
            if (getChildInfoLiveData().value != null) {
                val current = getChildInfoLiveData().value!!
                if (current.id == childInfo.id) return
            }
            // postValue lets this run from any thread, but the posted value is not visible through
            // value until it is dispatched, so two quick calls with the same id can both post.
            getChildInfoLiveData().postValue(childInfo)
        }
    }
}
