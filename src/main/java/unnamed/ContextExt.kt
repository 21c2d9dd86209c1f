package unnamed

import android.content.Context
import androidx.annotation.StringRes

/** Whether the device has a connected network. */
fun Context?.isNetworkConnected(): Boolean = TimeUtils.isNetworkAvailable(this)

fun Context?.showToast(text: CharSequence?) = ToastUtils.showToast(this, text)

fun Context?.showToast(@StringRes resId: Int) = ToastUtils.showToast(this, resId)

@JvmName("showToastWith")
fun showToast(context: Context?, text: CharSequence?) = ToastUtils.showToast(context, text)
