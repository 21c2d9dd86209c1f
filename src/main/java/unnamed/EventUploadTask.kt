package unnamed

import kotlin.Unit
class EventUploadTask(
    queueManager: EventQueueManager,
    private val uploadFn: (List<AnalyticsEvent>) -> Unit
) : Runnable {

    // Taken from the queue when the task is created, not when it runs
    private val events: List<AnalyticsEvent> = queueManager.pollBatch(100).map { it as AnalyticsEvent }

    override fun run() {
        // Each run uploads the same batch of at most 100 events.
        uploadFn(events)
    }
}
