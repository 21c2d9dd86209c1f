// Stand-in of the Kotlin Android Extensions accessors for the ids of this layout that the code uses.
package kotlinx.android.synthetic.main.slp_fragment_month_state_feel_layout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.normezo.kwatchmanager.component.R
import kotlinx.android.synthetic.SyntheticViews

val Fragment.stateListView get() = SyntheticViews.find<RecyclerView>(this, R.id.stateListView)
val Fragment.feelListView get() = SyntheticViews.find<RecyclerView>(this, R.id.feelListView)
