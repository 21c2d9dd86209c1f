package unnamed

/** What AbstractBigDataUseCase.catchRemoteError gives: the statistics, and whether a step failed. */
sealed class BigDataResult<out T>(val data: T?)

class SuccessResult<out T>(data: T?) : BigDataResult<T>(data)

/** A local or remote step failed; data is what the remote step still gave, if anything. */
class ErrorResult<out T>(data: T?) : BigDataResult<T>(data)
