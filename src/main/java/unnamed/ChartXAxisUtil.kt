/*
 * Builds the chart's x-axis labels for a calendar mode as a SparseArray keyed by axis position,
 * where each entry is a ChartPoint holding that position and its label text. Week mode takes seven
 * day names from a string resource. Month mode marks four days of the month that contains start.
 * Year mode numbers the months, and any other mode yields an empty array.
 */
package unnamed

import org.greenrobot.greendao.query.Query
import android.content.Context
import android.util.SparseArray
import com.normezo.kwatchmanager.component.R
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Util for create XAxis labels by time mode.
 */
object ChartXAxisUtil {

    private const val TAG = "ChartXAxisUtil"

    /**
     * Create XAxis label points by time mode([CalendarMode]).
     *
     * @param context [Context].
     * @param start Query start time as [Date].
     * @param timeMode Calendar display mode([CalendarMode]).
     */
    @JvmStatic
    fun createXAxisLabels(
            context: Context, start: Date, timeMode: CalendarMode
    ): SparseArray<ChartPoint> {
        val xAxisLabels: SparseArray<ChartPoint>
        when (timeMode) {
            CalendarMode.WEEK -> {
                xAxisLabels = SparseArray()
                var dayStrings = context.resources.getStringArray(R.array.sleep_weeks)
                // For matching locales the last day name is moved to the front, so the week starts
                // with that name.
                if (Locale.getDefault().country.startsWith(Locale.ENGLISH.toString())) {
                    val dayStringList = dayStrings.toMutableList()
                    val lastWeek = dayStringList.last()
                    dayStringList.add(0, lastWeek)
                    dayStringList.dropLast(1)
                    dayStrings = dayStringList.toTypedArray()
                }
                // 星期1 ~ 星期7
                for (day in 1..7) {
                    val dayString = dayStrings[day - 1]
                    xAxisLabels.put(day, ChartPoint(day, dayString))
                }
                Logger.logDebug(TAG) { xAxisLabels.toString() }
            }
            CalendarMode.MONTH -> {
                val calendar = Calendar.getInstance()
                calendar.time = start
                // This is read before the day is changed, so it is the length of start's month,
                // e.g. 28 for February of a non-leap year.
                val maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                xAxisLabels = SparseArray()
                // 1号
                calendar[Calendar.DAY_OF_MONTH] = 1
                val firstLabel = DateTimeUtil.formatLabel(timeInMillis = calendar.timeInMillis)
                xAxisLabels.put(1, ChartPoint(1, firstLabel))
                // 10号
                calendar[Calendar.DAY_OF_MONTH] = 10
                val secondLabel = DateTimeUtil.formatLabel(timeInMillis = calendar.timeInMillis)
                xAxisLabels.put(10, ChartPoint(10, secondLabel))
                // 20号
                calendar[Calendar.DAY_OF_MONTH] = 20
                val thirdLabel = DateTimeUtil.formatLabel(timeInMillis = calendar.timeInMillis)
                xAxisLabels.put(20, ChartPoint(20, thirdLabel))
                // 总天数(eg, 29/30/31)
                calendar[Calendar.DAY_OF_MONTH] = maxDay
                val lastLabel = DateTimeUtil.formatLabel(timeInMillis = calendar.timeInMillis)
                // For that February the keys are 1, 10, 20 and 28, and each label is the formatted
                // date of that day.
                xAxisLabels.put(maxDay, ChartPoint(maxDay, lastLabel))
                Logger.logDebug(TAG) { xAxisLabels.toString() }
            }
            CalendarMode.YEAR -> {
                val calendar = Calendar.getInstance()
                calendar.time = start
                // getMaximum ignores the date, so for a Gregorian calendar this is 11 plus 1,
                // giving labels "1" to "12" at keys 1 to 12.
                val maxMonth = calendar.getMaximum(Calendar.MONTH) + 1 // [0-11]
                xAxisLabels = SparseArray()
                for (value in 1..maxMonth) xAxisLabels.put(value, ChartPoint(value, value.toString()))
                Logger.logDebug(TAG) { xAxisLabels.toString() }
            }
            else -> xAxisLabels = SparseArray()
        }
        return xAxisLabels
    }

}
