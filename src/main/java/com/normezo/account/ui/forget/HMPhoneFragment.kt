/*
 * Base for the phone account screens. It gives each fragment a main-thread coroutine scope, which
 * is cancelled when the fragment is destroyed. It also offers a network check that shows a toast,
 * and helpers to show and hide the soft keyboard. Subclasses supply their title resource.
 */
package com.normezo.account.ui.forget

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.normezo.kwatchmanager.component.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.isNetworkConnected
import unnamed.showToast
import kotlin.coroutines.CoroutineContext

abstract class HMPhoneFragment : Fragment(), CoroutineScope {

    private val job = Job()

    var focusView: View? = null

    /**
     * Every coroutine launched here is a child of job, so onDestroy cancels all of them.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    fun isNetworkAvailable(): Boolean {
        // Returns false without a toast when the fragment has no context.
        val context = context ?: return false
        if (context.isNetworkConnected()) return true
        context.showToast(R.string.account_ui_no_network_connection)
        return false
    }

    /**
     * 页面进入后自动弹起输入法
     */
    fun requestPopSoftKeyboard(editText: EditText) {
        launch {
            // Recorded before the delay so that hideKeyboard can use this field's window token.
            focusView = editText
            delay(200)
            editText.requestFocus()
            val inputManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            inputManager?.showSoftInput(editText, InputMethodManager.SHOW_FORCED)
        }
    }

    fun hideKeyboard() {
        // If no focus view has been set, a null token is passed.
        val inputManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputManager?.hideSoftInputFromWindow(focusView?.windowToken, 0)
    }

    abstract fun getTitleResId(): Int
}
