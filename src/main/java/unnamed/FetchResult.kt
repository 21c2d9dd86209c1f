package unnamed

/** The outcome of fetching one registered user property from the server. */
sealed class FetchResult<out T> {
    data class Success<T>(val data: T) : FetchResult<T>()

    data class Failed(val error: String) : FetchResult<Nothing>()
}
