package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.normezo.activitydata.dc.ActivityDataDc
import com.normezo.activitydata.dc.dto.ManualSummary
import com.normezo.activitydata.dc.ext.gson
import com.normezo.activitydata.dc.local.entity.ManualDataEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * The sleep state and feel of a child's days, kept in each day's manual sleep record (its "sf"
 * feel and "sb" states), which is marked for upload when one is saved.
 */
class SleepStateFeelDataSource {

    fun getSleepStateFeelLiveData(userId: String, startDate: String, endDate: String): LiveData<List<SleepStateFeelRecord>> =
        ActivityDataDc.getLocalManualDataByRageFlow(userId, startDate, endDate)
            .map { list -> list.filter { it.type == TYPE }.map { SleepStateFeelRecord(it.date, it.summary) } }
            .flowOn(Dispatchers.IO)
            .asLiveData()

    suspend fun fetchSleepStateFeel(userId: String, date: String, state: String) =
        update(userId, date) { it.copy(sleepFeeling = state.toIntOrNull()) }

    suspend fun fetchSleepStateFeelList(userId: String, date: String, states: ArrayList<String>) =
        update(userId, date) { it.copy(stateBeforeSleep = states.toTypedArray()) }

    private fun update(userId: String, date: String, change: (ManualSummary) -> ManualSummary) {
        val old = ActivityDataDc.getManualDataEntity(userId, date)?.takeIf { it.type == TYPE }
            ?.let { gson.fromJson(it.summary, ManualSummary::class.java) } ?: ManualSummary()
        ActivityDataDc.saveManualDataEntity(ManualDataEntity(userId, TYPE, date, gson.toJson(change(old)), false))
    }

    private companion object {
        const val TYPE = "sleep"
    }
}
