/*
 * Runs a click action on the main thread and blocks further clicks until debounceMillis after the
 * action returns, then marks the constructor's view clickable again.
 */
package unnamed

import kotlin.Unit
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SmartClickListener(
    private val view: View,
    private val action: (View) -> Unit,
    private val debounceMillis: Long
) : View.OnClickListener {
    override fun onClick(v: View) {
        v.isClickable = false
        GlobalScope.launch(Dispatchers.Main) {
            action(v)
            launch {
                delay(debounceMillis)
                view.isClickable = true
            }
        }
    }
}
