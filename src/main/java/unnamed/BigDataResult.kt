package unnamed

/** What a statistics load gives: the statistics it has (maybe null), and whether a step failed. */
sealed class BigDataResult<T>(val data: T?)

/** Both steps of the load ran without failing. */
class Success<T>(data: T?) : BigDataResult<T>(data) {
    override fun toString() = "Success(data=$data)"
}

/** A step of the load failed; [data] holds what the other step gave. */
class ErrorResult<T>(data: T?) : BigDataResult<T>(data) {
    override fun toString() = "ErrorResult(data=$data)"
}
