/*
 * A phone-number sign-up form: the user types a phone number, requests an SMS code, then submits
 * the code with a password. The send button calls sendCode, and the result comes back through
 * checkStatusResult. That result either opens login or starts a 60-second resend countdown. The
 * register button calls verifySmsCode. A valid code leads to register, then postLoginInfo, and
 * autoLoginResult finally saves the token or falls back to the login screen. The view model is
 * bound in onAttach before views exist, and codeSession, filled from sendCodeForm, must be set
 * before any register step runs.
 */
package com.normezo.account.ui.register

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.normezo.account.ui.common.viewmodel.PhoneRegisterViewModelFactory
import com.normezo.account.ui.register.viewmodel.PhoneRegisterViewModel
import com.normezo.kwatchmanager.component.R
import com.normezo.passport.ErrorCode
import com.normezo.passport.entity.LoginInfo
import com.normezo.passport.entity.SmsCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AccountUtils
import unnamed.RegisterState
import unnamed.LoginChecker
import unnamed.LoginInfoWithCountry
import unnamed.PhoneNumber
import unnamed.AppState
import unnamed.ToastUtils
import unnamed.TokenStore
import unnamed.bindPasswordToggle
import unnamed.handleResult
import unnamed.showFailure
import kotlin.coroutines.CoroutineContext

/**
 * Because the fragment is its own CoroutineScope, every launch here is tied to the scope Job and
 * runs on the main thread.
 */
class PhoneRegisterFormFragment : BaseRegisterFragment(), CoroutineScope {

    /**
     * This is the parent Job of the countdown coroutines, and onDetach cancels it.
     */
    private val scope = Job()
        /**
         * Assigned in onAttach through bindViewModel, so any click handler that runs before attach
         * would throw on first access.
         */
        private lateinit var phoneRegisterViewModel: PhoneRegisterViewModel

    /**
     * These lookups resolve on first access, which must come after the view is inflated;
     * setupViews in onViewCreated is the first place that touches them.
     */
    private val passwordInput by lazy { AccountUtils.findView(this, R.id.input_password_text) as EditText }
    private val phoneInput by lazy { AccountUtils.findView(this, R.id.input_phone_number) as EditText }
    private val verificationCodeInput by lazy { AccountUtils.findView(this, R.id.input_verification_code) as EditText }
    private val sendVerifyButton by lazy { AccountUtils.findView(this, R.id.send_verify_btn) as TextView }
    private val registerButton by lazy { AccountUtils.findView(this, R.id.register_now_btn) as TextView }

    /**
     * Set only by the sendCodeForm observer, and null until then. While it is null, the register
     * button stays disabled and the register-step handlers do nothing.
     */
    private var codeSession: PhoneNumber? = null
    /**
     * Stays true for the whole countdown, so updateSendButtonState keeps the send button disabled
     * even while the phone field changes.
     */
    private var countingDown = false
    private var codeSendFailed = false

    private val sendingCodeAction: () -> Unit = {
        (activity as RegisterActivity).dialogHelper.showLoading(R.string.account_ui_phone_code_sending)
    }

    /**
     * A true result sends the user to login with the typed phone and password instead of starting
     * the countdown.
     */
    private val sendCodeResultHandler: (Pair<Boolean, String>) -> Unit = { (sendResult, phone) ->
        (activity as RegisterActivity).dialogHelper.dismiss()
        if (sendResult) {
            (activity as? RegisterActivity)?.navigateToLogin(phoneInput.text.toString(), passwordInput.text.toString())
        } else {
            // The number has no account yet and its code was sent: the resend countdown starts.
            codeSendFailed = true
            startResendCountdown()
        }
    }

    /**
     * Only "429" (which shows the server message) and "404" are mapped. A null errorCode falls to
     * false through the elvis operator and, like any other code, shows the generic code-request
     * failure.
     */
    private val registerErrorHandler: (ErrorCode) -> Unit = {
        val handled = it.errorCode?.let { code ->
            when (code) {
                "429" -> {
                    (activity as RegisterActivity).dialogHelper
                        .showFailure(AccountUtils.messageOf(it.message))
                    true
                }
                "404" -> {
                    (activity as RegisterActivity).dialogHelper
                        .showFailure(R.string.account_ui_phone_not_register)
                    true
                }
                else -> false
            }
        } ?: false
        if (!handled) {
            (activity as RegisterActivity).dialogHelper
                .showFailure(R.string.account_ui_phone_request_reset_pwd_code_failed)
        }
    }

