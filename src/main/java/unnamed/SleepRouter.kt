package unnamed

import android.app.Activity
import android.content.Context
import com.xiaomi.hm.health.dataprocess.SleepInfo

/** The app's pages that the sleep home opens: the shared detail of a day or a period, and a promotion. */
interface SleepRouter {
    fun openDetail(activity: Activity?, sleepInfo: SleepInfo?)

    fun openDetailForType(activity: Activity, type: Int, source: SyncSource?)

    fun openPromotion(context: Context, item: PromotionItem, params: Map<String, String?>)
}
