package unnamed

import android.view.View
import java.util.Calendar
import java.util.Date

/** Day text "yyyy/MM/dd" of these epoch millis, in the default time zone. */
fun Long.formatDateSlash(): String = DateUtils2.formatDateSlash(this)

fun Date.plusDays(days: Int): Date = AppUtils.plusDays(this, days)

/** Local midnight of this date, in epoch millis. */
fun Date.startOfDayMillis(): Long = Calendar.getInstance().run {
    time = this@startOfDayMillis
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
    timeInMillis
}

fun View?.setVisible(visible: Boolean) = AppUtils.setVisible(this, visible)

fun View?.setHidden(hidden: Boolean) = AppUtils.setHidden(this, hidden)
