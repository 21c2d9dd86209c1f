/*
 * Gives a sleep edit screen two helpers: one passes an edited sleep range to the repository on the
 * IO dispatcher, and the other turns a day offset into a SportDay by way of a date string.
 */
package com.normezo.sleep.sleepedit.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.xiaomi.hm.health.dataprocess.SleepInfo
import com.xiaomi.hm.health.dataprocess.SportDay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CalendarMode
import unnamed.DateTimeUtil
import unnamed.SleepSportRepository
import unnamed.TimeUtils

class SleepEditViewModel(val repo: SleepSportRepository) : ViewModel() {

    fun saveEditInfo(
        userId: String, sleepInfo: SleepInfo, startTime: Long, endTime: Long, day: SportDay
    ) {
        // Returns before the repository call finishes and gives the caller no result;
        // viewModelScope cancels the work if the view model is cleared.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                repo.fetchSleepSummary(userId, sleepInfo, startTime, endTime, day)
            }
        }
    }

    /**
     * Runs on the caller's thread; the date comes from DateTimeUtil in day mode and is formatted
     * by TimeUtils before SportDay parses it.
     */
    fun getSportDay(userId: String, dayOffset: Int): SportDay {
        val date = DateTimeUtil.INSTANCE.getTimeByMode(userId, dayOffset, CalendarMode.DAY)
        val dateString = TimeUtils.toDateString(date)
        return SportDay.fromString(dateString)
    }

}
