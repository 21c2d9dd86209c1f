package unnamed

import android.app.Activity
import android.view.View

/**
 * The screen's status bar: drawn in [color], the layout running under it when [layoutUnder], with
 * dark icons when [lightBar] (for a light colour).
 */
@Suppress("DEPRECATION")
fun Activity.setupStatusBar(lightBar: Boolean, layoutUnder: Boolean, color: Int) {
    CommonUtilsKt.setStatusBarColor(this, color)
    var flags = window.decorView.systemUiVisibility
    if (layoutUnder) {
        flags = flags or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }
    if (lightBar) {
        flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
    window.decorView.systemUiVisibility = flags
}
