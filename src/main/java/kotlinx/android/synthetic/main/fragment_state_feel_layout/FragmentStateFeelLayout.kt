// Stand-in of the Kotlin Android Extensions accessors for the ids of this layout that the code uses.
package kotlinx.android.synthetic.main.fragment_state_feel_layout

import androidx.fragment.app.Fragment
import com.normezo.kwatchmanager.component.R
import com.normezo.sleep.view.NestRecyclerView
import kotlinx.android.synthetic.SyntheticViews

val Fragment.stateListView get() = SyntheticViews.find<NestRecyclerView>(this, R.id.stateListView)
val Fragment.feelListView get() = SyntheticViews.find<NestRecyclerView>(this, R.id.feelListView)
