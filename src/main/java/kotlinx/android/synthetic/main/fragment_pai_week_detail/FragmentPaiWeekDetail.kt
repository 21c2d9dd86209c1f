// Stand-in of the Kotlin Android Extensions accessors for the ids of this layout that the code uses.
package kotlinx.android.synthetic.main.fragment_pai_week_detail

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.normezo.kwatchmanager.component.R
import kotlinx.android.synthetic.SyntheticViews

val Fragment.tv_holly_week_range get() = SyntheticViews.find<TextView>(this, R.id.tv_holly_week_range)
val Fragment.tv_holly_value get() = SyntheticViews.find<TextView>(this, R.id.tv_holly_value)
val Fragment.tv_holly_unit get() = SyntheticViews.find<TextView>(this, R.id.tv_holly_unit)
val Fragment.tv_holly_divider get() = SyntheticViews.find<View>(this, R.id.tv_holly_divider)
val Fragment.tv_holly_empty get() = SyntheticViews.find<TextView>(this, R.id.tv_holly_empty)
val Fragment.root_holly_week get() = SyntheticViews.find<ConstraintLayout>(this, R.id.root_holly_week)
val Fragment.tv_chart_mid_line get() = SyntheticViews.find<View>(this, R.id.tv_chart_mid_line)
val Fragment.tv_chart_high_value get() = SyntheticViews.find<TextView>(this, R.id.tv_chart_high_value)
val Fragment.pb_chart_week_first get() = SyntheticViews.find<ProgressBar>(this, R.id.pb_chart_week_first)
val Fragment.pb_chart_week_first_container get() = SyntheticViews.find<View>(this, R.id.pb_chart_week_first_container)
val Fragment.tv_chart_week_first get() = SyntheticViews.find<TextView>(this, R.id.tv_chart_week_first)
val Fragment.iv_chart_week_first get() = SyntheticViews.find<ImageView>(this, R.id.iv_chart_week_first)
val Fragment.pb_chart_week_second get() = SyntheticViews.find<ProgressBar>(this, R.id.pb_chart_week_second)
val Fragment.pb_chart_week_second_container get() = SyntheticViews.find<View>(this, R.id.pb_chart_week_second_container)
val Fragment.tv_chart_week_second get() = SyntheticViews.find<TextView>(this, R.id.tv_chart_week_second)
val Fragment.iv_chart_week_second get() = SyntheticViews.find<ImageView>(this, R.id.iv_chart_week_second)
val Fragment.pb_chart_week_third get() = SyntheticViews.find<ProgressBar>(this, R.id.pb_chart_week_third)
val Fragment.pb_chart_week_third_container get() = SyntheticViews.find<View>(this, R.id.pb_chart_week_third_container)
val Fragment.tv_chart_week_third get() = SyntheticViews.find<TextView>(this, R.id.tv_chart_week_third)
val Fragment.iv_chart_week_third get() = SyntheticViews.find<ImageView>(this, R.id.iv_chart_week_third)
val Fragment.pb_chart_week_forth get() = SyntheticViews.find<ProgressBar>(this, R.id.pb_chart_week_forth)
val Fragment.pb_chart_week_forth_container get() = SyntheticViews.find<View>(this, R.id.pb_chart_week_forth_container)
val Fragment.tv_chart_week_forth get() = SyntheticViews.find<TextView>(this, R.id.tv_chart_week_forth)
val Fragment.iv_chart_week_forth get() = SyntheticViews.find<ImageView>(this, R.id.iv_chart_week_forth)
val Fragment.pb_chart_week_fifth get() = SyntheticViews.find<ProgressBar>(this, R.id.pb_chart_week_fifth)
val Fragment.pb_chart_week_fifth_container get() = SyntheticViews.find<View>(this, R.id.pb_chart_week_fifth_container)
val Fragment.tv_chart_week_fifth get() = SyntheticViews.find<TextView>(this, R.id.tv_chart_week_fifth)
val Fragment.iv_chart_week_fifth get() = SyntheticViews.find<ImageView>(this, R.id.iv_chart_week_fifth)
val Fragment.pb_chart_week_sixth get() = SyntheticViews.find<ProgressBar>(this, R.id.pb_chart_week_sixth)
val Fragment.pb_chart_week_sixth_container get() = SyntheticViews.find<View>(this, R.id.pb_chart_week_sixth_container)
val Fragment.tv_chart_week_sixth get() = SyntheticViews.find<TextView>(this, R.id.tv_chart_week_sixth)
val Fragment.iv_chart_week_sixth get() = SyntheticViews.find<ImageView>(this, R.id.iv_chart_week_sixth)
val Fragment.pb_chart_week_seventh get() = SyntheticViews.find<ProgressBar>(this, R.id.pb_chart_week_seventh)
val Fragment.pb_chart_week_seventh_container get() = SyntheticViews.find<View>(this, R.id.pb_chart_week_seventh_container)
val Fragment.tv_chart_week_seventh get() = SyntheticViews.find<TextView>(this, R.id.tv_chart_week_seventh)
val Fragment.iv_chart_week_seventh get() = SyntheticViews.find<ImageView>(this, R.id.iv_chart_week_seventh)
