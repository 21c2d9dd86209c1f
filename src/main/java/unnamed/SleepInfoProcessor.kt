/*
 * Builds the title-bar right-side state for a sleep day: a menu flag, a fixed true flag, and a
 * flag set only when sleep and REM counts are both positive.
 */
package unnamed

import com.xiaomi.hm.health.dataprocess.SleepInfo
import com.xiaomi.hm.health.dataprocess.SportDay

object SleepInfoProcessor {
    suspend fun getTitleBarRightShowDetail(
        sourceId: String,
        dataKey: String,
        info: SleepInfo?,
    ): RightSelectShowInfo {
        // The menu needs sleep or short-sleep support, today's key and stored remote data; a null
        // info gives false.
        val showMenu = (info?.hasSleep == true || info?.isShortSleepSupported == true) &&
            SportDay.getToday().key == dataKey &&
            AppContextHolder.getSleepRemoteRepo().hasSleepData(sourceId, dataKey)
        return RightSelectShowInfo(
            showMenu,
            true,
            (info?.sleepCount ?: 0) > 0 && (info?.remCount ?: 0) > 0,
        ).apply {
            logInfo("SleepInfoProcessor") { "$dataKey  $this" }
        }
    }
}
