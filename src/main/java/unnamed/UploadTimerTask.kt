/*
 * Runs on a timer to poll a batch of queued events, sized by config.sessionTimeoutSec, and hand it
 * to uploadCallback, logging progress only when crashReporting is on.
 */
package unnamed

import kotlin.Unit
import java.util.TimerTask

class UploadTimerTask(
    private val config: AnalyticsConfig,
    private val queue: EventQueueManager
) : TimerTask() {

    var uploadCallback: ((List<AnalyticsEvent>) -> Unit)? = null

    override fun run() {
        try {
            val batch = pendingEvents()
            if (batch.isNotEmpty()) {
                if (config.crashReporting) {
                    config.withLogger { it.d(TAG, "=====> upload begin <=========") }
                    config.withLogger { it.d(TAG, "upload item count (${batch.size})") }
                }
                // With no callback set, nothing receives the batch.
                uploadCallback?.invoke(batch)
                if (config.crashReporting) {
                    config.withLogger { it.d(TAG, "=====> upload end <==========") }
                }
            } else {
                if (config.crashReporting) {
                    config.withLogger { it.d(TAG, "nothing for upload") }
                }
            }
        } catch (t: Throwable) {
            // Every Throwable is caught here, so none reaches the Timer, which would otherwise
            // cancel its thread.
            config.withLogger { it.error(TAG, t, "run upload task error") }
        }
    }

    fun pendingEvents(): List<AnalyticsEvent> {
        // A queue item that is not an AnalyticsEvent throws ClassCastException here, which run
        // then logs.
        return queue.pollBatch(config.sessionTimeoutSec).map { it as AnalyticsEvent }
    }

    companion object {
        private const val TAG = "TimerTracker"
    }
}
