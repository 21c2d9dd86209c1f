// Stand-in of the Kotlin Android Extensions accessors for the ids of this layout that the code uses.
package kotlinx.android.synthetic.main.fragment_exercise_item.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.normezo.kwatchmanager.component.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlinx.android.synthetic.SyntheticViews

val View.recycler_view get() = SyntheticViews.find<RecyclerView>(this, R.id.recycler_view)
val View.recycler_no_data get() = SyntheticViews.find<View>(this, R.id.recycler_no_data)
val View.refresh_layout get() = SyntheticViews.find<SmartRefreshLayout>(this, R.id.refresh_layout)
val View.tv_calender_time get() = SyntheticViews.find<TextView>(this, R.id.tv_calender_time)
val View.tv_all_times_value get() = SyntheticViews.find<TextView>(this, R.id.tv_all_times_value)
val View.tv_all_time_min get() = SyntheticViews.find<TextView>(this, R.id.tv_all_time_min)
val View.tv_all_kal_value get() = SyntheticViews.find<TextView>(this, R.id.tv_all_kal_value)
val View.tv_all_distance_value get() = SyntheticViews.find<TextView>(this, R.id.tv_all_distance_value)
val View.tv_all_rope_skipping_value get() = SyntheticViews.find<TextView>(this, R.id.tv_all_rope_skipping_value)
val View.tv_all_abdominal_value get() = SyntheticViews.find<TextView>(this, R.id.tv_all_abdominal_value)
