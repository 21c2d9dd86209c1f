/*
 * Collects a phone number, an SMS verification code and a password entered twice, registers a
 * phone account with them, then binds the returned access token and moves on to the next page. The
 * send-code button runs checkSmsBinding and, on success, a 60-second countdown coroutine. The
 * next-step button validates every field and calls registrations, whose success passes the access
 * token to bindAccount; that call's success writes a flag to the login preferences, posts
 * PhoneBoundEvent and calls navigateAfterLogin. One StatusDialog is reused across both flows, and
 * the sendingCode flag is shared between the countdown and the phone watcher. Whether the user may
 * skip this step is read from the account config.
 */
package com.normezo.account.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.normezo.account.ui.common.BaseTitleOauthActivity
import com.normezo.kwatchmanager.component.R
import com.normezo.passport.AccountManager
import com.normezo.passport.ErrorCode
import com.normezo.passport.IAccount
import com.normezo.passport.entity.BindResult
import com.normezo.passport.entity.LoginInfo
import com.normezo.passport.entity.Message
import com.normezo.view.basetitle.BaseTitleActivity
import kotlinx.coroutines.CoroutineScope
import unnamed.StatusDialog
import kotlinx.coroutines.Dispatchers
import de.greenrobot.event.EventBus
import kotlinx.coroutines.Job
import unnamed.LoginManager
import unnamed.LoginStore
import unnamed.PhoneBoundEvent
import unnamed.RegionUtils
import unnamed.StartActivityMessage
import unnamed.TimeUtils
import unnamed.ToastUtils
import unnamed.UserLegalInfoManager
import unnamed.bindPasswordToggle
import kotlinx.coroutines.delay
import unnamed.toSmsLimitPrompt
import unnamed.isNetworkConnected
import unnamed.isValidPassword
import unnamed.isValidPhone
import kotlinx.coroutines.launch
import unnamed.logVerbose
import unnamed.logVerboseFormatted

/**
 * Acts as its own CoroutineScope, so launch runs on the main thread under the Job that onDestroy
 * cancels.
 */
class BindPhoneForRegisterActivity : BaseTitleOauthActivity(), CoroutineScope {

    /**
     * Parent job for every coroutine launched here; cancelling it stops a running countdown so it
     * no longer updates this activity's views.
     */
    private val scope = Job()
    override val coroutineContext get() = scope + Dispatchers.Main

    /**
     * Views are looked up lazily on first access, so nothing may read the delegates below before
     * setContentView in onCreate, or the lookup would be cached before the layout exists.
     */
    private val nextStepBtnLazy = lazy { findViewById<View>(R.id.next_step_btn) }
    private val sendVerifyBtnLazy = lazy { findViewById<TextView>(R.id.send_verify_btn) }
    private val verificationCodeLazy = lazy { findViewById<EditText>(R.id.input_verification_code) }
    private val phoneNumberLazy = lazy { findViewById<EditText>(R.id.input_phone_number) }
    private val passwordTextLazy = lazy { findViewById<EditText>(R.id.input_password_text) }
    private val passwordTextAgainLazy = lazy { findViewById<EditText>(R.id.input_password_text_again) }
    private val passwordShowLazy = lazy { findViewById<ImageView>(R.id.input_password_show) }
    private val passwordShowAgainLazy = lazy { findViewById<ImageView>(R.id.input_password_show_again) }

    private val nextStepBtn by nextStepBtnLazy
    private val sendVerifyBtn by sendVerifyBtnLazy
    private val verificationCode by verificationCodeLazy
    private val phoneNumber by phoneNumberLazy
    private val passwordText by passwordTextLazy
    private val passwordTextAgain by passwordTextAgainLazy
    private val passwordShow by passwordShowLazy
    private val passwordShowAgain by passwordShowAgainLazy

