package unnamed

/** Log message after a push of the user properties was started. */
object UserPropertyLogMessage : () -> String {
    override fun invoke() = "user properties push started"
}
