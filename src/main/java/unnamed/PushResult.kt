package unnamed

/** The outcome of pushing one api group of user properties. */
internal sealed class PushResult {
    object Success : PushResult()

    data class Failure(val error: PushError) : PushResult()
}

/** Why a push failed: no url to push to, an HTTP error answer, or an exception. */
internal sealed class PushError {
    object Missing : PushError()

    data class Http(val code: String, val message: String) : PushError()

    data class Unknown(val message: String) : PushError()
}
