package unnamed

import androidx.annotation.StringRes

/** Shows message as a failure in the screen's status dialog, which then closes by itself. */
fun LoadingController.showFailure(message: String?) {
    val dialog = loadingDialog ?: StatusDialog.create(context).also { loadingDialog = it }
    dialog.showError(message ?: "", null)
}

fun LoadingController.showFailure(@StringRes messageRes: Int) = showFailure(context.getString(messageRes))
