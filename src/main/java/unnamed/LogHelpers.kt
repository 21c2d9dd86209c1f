package unnamed

/** Java's way to the tagged info log: the message is built only when it is logged. */
object LogHelpers {
    @JvmStatic
    fun log(tag: String, message: () -> String) = logInfo(tag, message)
}
