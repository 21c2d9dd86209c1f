/*
 * Builds the x-axis labels for a sleep chart in day, week, month or year mode, keyed by their
 * position on the axis. Each branch fills a fresh SparseArray that maps an axis value to a
 * ChartPoint holding that value and its text, logs it, and returns it. The holder supplies the
 * context for string resources and date formatting, and the date fixes which month is labelled.
 */
package unnamed

import android.util.SparseArray
import com.normezo.kwatchmanager.component.R
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Lambda

/**
 * Called with no arguments, since the date and mode are fixed at construction; another date or
 * mode needs a new task.
 */
internal class ChartLabelsTask(
    private val holder: ChartRepository,
    private val date: Date, private val type: CalendarMode
) : Lambda<SparseArray<ChartPoint>>(0), () -> SparseArray<ChartPoint> {

    override fun invoke(): SparseArray<ChartPoint> {
        when (type) {
            CalendarMode.DAY -> {
                val sparseArray = SparseArray<ChartPoint>()

                val arrayOf = arrayOf("00:00", "06:00", "12:00", "18:00", "23:59")
                for (index in arrayOf.indices) {
                    // Day axis values are seconds since midnight, so index 4 gives 4 * 6 * 3600 =
                    // 86400, the end of the day, labelled 23:59.
                    val measure = index * 6 * 60 * 60
                    val label = arrayOf[index]
                    sparseArray.put(measure, ChartPoint(measure, label))
                }

                logDebug("ChartRepo", DailyXAxisDataLog(sparseArray))
                return sparseArray
            }
            CalendarMode.WEEK -> {
                val sparseArray = SparseArray<ChartPoint>()
                val lang = Locale.getDefault().country.startsWith(Locale.ENGLISH.toString())

                var weeks = holder.context.resources.getStringArray(R.array.sleep_weeks)

                //如果是英文，则显示Sunday, Mon,Tue,Wed,Thu,Fri,Sat
                if (lang) {
                    // The array's last entry is inserted in front, so the list grows by one and
                    // the loop below reads only its first seven entries, starting with the former
                    // last one.
                    weeks = weeks.toMutableList().also {
                        it.add(0, weeks.last())
                        it.dropLast(1)
                    }.toTypedArray()
                }

                // Week keys run from 1 to 7, and key n takes entry n - 1.
                for (index in 1..7) {
                    val measure = index
                    val label = weeks[index - 1]
                    sparseArray.put(measure, ChartPoint(measure, label))
                }

                logDebug("ChartRepo", WeekXAxisDataLog(sparseArray))
                return sparseArray
            }
            CalendarMode.MONTH -> {
                val sparseArray = SparseArray<ChartPoint>()

                val day = Calendar.getInstance().apply { time = date }
                // Keys are days of the month, and the Calendar is moved in place before each
                // format, so each label shows that day's month and day.
                day[Calendar.DAY_OF_MONTH] = 1
                val measure = 1
                val label = DateTimeUtil.INSTANCE.formatMd(holder.context, day.timeInMillis)
                sparseArray.put(measure, ChartPoint(measure, label))

                day[Calendar.DAY_OF_MONTH] = 10
                val measure2 = 10
                val label2 = DateTimeUtil.INSTANCE.formatMd(holder.context, day.timeInMillis)

                sparseArray.put(measure2, ChartPoint(measure2, label2))

                day[Calendar.DAY_OF_MONTH] = 20
                val measure3 = 20
                val label3 = DateTimeUtil.INSTANCE.formatMd(holder.context, day.timeInMillis)

                sparseArray.put(measure3, ChartPoint(measure3, label3))

                // Taken in the date's month, for example 29 for February 2024, so this key always
                // comes after 20.
                val lastDay = day.getActualMaximum(Calendar.DAY_OF_MONTH)
                day[Calendar.DAY_OF_MONTH] = lastDay
                sparseArray.put(
                    lastDay, ChartPoint(
                        lastDay, DateTimeUtil.INSTANCE.formatMd(holder.context, day.timeInMillis)
                    )
                )

                logDebug("ChartRepo", MonthXAxisDataLogger(sparseArray))
                return sparseArray
            }
            CalendarMode.YEAR -> {
                val year = Calendar.getInstance().apply {
                    time = date
                }.run { getMaximum(Calendar.MONTH) }.inc()

                val sparseArray = SparseArray<ChartPoint>()

                (1..year).forEach {
                    val measure = it
                    val label = it.toString()
                    sparseArray.put(it, ChartPoint(measure, label))
                }

                logDebug("ChartRepo", YearAxisDataSupplier(sparseArray))
                return sparseArray
            }
        }
    }
}
