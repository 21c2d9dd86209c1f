// Stand-in of the Kotlin Android Extensions accessors for the ids of this layout that the code uses.
package kotlinx.android.synthetic.main.fragment_snore_monitor_started_layout

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.normezo.kwatchmanager.component.R
import com.normezo.snore.ui.view.CustomRoundProgressBar
import kotlinx.android.synthetic.SyntheticViews

val Fragment.progress get() = SyntheticViews.find<CustomRoundProgressBar>(this, R.id.progress)
val Fragment.helpSleepTonality get() = SyntheticViews.find<TextView>(this, R.id.helpSleepTonality)
val Fragment.helpSleepRegulation get() = SyntheticViews.find<TextView>(this, R.id.helpSleepRegulation)
val Fragment.timeHour get() = SyntheticViews.find<TextView>(this, R.id.timeHour)
val Fragment.timeMin get() = SyntheticViews.find<TextView>(this, R.id.timeMin)
val Fragment.colons get() = SyntheticViews.find<TextView>(this, R.id.colons)
val Fragment.scale get() = SyntheticViews.find<ImageView>(this, R.id.scale)
