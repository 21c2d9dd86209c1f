package unnamed

import kotlin.Unit
import android.app.Activity
import android.os.SystemClock
import android.view.View
import androidx.core.view.WindowCompat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Shows the view, or takes it out of the layout. */
fun View.setVisibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Runs onClick for a click that comes at least intervalMillis after the last one it ran for. */
fun View.setSmartClickListener(intervalMillis: Long, onClick: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= intervalMillis) {
            last = now
            onClick(it)
        }
    }
}

/** The sleep pages' light title bar: dark status bar icons over it. */
fun Activity.applyPageStyle() {
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
}

/** A time as the "yyyy-MM-dd" day key that SportDay.fromString reads. */
fun Long.toDateString(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(this))

/** Reports a tap of the sleep pages to the analytics service. */
fun track(event: String) = Analytics.track(event)

/** Reports a page view of the sleep pages to the analytics service. */
fun trackEvent(event: String) = track(event)
