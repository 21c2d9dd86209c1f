package unnamed

import kotlin.Unit
/** Logs what a push of the local user properties did. */
internal object PropertySyncHandler : (QueueResult) -> Unit {
    override fun invoke(result: QueueResult) {
        logVerbose("\$UserProperty") { "pushed: " + result.items.joinToString { it.key } }
    }
}
