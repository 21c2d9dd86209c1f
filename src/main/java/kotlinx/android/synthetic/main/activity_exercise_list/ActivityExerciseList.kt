// Stand-in of the Kotlin Android Extensions accessors for the ids of this layout that the code uses.
package kotlinx.android.synthetic.main.activity_exercise_list

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.normezo.kwatchmanager.component.R
import kotlinx.android.synthetic.SyntheticViews

val Activity.query_by_week get() = SyntheticViews.find<View>(this, R.id.query_by_week)
val Activity.query_by_month get() = SyntheticViews.find<View>(this, R.id.query_by_month)
val Activity.query_by_all get() = SyntheticViews.find<View>(this, R.id.query_by_all)
val Activity.tv_week get() = SyntheticViews.find<TextView>(this, R.id.tv_week)
val Activity.tv_month get() = SyntheticViews.find<TextView>(this, R.id.tv_month)
val Activity.tv_all get() = SyntheticViews.find<TextView>(this, R.id.tv_all)
val Activity.vp_exercise_history get() = SyntheticViews.find<ViewPager>(this, R.id.vp_exercise_history)