    /**
     * Created on the first showProgress call and reused afterwards, so the send-code and bind
     * flows report success or error through the same dialog.
     */
    private var progressDialog: StatusDialog? = null
    /**
     * True only while the resend countdown runs; the phone watcher checks it so editing the number
     * does not re-enable the send button mid-countdown.
     */
    private var sendingCode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.account_ui_activity_bind_phone)

        // When skipping is allowed, a right-side text button goes straight on; otherwise the left
        // back button leaves through exitBindPhone.
        if (TimeUtils.getAccountConfig().allowSkipBindPhone()) {
            setStyleTitleDark(BaseTitleActivity.TitleStyle.SINGLE_TITLE, -1, getString(R.string.account_ui_account_bind_phone), true)
            showRightTextButton().setText(R.string.account_ui_start_up_enter)
            showRightTextButton().setOnClickListener {
                navigateAfterLogin()
            }
        } else {
            setStyleTitleDark(BaseTitleActivity.TitleStyle.BACK_AND_TITLE, -1, getString(R.string.account_ui_account_bind_phone), true)
            showLeftImageButton().setOnClickListener {
                exitBindPhone()
            }

            // Debug mode: add skip button
            val parent = nextStepBtn.parent
            // The skip view is only added when the button's parent is a LinearLayout, so the
            // LinearLayout params built below match their container.
            if (TimeUtils.getAccountConfig().debug() && parent is LinearLayout) {
                val context = parent.context
                val skipView = TextView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    val padding = context.resources.getDimensionPixelSize(R.dimen.account_ui_size_16dp)
                    setPadding(padding, padding, padding, padding)
                    setTextColor(ContextCompat.getColor(context, R.color.account_ui_black))
                    gravity = Gravity.CENTER
                    text = "跳过（仅用于调试模式）"
                    setOnClickListener {
                        navigateAfterLogin()
                    }
                }
                parent.addView(skipView)
            }
        }

        UserLegalInfoManager.setupLightTitleStyle(this)
        // Listeners are attached after setContentView, which the lazy view lookups need.
        bindListeners()
    }

    override fun onDestroy() {
        // Cancelling before super.onDestroy stops the countdown at its next delay, which is a
        // suspension point.
        scope.cancel()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Without the skip option, back goes to exitBindPhone instead of the default finish, so
        // leaving this way also runs the logout handling.
        if (TimeUtils.getAccountConfig().allowSkipBindPhone()) {
            super.onBackPressed()
        } else {
            exitBindPhone()
        }
    }

    private fun exitBindPhone() {
        UserLegalInfoManager.handleLogoutType(5)
        finish()
    }

    private fun showProgress(stringRes: Int) {
        // The isFinishing guard keeps a dialog from being shown on a closing activity. An existing
        // dialog is kept and only its message is swapped, and it is made non-cancelable each time
        // so it cannot be dismissed while a request is pending.
        if (isFinishing) return
        if (progressDialog == null) {
            progressDialog = StatusDialog.create(this, getString(stringRes))
        } else {
            progressDialog!!.messageView.text = getString(stringRes)
        }
        progressDialog?.dialog?.setCancelable(false)
        progressDialog?.show()
    }

    private fun dismissProgress() {
        // Dismisses only when showing, so calling it twice or before any dialog exists does
        // nothing.
        if (progressDialog?.isShowing() == true) {
            progressDialog?.dismiss()
        }
    }

    private fun bindListeners() {
        // This watcher drives the send-code button; passwordTextWatcher is also attached to the
        // phone field below, so one phone edit updates both buttons.
        phoneNumber.addTextChangedListener(phoneTextWatcher)

        sendVerifyBtn.setOnClickListener {
            // The format and network checks run on click, since the watcher only enables the
            // button for a non-empty number.
            if (!phoneNumber.text.toString().isValidPhone()) {
                ToastUtils.show(this, getString(R.string.account_ui_login_phone_format_error))
                return@setOnClickListener
            }
            if (!this.isNetworkConnected()) {
                ToastUtils.show(this, getString(R.string.account_ui_no_network_connection))
                return@setOnClickListener
            }
            sendVerifyCode(phoneNumber.text.toString())
        }

        nextStepBtn.setOnClickListener {
            if (!phoneNumber.text.toString().isValidPhone()) {
                ToastUtils.show(this, getString(R.string.account_ui_login_phone_format_error))
                return@setOnClickListener
            }
            // The length check runs before isValidPassword, so a 7-character password gets the
            // specific length message rather than the generic format error.
            if (passwordText.length() < 8) {
                ToastUtils.show(this, getString(R.string.account_ui_account_pwd_length_error))
                return@setOnClickListener
            }
            if (!isValidPassword(passwordText.text.toString())) {
                ToastUtils.show(this, getString(R.string.account_ui_login_email_password_format_error))
                return@setOnClickListener
            }
            // Both password fields must match exactly as typed.
            if (passwordText.text.toString() != passwordTextAgain.text.toString()) {
                ToastUtils.show(this, getString(R.string.account_ui_mili_setting_off_wist_lock_password_not_match))
                return@setOnClickListener
            }
            if (verificationCode.length() == 0) {
                ToastUtils.show(this, getString(R.string.account_ui_account_input_verify_code))
                return@setOnClickListener
            }
            if (!this.isNetworkConnected()) {
                ToastUtils.show(this, getString(R.string.account_ui_no_network_connection))
                return@setOnClickListener
            }

            // The dialog stays up from here through the bindAccount call, and each failure branch
            // below dismisses it.
            showProgress(R.string.account_ui_account_binding)

            // The field holds the number without a prefix, and +86 is added here and in
            // sendVerifyCode, so input 5550100 is sent as +865550100.
            val phone = "+86" + phoneNumber.text.toString()
            val account = AccountManager.getDefault(this)
            // The arguments are an empty first value, the prefixed phone, the password, the code
            // and the saved region's country code; only the access token from the returned
            // LoginInfo is used afterwards.
            account.registrations(
                "",
                phone,
                passwordText.text.toString(),
                verificationCode.text.toString(),
                RegionUtils.getAreaBySave().countryCode,
                object : IAccount.Callback<LoginInfo, ErrorCode> {
                    override fun onSuccess(result: LoginInfo?) {
                        // A missing result or access token counts as a bind failure, because
                        // bindAccount would have no token to use.
                        if (result == null || result.access == null) {
                            "BindPhoneForRegisterActivity".logVerboseFormatted("loginInfo or access is null")
                            dismissProgress()
                            ToastUtils.show(this@BindPhoneForRegisterActivity, getString(R.string.account_ui_account_bind_failed))
                            return
                        }

                        bindAccount(phone, result.access)
                    }

                    override fun onError(result: ErrorCode?) {
                        "BindPhoneForRegisterActivity".logVerboseFormatted("$result")
                        dismissProgress()

                        // Only errorCode "400:4" shows the wrong-code message; any other or null
                        // error shows the generic bind failure.
                        if ("400:4" == result?.errorCode) {
                            ToastUtils.show(this@BindPhoneForRegisterActivity, getString(R.string.account_ui_account_verify_code_wrong))
                        } else {
                            ToastUtils.show(this@BindPhoneForRegisterActivity, getString(R.string.account_ui_account_bind_failed))
                        }
                    }
                }
            )
        }

        // Each eye icon toggles the visibility of its own password field.
        passwordText.bindPasswordToggle(passwordShow)
        passwordTextAgain.bindPasswordToggle(passwordShowAgain)

        phoneNumber.addTextChangedListener(passwordTextWatcher)
        passwordText.addTextChangedListener(passwordTextWatcher)
        passwordTextAgain.addTextChangedListener(passwordTextWatcher)
        verificationCode.addTextChangedListener(passwordTextWatcher)
    }

    private val phoneTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Enabled only for a non-empty phone while no countdown runs; the number's format is
            // not checked here.
            sendVerifyBtn.isEnabled = phoneNumber.length() > 0 && !sendingCode
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    private val passwordTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            updateNextStepEnabled()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    private fun updateNextStepEnabled() {
        // Only emptiness is checked, so an enabled button can still stop at a format, length or
        // mismatch toast in the click handler.
        nextStepBtn.isEnabled = phoneNumber.length() > 0 &&
            passwordText.length() > 0 &&
            passwordTextAgain.length() > 0 &&
            verificationCode.length() > 0
    }

    private fun sendVerifyCode(phoneNum: String) {
        val phone = "+86$phoneNum"
        // Disabled at once so repeated taps cannot send a second request; each failure path below
        // re-enables it.
        sendVerifyBtn.isEnabled = false
        showProgress(R.string.account_ui_account_verify_code_sending)

        val account = AccountManager.getDefault(this)
        account.checkSmsBinding(
            phone,
            RegionUtils.getAreaBySave().countryCode,
            object : IAccount.Callback<Message, ErrorCode> {
                override fun onSuccess(result: Message?) {
                    "BindPhoneForRegisterActivity".logVerboseFormatted("message code:${result?.code};errorMsg:${result?.errorMsg}")
                    // Code 0 starts the countdown. Codes 12 and 10 show their own errors and
                    // re-enable the button, and 10 also relabels it to the resend text. A null
                    // result or any other code falls to the generic error.
                    when (result?.code) {
                        0 -> {
                            progressDialog?.showSuccess(getString(R.string.account_ui_account_sms_send_success))
                            startResendCountdown()
                        }
                        12 -> {
                            progressDialog?.showError(getString(R.string.account_ui_account_too_much_operation), null)
                            sendVerifyBtn.isEnabled = true
                        }
                        10 -> {
                            progressDialog?.showError(getString(R.string.account_ui_account_bind_phone_num_exist), null)
                            sendVerifyBtn.text = resources.getString(R.string.account_ui_register_phone_resend_code)
                            sendVerifyBtn.isEnabled = true
                        }
                        else -> {
                            showSendCodeError()
                        }
                    }
                }

                override fun onError(result: ErrorCode?) {
                    "BindPhoneForRegisterActivity".logVerboseFormatted("$result")
                    // Only errorCode "429" gets a prompt built from the server message through
                    // toSmsLimitPrompt; other errors pass null so the default retry text is used.
                    val errorMessage = if (result?.errorCode == "429") {
                        getString(result.message.toSmsLimitPrompt())
                    } else {
                        null
                    }
                    showSendCodeError(errorMessage)
                }
            }
        )
    }

    private fun showSendCodeError(message: String? = null) {
        // A null message falls back to the generic retry text, and the button is re-enabled so the
        // user can request again.
        progressDialog?.showError(message ?: getString(R.string.account_ui_register_phone_failed_please_retry), null)
        sendVerifyBtn.isEnabled = true
    }

    // Counts down 60 seconds before another code can be requested
    private fun startResendCountdown() = launch {
        // sendingCode is set before the loop so phone edits during the countdown keep the button
        // disabled. Each pass sets the label and then suspends one second, showing 60s, 59s down
        // to 1s, about 60 seconds in all, before the resend label returns.
        sendVerifyBtn.isEnabled = false
        sendingCode = true
        for (i in 60 downTo 1) {
            sendVerifyBtn.text = "${i}s"
            delay(1000L)
        }
        sendingCode = false
        sendVerifyBtn.text = resources.getString(R.string.account_ui_register_phone_resend_code)
        sendVerifyBtn.isEnabled = true
    }

    private fun bindAccount(phone: String, accessToken: String) {
        // Runs only after registrations succeeded and reuses its still-visible dialog; it binds
        // the new access token under the "normezo_phone" type with the saved country code.
        val account = AccountManager.getDefault(this)
        account.bindAccount(
            this,
            "normezo_phone",
            accessToken,
            RegionUtils.getAreaBySave().countryCode,
            object : IAccount.Callback<BindResult, ErrorCode> {
                override fun onSuccess(result: BindResult) {
                    progressDialog?.let {
                        val message = getString(R.string.account_ui_account_bind_success)
                        // Navigation waits for onFinish after the delay of 500 passed to
                        // showSuccessDelayed, so the success message is seen before the activity
                        // closes.
                        it.showSuccessDelayed(message, 500, object : StatusDialog.StateListener {
                            override fun onFinish(dialog: StatusDialog) {
                                var preferences = LoginStore.prefs
                                // When LoginStore.prefs is not yet set, it is created through
                                // initAccountKeeper and stored back, so later reads reuse the same
                                // object.
                                if (preferences == null) {
                                    preferences = TimeUtils.getAccountProvider().initAccountKeeper()
                                    LoginStore.prefs = preferences
                                }
                                val editor = preferences.edit()
                                editor.putBoolean("KEY_ALREADY_BIND_PHONE", true)
                                editor.apply()
                                // The event carries the prefixed number, e.g. +865550100, not the
                                // raw field text.
                                EventBus.getDefault().post(PhoneBoundEvent(phone))
                                navigateAfterLogin()
                            }

                            override fun onCancel(dialog: StatusDialog) {}
                        })
                    }
                }

                override fun onError(result: ErrorCode) {
                    "BindPhoneForRegisterActivity".logVerboseFormatted(result.toString())
                    // Dismisses the dialog left open since the registration step before the
                    // failure toast is shown.
                    dismissProgress()
                    ToastUtils.show(this@BindPhoneForRegisterActivity, getString(R.string.account_ui_account_bind_failed))
                }
            }
        )
    }

    private fun navigateAfterLogin() {
        // isStatusOne chooses between the set-info page, which receives this activity's intent,
        // and the main tab page. Both branches then finish, so this screen leaves the back stack;
        // the skip buttons and the bind success all end here.
        if (LoginManager.isStatusOne()) {
            val intent = getIntent()
            TimeUtils.getAccountProvider().skipToSetInfoPage(this, intent, "SetNewUserInfo_ViewNum")
            logVerbose("HMProcessLoginDataManager", StartActivityMessage.INSTANCE)
        } else {
            TimeUtils.getAccountProvider().goMainTabPage(this)
        }
        finish()
    }
}
