package unnamed

import kotlin.Unit
import com.normezo.passport.ErrorCode

/**
 * Runs the handler that fits the state: loading, success with the data, or error with its code.
 */
fun <T> AccountResource<T>?.handleResult(handleLoading: () -> Unit, handleSuccess: (T) -> Unit, handleError: (ErrorCode) -> Unit) {
    when (this?.status) {
        AccountResource.LOADING -> handleLoading()
        @Suppress("UNCHECKED_CAST")
        AccountResource.SUCCESS -> handleSuccess(data as T)
        AccountResource.ERROR -> handleError(error ?: ErrorCode("C020004"))
    }
}
