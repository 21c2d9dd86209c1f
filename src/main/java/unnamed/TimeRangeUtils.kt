package unnamed

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Starts and ends of the day, week (the charts' first day), month and year around a time in
 * millis, and paging by those periods. The types: 17 week, 18 month, 19 year, any other a day.
 */
object TimeRangeUtils {

    private fun calendarAt(millis: Long): Calendar = Calendar.getInstance().apply { timeInMillis = millis }

    private fun Calendar.toDayStart(): Calendar = apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    @JvmStatic
    fun getDayStart(millis: Long): Long = calendarAt(millis).toDayStart().timeInMillis

    /** The week as the charts label it (CalorieTimeUtils), so a week page's data and its label agree. */
    @JvmStatic
    fun getWeekStart(millis: Long): Long = CalorieTimeUtils.INSTANCE.startOfWeek(millis)

    @JvmStatic
    fun getMonthStart(millis: Long): Long = calendarAt(millis).toDayStart().apply { set(Calendar.DAY_OF_MONTH, 1) }.timeInMillis

    @JvmStatic
    fun getYearStart(millis: Long): Long = calendarAt(millis).toDayStart().apply { set(Calendar.DAY_OF_YEAR, 1) }.timeInMillis

    /** The last millisecond of the period. */
    @JvmStatic
    fun getWeekEnd(millis: Long): Long = calendarAt(getWeekStart(millis)).apply { add(Calendar.WEEK_OF_YEAR, 1) }.timeInMillis - 1

    @JvmStatic
    fun getMonthEnd(millis: Long): Long = calendarAt(getMonthStart(millis)).apply { add(Calendar.MONTH, 1) }.timeInMillis - 1

    @JvmStatic
    fun getYearEnd(millis: Long): Long = calendarAt(getYearStart(millis)).apply { add(Calendar.YEAR, 1) }.timeInMillis - 1

    @JvmStatic
    fun getPeriodStart(millis: Long, type: Int?): Long = when (type) {
        17 -> getWeekStart(millis)
        18 -> getMonthStart(millis)
        19 -> getYearStart(millis)
        else -> getDayStart(millis)
    }

    /** Whole days from the start of one date's day to the start of the other's. */
    @JvmStatic
    fun daysBetween(from: Date, to: Date): Int {
        val start = getDayStart(from.time)
        val end = getDayStart(to.time)
        return Math.round((end - start) / TimeUnit.DAYS.toMillis(1).toDouble()).toInt()
    }

    /** The time that is position periods after the register time (in seconds). */
    @JvmStatic
    fun shiftByRange(position: Int, type: Int?, registerTimeSeconds: Long): Long =
        calendarAt(TimeUnit.SECONDS.toMillis(registerTimeSeconds)).apply {
            when (type) {
                17 -> add(Calendar.WEEK_OF_YEAR, position)
                18 -> add(Calendar.MONTH, position)
                19 -> add(Calendar.YEAR, position)
                else -> add(Calendar.DAY_OF_MONTH, position)
            }
        }.timeInMillis

    private fun format(pattern: String, millis: Long): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))

    @JvmStatic
    fun formatDate(millis: Long): String = format("yyyy-MM-dd", millis)

    @JvmStatic
    fun formatYearMonth(millis: Long): String = format("yyyy/MM", millis)

    @JvmStatic
    fun formatYearMonthDay(millis: Long): String = format("yyyy/MM/dd", millis)
}
