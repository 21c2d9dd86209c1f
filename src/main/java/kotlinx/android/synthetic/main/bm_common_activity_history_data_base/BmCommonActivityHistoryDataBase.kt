// Stand-in of the Kotlin Android Extensions accessors for the ids of this layout that the code uses.
package kotlinx.android.synthetic.main.bm_common_activity_history_data_base

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.normezo.kwatchmanager.component.R
import kotlinx.android.synthetic.SyntheticViews

val Activity.history_rcv get() = SyntheticViews.find<RecyclerView>(this, R.id.history_rcv)
val Activity.no_data_tv get() = SyntheticViews.find<TextView>(this, R.id.no_data_tv)
