package unnamed

/** The state of a load the page waits on, with its data or its error message. */
data class LoadResult<T>(val status: LoadState, val data: T? = null, val error: String? = null)
