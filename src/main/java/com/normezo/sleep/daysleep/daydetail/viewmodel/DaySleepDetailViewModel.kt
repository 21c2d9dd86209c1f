/*
 * Turns dates into day positions with DateTimeUtil.getPeriodCount in DAY mode against dataKey, and
 * runs the repository's day-data check on the IO dispatcher in viewModelScope. Every call reads
 * dataKey, so it must be set first.
 */
package com.normezo.sleep.daysleep.daydetail.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.xiaomi.hm.health.dataprocess.SportDay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppContextHolder
import unnamed.CalendarMode
import unnamed.DateTimeUtil

class DaySleepDetailViewModel: ViewModel() {

    var dataKey = ""

    val todayPosition: Int get() = DateTimeUtil.INSTANCE.getPeriodCount(dataKey, System.currentTimeMillis(), CalendarMode.DAY) + 1

    fun getDayPosition(date: String?): Int {

        // A null or empty date gives todayPosition - 1, the raw count up to now, so both branches
        // return counts without the +1.
        return if (date.isNullOrEmpty()) {
            todayPosition - 1
        } else {
            SportDay.fromString(date).run {
                val totalPeriod = DateTimeUtil.INSTANCE.getPeriodCount(dataKey, timestamp, CalendarMode.DAY)
                totalPeriod
            }
        }
    }

    fun checkDayDatas(mKey: String) {
      // The coroutine is cancelled with the ViewModel.
      viewModelScope.launch {
          withContext(Dispatchers.IO) {
              AppContextHolder.getDataRepository().run {
                  checkDayData(dataKey, mKey)
              }
          }
      }
    }
}
