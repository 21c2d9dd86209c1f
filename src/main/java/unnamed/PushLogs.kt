package unnamed

/** Log messages of a user-property push, built only when logged. */
internal class PushRequestLog(private val pairs: List<PropertyPair>, private val url: String) : () -> String {
    override fun invoke() = "push $url: " + pairs.joinToString { "${it.key}=${it.value}" }
}

internal class PushSuccessLog(private val pairs: List<PropertyPair>) : () -> String {
    override fun invoke() = "push ok: " + pairs.joinToString { it.key }
}

internal class PushFailureLog(private val pairs: List<PropertyPair>) : () -> String {
    override fun invoke() = "push failed: " + pairs.joinToString { it.key }
}

internal class PushExceptionLog(private val e: Exception) : () -> String {
    override fun invoke() = "push error: $e"
}
