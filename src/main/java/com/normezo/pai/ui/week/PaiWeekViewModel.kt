/*
 * Backs a week screen: each new date range loads the current user's stored records for that span,
 * and a day string, taken from the range end or set through updateDate, picks one record out of
 * that list. refreshRemoteData fetches records from the last stored timestamp up to the end of
 * today and saves those with positive activity time locally.
 */
package com.normezo.pai.ui.week

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.normezo.pai.db.hollywood.PaiHollyVo
import com.normezo.pai.dto.IHttpUserInfoManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.Calendar
import kotlin.math.min
import unnamed.DateUtils2
import unnamed.PaiHollyRepository
import unnamed.HollyPaiDataSource
import unnamed.logDebug

class PaiWeekViewModel(
    val paiWeekLocalBaseRepo: HollyPaiDataSource,
    val userInfoManager: IHttpUserInfoManager,
    val paiHollyRemoteBaseRepo: PaiHollyRepository
) : ViewModel() {

    //时间范围（起止时间戳）
    var dateRange = MutableLiveData<Pair<Long, Long>>()

    //获取指定日期的数据
    val dateInput = MutableLiveData<String>()
    var dateMediator = MediatorLiveData<String>()

    var selectedDate: String? = null

    init {
        dateMediator.addSource(dateRange.map {
            // The range end is capped at now, so a range ending next Sunday, viewed on a
            // Wednesday, selects Wednesday's date.
            DateUtils2.formatDateSlash(min(System.currentTimeMillis(), it.second))
        }) {
            dateMediator.postValue(it)
        }
        // Whichever source posts last wins, so a manual date holds until the range changes again.
        dateMediator.addSource(dateInput) {
            dateMediator.postValue(it)
        }
    }

    val weekData: Flow<List<PaiHollyVo>> =
        dateRange.asFlow()
            .flatMapLatest {
                // flatMapLatest drops the query for an older range, and with no user found the
                // range yields an empty flow, so no list is emitted.
                userInfoManager.getCurrentUserInfoByUserId(selectedDate)?.let { user ->
                    paiWeekLocalBaseRepo.getHollyPaiByUserBetween(
                        user.userId,
                        it.first,
                        it.second
                    )
                } ?: emptyFlow()
            }.map { it }

    fun updateDate(dateStr: String) {
        this.dateInput.postValue(dateStr)
    }

    //选中日期的数据
    val currentSelectData = dateMediator.asFlow().combine(weekData) { targetDate, userList ->
        userList.find { DateUtils2.formatDateSlash(it.timestamp) == targetDate }.apply {
            // apply hands back the found record, or null when no record's formatted day matches,
            // after logging it.
            logDebug("Pai") { "date $targetDate  $this" }
        }
    }.asLiveData()

    fun refreshRemoteData() {
        viewModelScope.launch {
            val user = userInfoManager.getCurrentUserInfoByUserId(selectedDate) ?: return@launch
            // Starts from the newest stored timestamp, or from the user's creation time when none
            // is stored.
            val startTime = async(Dispatchers.IO) {
                paiWeekLocalBaseRepo.getLatestTimestamp(user.userId) ?: user.createdTime
            }
            // The end is today at 23:59:59.999 local time, so the whole current day is requested.
            val end = Calendar.getInstance().apply {
                timeInMillis = System.currentTimeMillis()
                set(Calendar.HOUR_OF_DAY, 23)
                set(Calendar.MINUTE, 59)
                set(Calendar.SECOND, 59)
                set(Calendar.MILLISECOND, 999)
            }.timeInMillis
            paiHollyRemoteBaseRepo.fetchHollyList(user.userId, startTime.await(), end).onEach { list ->
                if (list != null) {
                    list.take(10).forEach {
                        logDebug("Re Activity Level") { it.toString() }
                    }
                    // Null lists are skipped and records with zero activity time are not saved.
                    paiWeekLocalBaseRepo.saveHollyPai(list.filter { it.dailyActivitysTime > 0 })
                }
            }.flowOn(Dispatchers.IO).catch {
                // Errors from fetching or saving are only logged, and the empty collect just runs
                // the flow.
                logDebug("Re Activity Level") { it.toString() }
            }.collect {
            }
        }
    }
}
