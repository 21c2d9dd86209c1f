/*
 * Tracks whether the app is in the foreground by counting activity starts and stops. It logs each
 * transition once, posts a daily-activity report on every resume when dailyParams is set, and
 * records active-history states when the app goes to the background and when EventBus delivers
 * account-status events.
 */
package unnamed

import unnamed.DailyActivityApi
import de.greenrobot.event.EventBus
import android.app.Activity
import android.os.Bundle
import com.normezo.kwatchmanager.SDKInstance
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Locale

class HLActivityLifecycleCallbacks : ActivityCallbacksBase() {

    /**
     * The app counts as backgrounded once stoppedCount catches up with startedCount. enterFlag and
     * heFlag make each transition act only once, and each transition clears the other flag.
     */
    private var startedCount = 0
    private var stoppedCount = 0
    private var heFlag = false
    private var enterFlag = false

    init {
        // Registering here is what lets onEventMainThread receive AccountStatusEvent.
        EventBus.getDefault().register(this)
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        CommonUtilsKt.setAppLocale(activity, Locale.SIMPLIFIED_CHINESE)
    }

    override fun onActivityResumed(activity: Activity) {
        logInfo("DailyActivity") { "onActivityResumed:${activity.javaClass.simpleName}" }
        // dailyParams is a function that is called inside the coroutine. Each resume launches its
        // own GlobalScope coroutine, which is not tied to the activity's lifecycle.
        SDKInstance.hollywoodConfig.dailyParams?.also { dailyParams ->
            GlobalScope.launch {
                val reportSender = DailyActivityApi()
                reportSender.postDailyActivity(activity, dailyParams())
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        logInfo("DailyActivity") { "onActivityStarted:${activity.javaClass.simpleName}" }
        startedCount += 1
        // For example, on the first start the counts are 1 > 0, so it enters once. When A opens B,
        // B's start makes 2 > 0, but enterFlag is already set, so nothing happens.
        if (startedCount > stoppedCount && !enterFlag) {
            enterFlag = true
            heFlag = false
            logInfo("DailyActivity") { "!!!!EnterForegroundAction" }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        stoppedCount += 1
        // With one activity, closing it gives 1 >= 1, so the app counts as backgrounded. When A
        // opens B, A's stop gives 1 < 2, so nothing happens.
        if (stoppedCount >= startedCount) {
            if (!heFlag) {
                heFlag = true
                enterFlag = false
                ActiveHistoryStore.setActiveHistoryState(1)
                logInfo("DailyActivity") { "!!!!StoppedFlagLog" }
            }
        }
    }

    fun onEventMainThread(event: AccountStatusEvent) {
        logInfo("DailyActivity") { "EventAccountStatus:${event.status}" }
        val status = event.status
        // Status 2 sets state 4 only while backgrounded (heFlag), and status 1 always sets state
        // 3. Other statuses are ignored.
        when (status) {
            2 -> {
                if (heFlag) {
                    ActiveHistoryStore.setActiveHistoryState(4)
                }
            }
            1 -> ActiveHistoryStore.setActiveHistoryState(3)
            else -> {
            }
        }
    }
}
