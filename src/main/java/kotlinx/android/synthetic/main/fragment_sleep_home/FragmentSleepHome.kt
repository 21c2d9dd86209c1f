// Stand-in of the Kotlin Android Extensions accessors for the ids of this layout that the code uses.
package kotlinx.android.synthetic.main.fragment_sleep_home

import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import com.normezo.kwatchmanager.component.R
import kotlinx.android.synthetic.SyntheticViews

val Fragment.tab_group get() = SyntheticViews.find<RadioGroup>(this, R.id.tab_group)
val Fragment.tab_day get() = SyntheticViews.find<RadioButton>(this, R.id.tab_day)
val Fragment.tab_week get() = SyntheticViews.find<RadioButton>(this, R.id.tab_week)
val Fragment.tab_month get() = SyntheticViews.find<RadioButton>(this, R.id.tab_month)
val Fragment.tab_year get() = SyntheticViews.find<RadioButton>(this, R.id.tab_year)
val Fragment.sleep_ad_container get() = SyntheticViews.find<FrameLayout>(this, R.id.sleep_ad_container)
val Fragment.container get() = SyntheticViews.find<FrameLayout>(this, R.id.container)
