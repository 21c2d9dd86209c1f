package unnamed

import kotlin.Unit
import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateFormat
import android.util.Log
import android.view.View
import android.widget.TextView
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/** Debug lines of the body-measurement screens. */
object DebugLogger {
    fun log(tag: String, message: () -> String) {
        Log.d(tag, message())
    }

    @JvmStatic
    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }
}

/** Traces the steps of the history screens: the detail screen that offers them, the add and list screens. */
object HistoryDataManager {
    fun init(context: Context) = DebugLogger.log("HistoryDataManager") { "detail ${context.javaClass.simpleName}" }

    fun setup(context: Context) = DebugLogger.log("HistoryDataManager") { "add ${context.javaClass.simpleName}" }

    fun loadRecords(context: Context) = DebugLogger.log("HistoryDataManager") { "history ${context.javaClass.simpleName}" }
}

/** Times in the user's date and time formats. */
object TimeFormatter {
    fun formatTime(context: Context, time: Long): String = DateFormat.getTimeFormat(context).format(Date(time))

    fun formatDate(context: Context, time: Long): String = DateFormat.getDateFormat(context).format(Date(time))

    fun format(context: Context, time: Long): String = formatDate(context, time)

    fun formatDateTime(context: Context, time: Long): String = formatDate(context, time) + " " + formatTime(context, time)
}

/** The day, week, month or year ("day", "week", "month", "year") around a time, as a start and an end (exclusive, ms). */
object DayRangeHelper {
    val provider get() = this

    fun defaultTimeZone(): String = TimeZone.getDefault().id

    fun range(time: Long, dateMode: String): Pair<Long, Long> = calculate(time, dateMode)

    fun calculate(time: Long, dateMode: String): Pair<Long, Long> {
        val day = DatePageCalculator.day(time)
        val start = when (dateMode) {
            "week" -> day.with(TemporalAdjusters.previousOrSame(DatePageCalculator.firstDayOfWeek()))
            "month" -> day.withDayOfMonth(1)
            "year" -> day.withDayOfYear(1)
            else -> day
        }
        val end = when (dateMode) {
            "week" -> start.plusWeeks(1)
            "month" -> start.plusMonths(1)
            "year" -> start.plusYears(1)
            else -> start.plusDays(1)
        }
        return Pair(DatePageCalculator.millis(start), DatePageCalculator.millis(end))
    }

    fun isInRange(time: Date, pageTime: Date, dateMode: String): Boolean =
        calculate(pageTime.time, dateMode).let { time.time >= it.first && time.time < it.second }

    fun isInSameRange(time: Date, pageTime: Date, dateMode: String): Boolean = isInRange(time, pageTime, dateMode)

    fun formatRange(dateMode: String, context: Context, time: Long): String = getDateRange(dateMode, context, time)

    fun getDateRange(dateMode: String, context: Context, time: Long): String {
        val (start, end) = calculate(time, dateMode)
        return if (dateMode == "day" || dateMode.isEmpty()) TimeFormatter.formatDate(context, start)
        else TimeFormatter.formatDate(context, start) + " - " + TimeFormatter.formatDate(context, end - 1)
    }
}

/** Pages of a detail screen: page 0 holds the start date, one page a day, week, month or year. */
object DatePageCalculator {
    fun dateToPage(start: Date, date: Date, dateMode: DateMode): Int = between(start.time, date.time, unit(dateMode))

    fun pageToTime(start: Date, page: Int, dateMode: DateMode): Long =
        millis(day(start.time).plus(page.toLong(), chronoUnit(unit(dateMode))))

    /** Whole units (Calendar.DAY_OF_MONTH, WEEK_OF_YEAR, MONTH or YEAR) from the one of `start` to the one of `time`. */
    fun between(start: Long, time: Long, unit: Int): Int {
        val from = day(start)
        val to = day(time)
        return when (unit) {
            Calendar.WEEK_OF_YEAR -> ChronoUnit.WEEKS.between(weekStart(from), weekStart(to))
            Calendar.MONTH -> ChronoUnit.MONTHS.between(from.withDayOfMonth(1), to.withDayOfMonth(1))
            Calendar.YEAR -> (to.year - from.year).toLong()
            else -> ChronoUnit.DAYS.between(from, to)
        }.toInt()
    }

    private fun unit(dateMode: DateMode): Int = when (dateMode) {
        DateMode.DAY -> Calendar.DAY_OF_MONTH
        DateMode.WEEK -> Calendar.WEEK_OF_YEAR
        DateMode.MONTH -> Calendar.MONTH
        DateMode.YEAR -> Calendar.YEAR
    }

    private fun chronoUnit(unit: Int): ChronoUnit = when (unit) {
        Calendar.WEEK_OF_YEAR -> ChronoUnit.WEEKS
        Calendar.MONTH -> ChronoUnit.MONTHS
        Calendar.YEAR -> ChronoUnit.YEARS
        else -> ChronoUnit.DAYS
    }

    private fun weekStart(day: LocalDate): LocalDate = day.with(TemporalAdjusters.previousOrSame(firstDayOfWeek()))

    fun firstDayOfWeek(): DayOfWeek = DayOfWeek.of((Calendar.getInstance().firstDayOfWeek + 5) % 7 + 1)

    fun day(time: Long): LocalDate = Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).toLocalDate()

    fun millis(day: LocalDate): Long = day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
}

/** The value panel above a chart: it follows the selected point, kept between minX and maxX (view x). */
open class ValueLayoutInfo(private val view: View, private val minX: Float, private val maxX: Float) {
    fun moveTo(x: Float) {
        val left = (x - view.width / 2f).coerceIn(minX, maxOf(minX, maxX - view.width))
        view.translationX = left - view.left
    }

    fun reset() {
        view.translationX = 0f
    }
}

class ChartParams(view: View, minX: Float, maxX: Float) : ValueLayoutInfo(view, minX, maxX) {
    fun highlight(x: Float) = moveTo(x)
}

/** The dialog shown while a record is saved; an error shows its text and closes it. */
class SavingDialog(context: Context) : Dialog(context) {
    private val text = TextView(context).apply { setPadding(48, 48, 48, 48) }

    init {
        setContentView(text)
        setCancelable(false)
    }

    fun setMessage(message: String) {
        text.text = message
    }

    fun showError(message: String) {
        ToastUtils.show(context, message)
        dismiss()
    }
}

/** What an editable row of an add screen shows and checks. */
class EditItemConfig {
    var itemName: String = ""
    var itemUnit: String = ""
    var inputType: Int = 0
    var inputFinished: ((String) -> Unit)? = null
    var validator: ((String) -> Boolean)? = null
}

/** What a plain row of an add screen shows and does. */
class NormalItemConfig {
    var itemName: String = ""
    var itemValue: String = ""
    var saveEnabledProvider: (() -> Boolean)? = null
    var valueClick: (() -> Unit)? = null
}

/**
 * Hands on each change of an add screen's field. With inputType 1 (a decimal) a text with more than
 * one digit after the point is cut back to one, through `rewrite(text, cursor)`, which hands it on again.
 */
class EditTextWatcher(
    private val finished: (String) -> Unit,
    private val rewrite: (String, Int) -> Unit,
    private val inputType: Int
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString() ?: ""
        val point = text.indexOf('.')
        if (inputType == 1 && point >= 0 && text.length - point > 2) {
            val cut = text.substring(0, point + 2)
            rewrite(cut, cut.length)
        } else {
            finished(text)
        }
    }
}
