package unnamed

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Midnight (default time zone) of the day written yyyy-MM-dd. */
fun String.toTimeMillis(): Long = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(this)!!.time

/** Midnight (default time zone) of the day written yyyy-MM-dd. */
fun String.toDayMills(): Long = toTimeMillis()

/** The last millisecond of this time's day. */
fun Long.endOfDay(): Long = Calendar.getInstance().apply {
    timeInMillis = this@endOfDay
    set(Calendar.HOUR_OF_DAY, 23)
    set(Calendar.MINUTE, 59)
    set(Calendar.SECOND, 59)
    set(Calendar.MILLISECOND, 999)
}.timeInMillis

fun AppUtils.parseDateToMillis(date: String): Long = date.toTimeMillis()

fun AppUtils.endOfDayMillis(time: Long): Long = time.endOfDay()
