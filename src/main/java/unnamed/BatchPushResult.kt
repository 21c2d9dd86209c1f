package unnamed

/** A user property's key with the api it belongs to. */
internal data class PropertyKey(val key: String, val api: String?)

/** A key and the value sent for it. */
internal data class PropertyPair(val key: String, val value: String?)

/** What a push of the local properties did: [items] are the properties the server took. */
internal interface QueueResult {
    val items: Collection<PropertyKey>
}

/** Nothing was pushed: every property was as last synced. */
internal object EmptyQueueResult : QueueResult {
    override val items: Collection<PropertyKey> = emptyList()
}

/** The keys that were pushed and those that failed. */
internal data class BatchPushResult(val successKeys: List<PropertyKey>, val failKeys: List<PropertyKey>) : QueueResult {
    override val items: Collection<PropertyKey> get() = successKeys
}

internal object BatchPushDefaults {
    val EMPTY = BatchPushResult(emptyList(), emptyList())
}
