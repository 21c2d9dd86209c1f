/*
 * Converts a list of heart-rate samples into a one-month chart series and emits it on the main
 * dispatcher as LiveData for the view model's chart switchMap. Each day of the month holds the
 * value of the last sample that falls on it. Null is emitted when the list is null or empty, or
 * when no value is positive.
 */
package com.normezo.heartrate.viewmodel

import android.util.SparseArray
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.normezo.heartrate.resting.ui.HrRestingChartFragment
import java.util.Calendar
import unnamed.HrChartResult
import kotlinx.coroutines.Dispatchers
import unnamed.FloatSumEntry
import unnamed.HeartRateSample

class RestingHrViewModelSwitchMap(private val viewModel: RestingHrViewModel) :
    Function<List<HeartRateSample>?, LiveData<HrChartResult?>> {

    override fun apply(input: List<HeartRateSample>?): LiveData<HrChartResult?> {
        return liveData(context = Dispatchers.Main) {

            val cal = viewModel.calendar
            val hasData: HrChartResult? =
                if (input.isNullOrEmpty()) {
                    null
                } else {
                    var hasData = false
                    // The slot count is the number of days in the calendar's month, for example 28
                    // for a non-leap February; with no calendar there are no preset slots.
                    val maxCount = if (cal == null) {
                        0
                    } else {
                        val startDay = cal.getActualMinimum(Calendar.DAY_OF_MONTH)
                        val endDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
                        (endDay - startDay + 1)
                    }

                    // The map keeps insertion order, so days 1..maxCount stay in sequence. A later
                    // sample on the same day overwrites an earlier one, and samples whose parsed
                    // date is null are skipped.
                    val map: MutableMap<Int, Int> =
                        (1..maxCount).associateWith { 0 }.toMutableMap()
                    input.map { po ->
                        HrRestingChartFragment.parseDate(po.date)?.let { date ->
                            val calItem = Calendar.getInstance()
                            calItem.time = date
                            map.put(calItem.get(Calendar.DAY_OF_MONTH), po.value)
                        }
                    }

                    val items = map.values.mapIndexed { index, item ->
                        val itemS = item.toFloat()
                        if (item > 0 && !hasData) {
                            hasData = true
                        }
                        // The entry index is the position in the map, so day 3 with value 62
                        // becomes FloatSumEntry(2, 62f) at key 2.
                        index to FloatSumEntry(index, itemS)
                    }
                    if (hasData) {
                        HrChartResult(SparseArray<FloatSumEntry>().apply {
                            items.forEach {
                                put(it.first, it.second)
                            }
                        })
                    } else {
                        null
                    }
                }
            emit(hasData)
        }
    }
}
