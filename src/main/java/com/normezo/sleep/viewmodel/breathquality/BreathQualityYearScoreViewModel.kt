/*
 * Loads a year's breath-quality score statistics and exposes them as per-bucket counts with plural
 * unit labels. loadScoreStatistic turns the selected time into the full calendar year, from its
 * first millisecond to its last. It queries the repository flow and posts each emitted value to
 * scoreStatisticLifeData. The four count LiveData and allZeroLiveData are all derived from that
 * one source, so they update together.
 */
package com.normezo.sleep.viewmodel.breathquality

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.normezo.kwatchmanager.component.R
import java.util.Calendar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.AppContextHolder
import unnamed.BreathQualityYearScore
import unnamed.OdiRepository

class BreathQualityYearScoreViewModel(val repo: OdiRepository) : ViewModel() {

    val scoreStatisticLifeData by lazy { MutableLiveData<BreathQualityYearScore>() }

    /**
     * Each count pair reads a fixed index of data, so these four need the posted value to carry at
     * least four entries; the count is both shown and used to pick the plural form.
     */
    val firstCountLiveData = scoreStatisticLifeData.map {
        Pair(it.data[0].mValue,
            AppContextHolder.getAppContext().resources.getQuantityString(R.plurals.sleep_record_unit, it.data[0].mValue))
    }

    val secondCountLiveData = scoreStatisticLifeData.map {
        Pair(it.data[1].mValue,
            AppContextHolder.getAppContext().resources.getQuantityString(R.plurals.sleep_record_unit, it.data[1].mValue))
    }

    val thirdCountLiveData = scoreStatisticLifeData.map {
        Pair(it.data[2].mValue,
            AppContextHolder.getAppContext().resources.getQuantityString(R.plurals.sleep_record_unit, it.data[2].mValue))
    }

    val fourthCountLiveData = scoreStatisticLifeData.map {
        Pair(it.data[3].mValue,
            AppContextHolder.getAppContext().resources.getQuantityString(R.plurals.sleep_record_unit, it.data[3].mValue))
    }

    /**
     * True when no entry is positive, which includes an empty data list.
     */
    val allZeroLiveData = scoreStatisticLifeData.map {
        it.data.none { s -> s.mValue > 0 }
    }

    fun loadScoreStatistic(userId: String, selectTime: Long) {
        viewModelScope.launch {
            // First instant of selectTime's year: DAY_OF_YEAR 1 at 00:00:00.000 in the default
            // time zone.
            val curYearMinDate: Long = Calendar.getInstance().apply {
                timeInMillis = selectTime
                add(Calendar.YEAR, 0)
                add(Calendar.MONTH, 0)
                add(Calendar.DAY_OF_MONTH, 0)
                set(Calendar.DAY_OF_YEAR, 1)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis
            // Last instant of the year: the time fields become 23:59:59.999, and the roll stays
            // within the year, so a leap year ends on day 366.
            val curYearMaxDate: Long = Calendar.getInstance().apply {
                timeInMillis = selectTime
                val year = get(Calendar.YEAR)
                // clear() resets every field, so once only the year is set, the date falls on the
                // first day of that year before the roll.
                clear()
                set(Calendar.YEAR, year)
                set(Calendar.HOUR_OF_DAY, 23)
                set(Calendar.MINUTE, 59)
                set(Calendar.SECOND, 59)
                set(Calendar.MILLISECOND, 999)
                // Rolls the first day of the year back to the last day of the same year
                roll(Calendar.DAY_OF_YEAR, -1)
            }.timeInMillis

            val flow = repo.queryScoreStatistic(
                context = AppContextHolder.getAppContext(),
                userId = userId,
                startTime = curYearMinDate,
                endTime = curYearMaxDate
            )

            // Each emitted statistic replaces the previous one; collection continues until the
            // flow completes or viewModelScope is cancelled.
            flow.collectLatest {
                scoreStatisticLifeData.postValue(it)
            }
        }
    }

}
