/*
 * Handles the phone step of password recovery. The user enters a number, requests an SMS code,
 * then submits the code; once the code is verified the reset screen is shown. On attach, a view
 * model scoped to the hosting activity is created and observed, so the click handlers wired in
 * onViewCreated can use it. The result of the code request flows through sendingAction,
 * smsSentHandler and sendErrorHandler. Verification results go to SmsCodeObserver. The contact
 * emitted by the view model is kept and later supplies the number and area code used for
 * verification.
 */
package com.normezo.account.ui.forget

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.normezo.account.ui.common.viewmodel.PhoneForgetViewModelFactory
import com.normezo.account.ui.forget.viewmodel.PhoneForgetPasswordViewModel
import com.normezo.kwatchmanager.component.R
import com.normezo.passport.ErrorCode
import com.normezo.passport.entity.SmsCode
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.StatusDialog
import unnamed.PhoneNumber
import unnamed.AccountResource
import unnamed.handleResult
import unnamed.findViewInFragment
import unnamed.isNetworkConnected
import unnamed.isValidPhone
import unnamed.showToast
import unnamed.toSmsLimitPrompt

class HMForgetPasswordFragment : HMPhoneFragment() {
    private lateinit var phoneForgetPasswordViewModel: PhoneForgetPasswordViewModel

    /**
     * Latest value from forgetParams. While it is null, the confirm button stays disabled and a
     * confirm click sends nothing.
     */
    private var contact: PhoneNumber? = null

    // True while the resend countdown is running
    private var resendPending = false
    /**
     * Each view is looked up on its first access, and the same reference is reused after that.
     */
    private val phoneInput by lazy { findViewInFragment<EditText>(R.id.input_phone_number) }
    private val sendButton by lazy { findViewInFragment<TextView>(R.id.send_verify_btn) }
    private val codeInput by lazy { findViewInFragment<EditText>(R.id.input_verification_code) }
    private val confirmButton by lazy { findViewInFragment<View>(R.id.confirm_btn) }
    /**
     * Shown by the activity's dialog while the code request is in flight; sendErrorHandler later
     * shows the failure on it, and it closes.
     */
    private val sendingAction: () -> Unit = {
        (activity as HMPhoneActivity).showLoadingRes(R.string.account_ui_phone_code_sending)
    }
    /**
     * Runs when the code request succeeds, and the string it receives is not used. Confirming the
     * dialog moves focus to the code field. The resend countdown starts at once, whatever the user
     * does with the dialog.
     */
    private val smsSentHandler: (String) -> Unit = {
        (activity as HMPhoneActivity).showDialogMessage(
            resources.getString(R.string.account_ui_account_sms_send_success),
            object : StatusDialog.OnActionListener {
                override fun onConfirm(dialog: StatusDialog) {
                    codeInput.requestFocus()
                }

                override fun onCancel(dialog: StatusDialog) {}
            })
        enableResendAfterDelay()
    }

    /**
     * Replaces the loading dialog's text rather than closing the dialog. A 429 passes the server
     * message through toSmsLimitPrompt to get a string resource. A 404 shows the not-registered
     * text, and any other code shows the generic failure text.
     */
    private val sendErrorHandler: (ErrorCode) -> Unit = { error ->
        when (error.errorCode) {
            "429" -> {
                (activity as HMPhoneActivity).setLoadingMessage(resources.getString(error.message.toSmsLimitPrompt()))
            }
            "404" -> {
                (activity as HMPhoneActivity).setLoadingMessage(resources.getString(R.string.account_ui_phone_not_register))
            }
            else -> {
                (activity as HMPhoneActivity).setLoadingMessageRes(R.string.account_ui_phone_request_reset_pwd_code_failed)
            }
        }
    }


