package unnamed

import kotlin.Unit
import com.normezo.passport.ErrorCode

/**
 * Runs the handler that fits the state: loading, success with the data, or error with its code.
 */
fun <T> Resource3<T>?.handleResult(handleLoading: () -> Unit, handleSuccess: (T) -> Unit, handleError: (ErrorCode) -> Unit) {
    when (this?.status) {
        Resource3.LOADING -> handleLoading()
        @Suppress("UNCHECKED_CAST")
        Resource3.SUCCESS -> handleSuccess(data as T)
        Resource3.ERROR -> handleError(error ?: ErrorCode("C020004"))
    }
}
