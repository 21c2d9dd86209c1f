package unnamed

import android.graphics.Color
import com.normezo.kwatchmanager.component.R
import com.normezo.sleep.view.SleepPosCircleView
import com.xiaomi.hm.health.dataprocess.SleepInfo

/**
 * The heart-rate and posture cards of a night: the average of its measured heart rates, the
 * posture slept in longest (its name, share, tip and picture) and each posture's minutes for the
 * ring chart (left, right, back, stomach).
 */
class SleepPosParams(
    val avgHeartRate: Int,
    val mostPosName: Int,
    val mostPosPercent: String,
    val mostPosTipTitle: Int,
    val mostPosTip: Int,
    val mostPosImage: Int,
    val chartItems: List<SleepPosCircleView.Item>
) {
    companion object {
        private val NAMES = intArrayOf(R.string.sleep_pos_left, R.string.sleep_pos_right, R.string.sleep_pos_back, R.string.sleep_pos_stomach)
        private val TIP_TITLES = intArrayOf(R.string.sleep_pos_left_tip_title, R.string.sleep_pos_right_tip_title,
            R.string.sleep_pos_back_tip_title, R.string.sleep_pos_stomach_tip_title)
        private val TIPS = intArrayOf(R.string.sleep_pos_left_tip, R.string.sleep_pos_right_tip, R.string.sleep_pos_back_tip, R.string.sleep_pos_stomach_tip)
        private val IMAGES = intArrayOf(R.drawable.ic_sleep_pos_left, R.drawable.ic_sleep_pos_right, R.drawable.ic_sleep_pos_back, R.drawable.ic_sleep_pos_stomach)
        private val COLORS = intArrayOf(Color.parseColor("#4A90E2"), Color.parseColor("#50C878"), Color.parseColor("#F5A623"), Color.parseColor("#9B59B6"))

        /** An older device (isOld) reports the night's heart rate only; its posture minutes are all 0. */
        fun create(userId: String, info: SleepInfo, isOld: Boolean, key: String): SleepPosParams {
            val rates = info.heartRates.orEmpty().filter { it > 0 }
            val minutes = if (isOld) IntArray(4) else
                intArrayOf(info.sleepPosOnLeft, info.sleepPosOnRight, info.sleepPosOnBack, info.sleepPosOnStomach)
            val most = minutes.indices.maxByOrNull { minutes[it] } ?: 0
            val total = minutes.sum()
            logInfo("SleepPosParams") { "$userId $key posture ${minutes.joinToString()}" }
            return SleepPosParams(
                if (rates.isEmpty()) 0 else rates.sum() / rates.size,
                NAMES[most],
                "${if (total == 0) 0 else minutes[most] * 100 / total}%",
                TIP_TITLES[most],
                TIPS[most],
                IMAGES[most],
                minutes.indices.map { SleepPosCircleView.Item(COLORS[it], minutes[it]) }
            )
        }
    }
}