    /**
     * The view model must exist before onViewCreated wires the buttons, so it is bound here rather
     * than later.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as? HMPhoneActivity)?.bindViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.account_ui_fragment_reset_password_by_phone, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
    }

    override fun getTitleResId() = R.string.account_ui_phone_forget_password_title


    /**
     * Runs in the fragment's main-thread scope, so destroying the fragment cancels the countdown.
     * The label goes from 60s at i = 0 down to 1s at i = 59, one step per second, and then the
     * button gets its resend text back.
     */
    private fun enableResendAfterDelay() = launch {
        // Set first so that the phone watcher cannot re-enable the button while the countdown
        // runs.
        resendPending = true
        sendButton.isEnabled = false
        repeat(60) { i ->
            sendButton.text = "${60 - i}s"
            delay(1000)
        }
        resendPending = false
        sendButton.text = resources.getString(R.string.account_ui_register_phone_resend_code)
        sendButton.isEnabled = true
    }

    private fun bindListeners() {
        phoneInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                val value = phoneInput.text.toString()
                // Typing during a countdown leaves the button disabled because resendPending is
                // still true.
                sendButton.isEnabled = value.isNotEmpty() && !resendPending
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        codeInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                val phone = phoneInput.text.toString()
                val code = codeInput.text.toString()
                // Checked only when the code text changes, so a contact that arrives later takes
                // effect on the next edit.
                confirmButton.isEnabled = phone.isNotEmpty() && code.isNotEmpty() && contact != null
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        sendButton.setOnClickListener {
            // The format is checked before the network, so an invalid number gets the format toast
            // even when offline.
            if (!phoneInput.text.toString().isValidPhone()) {
                requireContext().showToast(getString(R.string.account_ui_login_phone_format_error))
                return@setOnClickListener
            }
            if (!isNetworkAvailable()) return@setOnClickListener
            // The area code and region are fixed values rather than read from the screen.
            phoneForgetPasswordViewModel.requestForgetPwdCode(
                phoneInput.text.toString(),
                "+86", "CN"
            )
        }
        confirmButton.setOnClickListener {
            // Unlike the send path, going offline here also clears the entered code.
            if (!activity.isNetworkConnected()) {
                codeInput.setText("")
                requireContext().showToast(getString(R.string.account_ui_no_network_connection))
                return@setOnClickListener
            }
            val code = codeInput.text.toString()
            // The number and area code come from the view model's contact, not from the phone
            // field.
            contact?.let {
                phoneForgetPasswordViewModel.verifySmsCode(it.number, it.areaCode, code, "findPassword")
            }
        }
    }

    /**
     * ViewModelProvider scopes the view model to the activity, while each observer uses the
     * fragment as its lifecycle owner and stops with it.
     */
    private fun HMPhoneActivity.bindViewModel() {
        val factory = PhoneForgetViewModelFactory(application)
        phoneForgetPasswordViewModel = ViewModelProvider(
            this, factory
        ).get(PhoneForgetPasswordViewModel::class.java)
        phoneForgetPasswordViewModel.forgetParams.observe(this@HMForgetPasswordFragment) { contact ->
            this@HMForgetPasswordFragment.contact = contact
        }
        phoneForgetPasswordViewModel.forgetPwdResult.observe(this@HMForgetPasswordFragment) { result ->
            result.handleResult(sendingAction, smsSentHandler, sendErrorHandler)
        }
        phoneForgetPasswordViewModel.smsCodeResult.observe(this@HMForgetPasswordFragment, SmsCodeObserver(this))
    }

    /**
     * Inner so it can reach codeInput and the view model. Loading shows a verifying message.
     * Success closes the dialog, posts the code to smsCodeData and shows HMResetPasswordFragment.
     * Failure clears the code field and leaves the failure text on the dialog.
     */
    inner class SmsCodeObserver(private val activity: HMPhoneActivity) : Observer<AccountResource<SmsCode>> {
        override fun onChanged(result: AccountResource<SmsCode>) {
            result.handleResult(
                handleLoading = {
                    activity.showLoadingRes(R.string.account_ui_phone_code_in_verify)
                }, handleSuccess = {
                    activity.dismissLoading()
                    phoneForgetPasswordViewModel.smsCodeData.postValue(it)
                    activity.showFragment(HMResetPasswordFragment(), false)

                }, handleError = {
                    codeInput.setText("")
                    activity.setLoadingMessage(resources.getString(R.string.account_ui_phone_code_verify_failed))
                }
            )
        }
    }
}
