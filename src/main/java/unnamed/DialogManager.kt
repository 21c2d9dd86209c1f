package unnamed

import android.content.Context
import android.util.TypedValue

/** Sizes of the snore dialogs' windows. */
object DialogManager {
    /** dp in whole pixels of the context's display; 0 without a context. */
    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Int = context?.let {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, it.resources.displayMetrics).toInt()
    } ?: 0

    object Sizes {
        @JvmStatic
        fun dpToPx(context: Context?, dp: Float): Int = dp2px(context, dp)
    }
}
