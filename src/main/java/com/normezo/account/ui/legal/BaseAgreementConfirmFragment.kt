/*
 * Base dialog that shows a legal document in an embedded web page and asks the user to agree or
 * exit. createContentView loads agreementUrl, which subclasses supply, into a child WebFragment
 * and sets a load listener. When loading starts on a connected network with no failure reported
 * since the last stop, showAgreeCountDown disables the agree button for countdownSeconds ticks.
 * Either button dismisses the dialog and then notifies the listener given to setListener. Agreeing
 * also reloads the page in a host WebActivity.
 */
package com.normezo.account.ui.legal

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.normezo.android.design.dialog.BaseDialogFragment
import com.normezo.discovery.bridge.WebFragment
import com.normezo.discovery.bridge.model.WebItem
import com.normezo.kwatchmanager.component.R
import com.normezo.web.container.WebActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import unnamed.Callback

abstract class BaseAgreementConfirmFragment : BaseDialogFragment() {

    interface AgreementConfirmListener {
        fun onAgree()

        fun onCancel()
    }

    private var listener: AgreementConfirmListener? = null

    fun setListener(listener: AgreementConfirmListener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps cannot dismiss the dialog, so it closes only through its
        // two buttons.
        isCancelable = false
    }

    override fun usesPadding(): Boolean {
        return true
    }

    override fun hasBackground(): Boolean {
        return false
    }

    private fun closeWebPage() {

        val fragmentActivity = activity

        if (fragmentActivity != null && !fragmentActivity.isDestroyed) {

            // 同意后刷新宿主 WebActivity 中的网页
            if (fragmentActivity is WebActivity) {

                val webFragment = fragmentActivity.webFragment

                webFragment.reload()
            }
        }
    }

    protected abstract val agreementUrl: String

    protected open val agreeButtonText: String
        get() = getString(R.string.account_ui_startup_agree_continue)

    protected open val exitButtonText: String
        get() = getString(R.string.exit)

    private var job: Job? = null
    protected open val countdownSeconds: Int = 3
    protected open val tickIntervalMillis: Long = 1000L

    override fun createContentView(): View {
        val inflate = LayoutInflater.from(context).inflate(R.layout.account_ui_startup_agreement_dialog, null)

        val exitBtn = inflate.findViewById<TextView>(R.id.useragreement_btn_cancel)

        val agreeBtn = inflate.findViewById<TextView>(R.id.useragreement_btn_agree)

        val countdownTv = inflate.findViewById<TextView>(R.id.tv_countdown)

        agreeBtn.text = agreeButtonText

        exitBtn.text = exitButtonText

        val webFragment = WebFragment.newInstance(WebItem(agreementUrl))

        childFragmentManager.beginTransaction().replace(R.id.web_container, webFragment).commit()

        webFragment.setLoadListener(object : Callback {

            // onResult sets this and onStop clears it, so a start that follows a failure before
            // the next stop runs no countdown.
            private var failed = false

            override fun onStart() {

                val application: Application by lazy { requireActivity().application }

                val connectivityManager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

                val networkInfo = connectivityManager?.activeNetworkInfo

                // A missing ConnectivityManager or network info counts as not connected; then no
                // countdown runs and the agree button keeps its current state.
                val active = networkInfo?.isConnected == true

                if (active) {

                    if (failed.not()) {
                        showAgreeCountDown(countdownSeconds, countdownTv, inflate)
                    }
                }
            }

            override fun onStop() {
                failed = false
            }

            override fun onResult(code: Int) {
                failed = true
            }

            override fun onProgress(progress: Int) {

            }

            override fun onMessage(message: String?) {

            }
        })

        exitBtn.setOnClickListener {
            dismiss()
            listener?.onCancel()
        }

        agreeBtn.setOnClickListener {
            dismiss()
            listener?.onAgree()
            closeWebPage()
        }

        return inflate
    }

    private fun showAgreeCountDown(count: Int, countDownTv: TextView, rootView: View) {

        val btnView = rootView.findViewById<TextView>(R.id.useragreement_btn_agree)

        // Cancels a countdown still running from an earlier start, so two loops never drive the
        // same views.
        job?.cancel()

        btnView.isEnabled = false

        job = lifecycleScope.launchWhenCreated {

            // With the defaults of 3 and 1000 ms, the text shows 3, 2 and 1 for a second each; a
            // count of 0 goes straight to the tip and re-enables the button.
            for (i in 0 until count) {

                countDownTv.text = getString(R.string.account_ui_read_agreement_tip_countdown, (count - i).toString())

                delay(tickIntervalMillis)
            }

            countDownTv.text = getString(R.string.account_ui_read_agreement_tip)

            btnView.isEnabled = true

            // Cleared when done, so job is non-null only while a countdown is running.
            job = null
        }
    }
}