    /**
     * Binding here registers every observer before the view exists; if activity is null, no view
     * model is bound.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.let {
            bindViewModel(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.account_ui_fragment_phone_register, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view)
    }

    /**
     * Cancelling stops a running countdown, so it does not keep writing to sendVerifyButton after
     * detach.
     */
    override fun onDetach() {
        scope.cancel()
        super.onDetach()
    }

    /**
     * Dispatchers.Main lets startResendCountdown set button text and state directly.
     */
    override val coroutineContext: CoroutineContext
        get() = scope + Dispatchers.Main

    private fun setupViews(view: View) {
        passwordInput
            .bindPasswordToggle(
                view.findViewById<ImageView>(R.id.input_password_text_show)
            )
        // Every edit in any of the three fields re-runs refreshForm, which recomputes both button
        // states.
        phoneInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = refreshForm()
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        passwordInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = refreshForm()
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        verificationCodeInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = refreshForm()
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Checks run in order: phone format first, then network. The request always uses area code
        // "+86" and country "CN", whatever area is selected.
        sendVerifyButton.setOnClickListener {
            if (!AccountUtils.isValidPhoneNumber(phoneInput.text.toString())) {
                ToastUtils.showToast(activity, getString(R.string.account_ui_login_phone_format_error))
                return@setOnClickListener
            }

            if (!AccountUtils.isNetworkAvailable(activity)) {
                ToastUtils.showToast(activity, getString(R.string.account_ui_no_network_connection))
                return@setOnClickListener
            }

            phoneRegisterViewModel.sendCode(phoneInput.text.toString(), "+86", "CN")
        }

        // The length check runs before the format check. For example, "abc123" has 6 characters
        // and gets the length message, even if its format would also fail.
        registerButton.setOnClickListener {
            val pwd = passwordInput.text.toString()
            if (pwd.length < 8) {
                ToastUtils.showToastRes(this.activity, R.string.account_ui_account_pwd_length_error)
                return@setOnClickListener
            }
            if (!AccountUtils.isValidPassword(pwd)) {
                ToastUtils.showToastRes(this.activity, R.string.account_ui_login_email_password_format_error)
                return@setOnClickListener
            }
            if (!AccountUtils.isNetworkAvailable(activity)) {
                ToastUtils.showToast(activity, getString(R.string.account_ui_no_network_connection))
                return@setOnClickListener
            }

            // If codeSession is null, the click silently does nothing after the checks pass.
            codeSession?.let {
                phoneRegisterViewModel.verifySmsCode(it.number, it.areaCode, verificationCodeInput.text.toString(), "register")
            }
        }

        observeServerFault()
    }

    private fun observeServerFault() {
        // Tied to viewLifecycleOwner, so this observer goes away with the view, while the
        // view-model observers live with the fragment.
        AppState.instance.serverFault.observe(viewLifecycleOwner, Observer {
            view?.findViewById<View>(R.id.server_fault_view)?.isVisible = it
        })
    }

    override fun refreshForm() {
                updateSendButtonState()
        updateRegisterButtonState()
    }

    /**
     * Despite its name, this opens login with the session's number rather than sending a code, and
     * it does nothing when codeSession is null.
     */
    private fun sendVerifyCode() {
        codeSession?.let {
            (activity as RegisterActivity).navigateToLogin(it.number, passwordInput.text.toString())
        }
    }

    private fun updateSendButtonState() {
        // Enabled only when the phone field is non-empty, the area is selected and no countdown
        // runs. A host that is not a RegisterActivity yields false.
        sendVerifyButton.isEnabled = phoneInput.text
            .toString().length > 0 && ((activity as? RegisterActivity)?.isAreaSelected() == true && !countingDown)
    }

    private fun updateRegisterButtonState() {
        // For example, with all three fields filled and a session present but the agreement
        // unchecked, this yields false.
        registerButton.isEnabled = if (phoneInput.length() > 0 && passwordInput.length() > 0
            && verificationCodeInput.length() > 0 && codeSession != null) {
            (activity as? RegisterActivity)?.let {
                it.isAreaSelected() && it.isAgreementChecked()
            } ?: false
        } else {
            false
        }
    }

