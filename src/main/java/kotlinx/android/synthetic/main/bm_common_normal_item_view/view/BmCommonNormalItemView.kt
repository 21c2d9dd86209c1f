// Stand-in of the Kotlin Android Extensions accessors for the ids of this layout that the code uses.
package kotlinx.android.synthetic.main.bm_common_normal_item_view.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.normezo.kwatchmanager.component.R
import kotlinx.android.synthetic.SyntheticViews

val View.nameTv get() = SyntheticViews.find<TextView>(this, R.id.nameTv)
val View.valueTv get() = SyntheticViews.find<TextView>(this, R.id.valueTv)
val View.moreIv get() = SyntheticViews.find<ImageView>(this, R.id.moreIv)
