// Stand-in of the Kotlin Android Extensions accessors for the ids of this layout that the code uses.
package kotlinx.android.synthetic.main.slp_tag_card_layout.view

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.normezo.kwatchmanager.component.R
import com.normezo.sleep.view.NestRecyclerView
import kotlinx.android.synthetic.SyntheticViews

val View.tagRV get() = SyntheticViews.find<NestRecyclerView>(this, R.id.tagRV)
val View.confirmTv get() = SyntheticViews.find<TextView>(this, R.id.confirmTv)
val View.selCancelTv get() = SyntheticViews.find<TextView>(this, R.id.selCancelTv)
val View.cancelTv get() = SyntheticViews.find<TextView>(this, R.id.cancelTv)
val View.manualLayout get() = SyntheticViews.find<LinearLayout>(this, R.id.manualLayout)
val View.selectView get() = SyntheticViews.find<LinearLayout>(this, R.id.selectView)
val View.inputEt get() = SyntheticViews.find<EditText>(this, R.id.inputEt)