    private fun bindViewModel(activity: FragmentActivity) {
        phoneRegisterViewModel = ViewModelProvider(this, PhoneRegisterViewModelFactory(activity.application))
            .get(PhoneRegisterViewModel::class.java)
        phoneRegisterViewModel.apply {
            // These observers use the fragment itself as lifecycle owner because they are
            // registered in onAttach, before any view lifecycle exists.
            checkStatusResult.observe(this@PhoneRegisterFormFragment, Observer {
                it.handleResult(sendingCodeAction, sendCodeResultHandler, registerErrorHandler)
            })
            registerResult.observe(this@PhoneRegisterFormFragment, Observer {
                it.handleResult({
                    (activity as RegisterActivity).dialogHelper.showLoading(R.string.account_ui_register_phone_registering)
                }, { loginInfo ->
                    postLoginInfo(loginInfo)
                }, { errorCode ->
                    handleRegisterError(errorCode)
                })
            })
            // On a successful check, submitSmsCode goes on to register. On failure, the code field
            // is cleared so the user must type a new code.
            smsCodeResult.observe(this@PhoneRegisterFormFragment, Observer {
                it.handleResult({
                    (activity as RegisterActivity).dialogHelper.showLoading(R.string.account_ui_phone_code_in_verify)
                }, {
                    submitSmsCode(it)
                }, {
                    verificationCodeInput.setText("")
                    (activity as RegisterActivity).dialogHelper
                        .showFailure(R.string.account_ui_phone_code_verify_failed)
                })
            })
            sendCodeForm.observe(this@PhoneRegisterFormFragment, Observer {
                // Replaces any earlier session, so a later register uses the number, area and
                // country code from the most recent send.
                codeSession = it
            })
            // A null result is skipped by the safe call. Otherwise, success hands the token to
            // LoginChecker before anything is stored.
            autoLoginResult.observe(this@PhoneRegisterFormFragment, Observer { result ->
                result?.handleResult({
                    (activity as RegisterActivity).dialogHelper.showLoading(R.string.account_ui_logining)
                }, { loginToken ->
                    LoginChecker.check(object : LoginChecker.Callback {
                        // The token is saved only for RegisterState.Success; any other state falls
                        // back to the login screen.
                        override fun onResult(result: RegisterState) {
                            if (result is RegisterState.Success) {
                                TokenStore.save(loginToken)
                                (activity as RegisterActivity).finishAfterRegisterSuccess()
                            } else {
                                sendVerifyCode()
                            }
                        }
                    })
                }, {
                    // A failed auto-login also falls back to login, keeping the typed password.
                    sendVerifyCode()
                })
            })
        }
    }

    /**
     * Counts 60 ticks of 1000 ms, showing "60s" down to "1s", then restores the resend label. If
     * cancelled midway, countingDown stays true.
     */
    private fun startResendCountdown(): Job {
        return launch {
            sendVerifyButton.isEnabled = false
            countingDown = true
            for (i in 60 downTo 1) {
                sendVerifyButton.text = "${i}s"
                delay(1000)
            }
            countingDown = false
            sendVerifyButton.text = resources.getString(R.string.account_ui_register_phone_resend_code)
            sendVerifyButton.isEnabled = true
        }
    }

    /**
     * Dismisses the verify dialog, then registers with the session's number, area and country
     * code, the typed password and the verified code.
     */
    private fun submitSmsCode(smsCode: SmsCode) {
        (activity as RegisterActivity).dialogHelper.dismiss()
        codeSession?.let {
            phoneRegisterViewModel.register(it.number, it.areaCode, passwordInput.text.toString(), smsCode.code, it.countryCode)
        }
    }

    private fun handleRegisterError(code: ErrorCode) {
        // "400:1" leads to login with the typed credentials; every other code shows the generic
        // registration failure.
        if (code.errorCode == "400:1") {
            (activity as? RegisterActivity)?.navigateToLogin(phoneInput.text.toString(), passwordInput.text.toString())
        } else {
            (activity as RegisterActivity).dialogHelper
                .showFailure(R.string.account_ui_phone_register_failed)
        }
    }

    /**
     * Posts only when both a session exists and the network is available; otherwise the login info
     * is dropped with no message.
     */
    private fun postLoginInfo(loginInfo: LoginInfo) {
        codeSession?.let {
            if (AccountUtils.isNetworkAvailable(activity)) {
                phoneRegisterViewModel.loginInfoTrigger.postValue(LoginInfoWithCountry(loginInfo, it.countryCode))
            }
        }
    }
}
