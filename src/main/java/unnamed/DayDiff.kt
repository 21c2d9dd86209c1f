package unnamed

import java.util.Calendar
import java.util.Date

/** Calendar days from [start]'s day to [end]'s day in the default time zone (negative when earlier). */
fun dayDiff(start: Date, end: Date): Int {
    fun dayStart(date: Date) = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 12)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis
    return Math.round((dayStart(end) - dayStart(start)) / 86_400_000.0).toInt()
}
