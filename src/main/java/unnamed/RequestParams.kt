package unnamed

/** Query parameters of the health-data requests. */
object RequestParams {
    /** A new map for one request, which the caller fills. */
    fun common(): MutableMap<String, Any> = mutableMapOf()
}
