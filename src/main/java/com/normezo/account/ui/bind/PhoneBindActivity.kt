/*
 * Binds a phone number to the signed-in account, or replaces the bound number, depending on the
 * bind type passed in the launch intent. The user types a number, requests an SMS code through
 * AccountManager.checkSmsBinding, and then confirms with the code. In bind mode the code is
 * verified and a password screen is opened, whose result is passed back to this activity's caller.
 * In change mode the current number is fetched from the profile and cached, then sent with the new
 * number and code to changeUserName. One reused StatusDialog shows progress, and a main-thread
 * coroutine drives a resend countdown that the phone field's listener reads through the sending
 * flag.
 */
package com.normezo.account.ui.bind

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged

import com.normezo.account.ui.common.BaseTitleOauthActivity
import com.normezo.android.design.dialog.AlertDialogFragment
import com.normezo.kwatchmanager.component.R
import com.normezo.passport.AccountManager
import com.normezo.passport.ErrorCode
import com.normezo.passport.IAccount
import com.normezo.passport.entity.Message
import com.normezo.passport.entity.Profile
import com.normezo.passport.entity.SmsCode
import com.normezo.view.basetitle.BaseTitleActivity

import unnamed.StatusDialog
import de.greenrobot.event.EventBus
import unnamed.UserLegalInfoManager
import unnamed.RegionUtils
import unnamed.PhoneChangedEvent
import unnamed.toSmsLimitPrompt
import unnamed.isNetworkConnected
import unnamed.isValidPhone
import unnamed.logV
import unnamed.showToast

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PhoneBindActivity : BaseTitleOauthActivity(), CoroutineScope {

    companion object {

        /**
         * Request code for the password screen opened by startPasswordActivity; onActivityResult
         * reacts only to results carrying this code.
         */
        const val REQUEST_CODE_BIND = 1000

        /**
         * Intent extra holding BIND_TYPE_BIND or BIND_TYPE_CHANGE, read back on every use through
         * getBindType.
         */
        const val EXTRA_BIND_TYPE = "bindType"

        const val BIND_TYPE_BIND = 1

        const val BIND_TYPE_CHANGE = 2

        /**
         * Builds the launch intent; the caller picks the flow by passing one of the two bind type
         * constants.
         */
        fun createIntent(context: Context, bindType: Int): Intent {
            return Intent(context, PhoneBindActivity::class.java).apply {
                putExtra(EXTRA_BIND_TYPE, bindType)
            }
        }
    }

    /**
     * Parent job of every coroutine launched here; combined with Dispatchers.Main, so countdown
     * code can update views directly.
     */
    private val job: Job = Job()
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    /**
     * The lazy view lookups resolve on first access, which must come after setContentView in
     * onCreate or findViewById finds nothing.
     */
    private val layoutChangeBindHead by lazy { findViewById<View>(R.id.layout_change_bind_head) }

    private val tvBindNewPhoneHead by lazy { findViewById<TextView>(R.id.tv_bind_new_phone_head) }

    private val tvCurrentPhone by lazy { findViewById<TextView>(R.id.tv_current_phone) }

    private val sendVerifyBtn by lazy { findViewById<TextView>(R.id.send_verify_btn) }

    private val accountManager by lazy { AccountManager.getDefault(this) }

    private val confirmBtn by lazy { findViewById<TextView>(R.id.confirm_btn) }

    private val inputPhoneNumber by lazy { findViewById<EditText>(R.id.input_phone_number) }

    private val inputVerificationCode by lazy { findViewById<EditText>(R.id.input_verification_code) }

    /**
     * Created on the first showLoading call and reused afterwards, with only its message text
     * replaced.
     */
    private var loadingDialog: StatusDialog? = null

    /**
     * True only while the resend countdown runs, so typing in the phone field cannot re-enable the
     * send button mid-countdown.
     */
    private var sending: Boolean = false

    /**
     * Cache filled by loadCurrentPhone once the profile returns a number, letting later calls skip
     * the network request.
     */
    private var currentPhone: String? = null

    private val phoneChangedAction: (editable: Editable?) -> Unit = {
        sendVerifyBtn.isEnabled = inputPhoneNumber.length() > 0 && !sending
    }

    /**
     * Attached to both input fields, because the confirm button depends on the phone number as
     * well as the code.
     */
    private val codeChangedAction: (editable: Editable?) -> Unit = {
        updateConfirmButton()
    }


    /**
     * Relays the password screen's outcome: OK or CANCELED under REQUEST_CODE_BIND is copied to
     * this activity's result and the activity closes; any other result code leaves it open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == REQUEST_CODE_BIND && resultCode == Activity.RESULT_OK){
            setResult(Activity.RESULT_OK)
            finish()
        }
        if(requestCode == REQUEST_CODE_BIND && resultCode == Activity.RESULT_CANCELED){
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.account_ui_activity_bind_phone_change)
        setStyleDark(BaseTitleActivity.TitleStyle.BACK_AND_TITLE, UserLegalInfoManager.getTitleBgColor(this), true)
        UserLegalInfoManager.setupAccountTitleStyle(this)
        // A missing extra yields -1, which matches neither branch, so no title is set and no
        // current number is loaded.
        when (getBindType()) {
            BIND_TYPE_BIND -> {
                //绑定手机号
                setTitleRes(R.string.account_ui_account_bind_phone)
                layoutChangeBindHead.visibility = View.GONE
                tvBindNewPhoneHead.visibility = View.VISIBLE
            }
            BIND_TYPE_CHANGE -> {
                //修改手机号
                setTitleRes(R.string.account_ui_account_change_bind_phone_title)
                layoutChangeBindHead.visibility = View.VISIBLE
                tvBindNewPhoneHead.visibility = View.GONE

                // Change mode fetches the current number up front so it can be shown, with its
                // digits colored, in the header.
                loadCurrentPhone {
                    tvCurrentPhone.text = buildCurrentPhoneText(it)
                }
            }
        }

        bindClickListeners()

    }

    private fun bindClickListeners() {
        sendVerifyBtn.setOnClickListener {
            // The number is checked locally before connectivity, so a malformed number gets the
            // format toast even when offline.
            if (!inputPhoneNumber.text.toString().isValidPhone()) {
                showToast(getString(R.string.account_ui_login_phone_format_error))
                return@setOnClickListener
            }
            if(!isNetworkConnected()){
                showToast(getString(R.string.account_ui_no_network_connection))
                return@setOnClickListener
            }
            sendSmsCode()
        }
        confirmBtn.setOnClickListener {
            if (!inputPhoneNumber.text.toString().isValidPhone()) {
                showToast(getString(R.string.account_ui_login_phone_format_error))
                return@setOnClickListener
            }
            if (inputVerificationCode.length() == 0) {
                showToast(getString(R.string.account_ui_account_input_verify_code))
                return@setOnClickListener
            }
            if(!isNetworkConnected()){
                showToast(getString(R.string.account_ui_no_network_connection))
                return@setOnClickListener
            }

            // The confirm action splits by flow: bind mode verifies the code first, while change
            // mode submits both numbers and the code in one request.
            when (getBindType()) {
                BIND_TYPE_BIND -> { //绑定
                    verifyCode()
                }
                BIND_TYPE_CHANGE -> { //更改绑定
                    submitBinding()
                }
            }
        }
        inputPhoneNumber.doAfterTextChanged(phoneChangedAction)
        // The second listener on the phone field keeps the confirm button state in step when only
        // the number changes.
        inputPhoneNumber.doAfterTextChanged(codeChangedAction)
        inputVerificationCode.doAfterTextChanged(codeChangedAction)
    }

    private fun getBindType(): Int {
        return intent.getIntExtra(EXTRA_BIND_TYPE, -1)
    }

    /**
     * Prepends the fixed prefix to the raw field text, e.g. "13800000000" becomes
     * "+8613800000000"; the text is not trimmed or otherwise altered.
     */
    private fun getFullPhoneNumber(): String {
        return "+86${inputPhoneNumber.text}"
    }

    private fun sendSmsCode() {
        val phone = getFullPhoneNumber()
        // Disabled before the request so a second tap cannot start a parallel send; every failure
        // path and the countdown's end turn it back on.
        sendVerifyBtn.isEnabled = false
        showLoading(R.string.account_ui_account_verify_code_sending)
        // The country code comes from the saved region, separate from the fixed prefix added to
        // the number.
        val countryCode = RegionUtils.getAreaBySave().countryCode
        accountManager.checkSmsBinding(phone, countryCode, object : IAccount.Callback<Message, ErrorCode>{
            override fun onSuccess(value: Message?) {
                logV("PhoneBindActivity", message = "message code:" + value?.code + ";errorMsg:" + value?.errorMsg)
                handleSmsCheckResult(value)
            }

            override fun onError(code: ErrorCode?) {
                logV("PhoneBindActivity", message = code.toString())
                // Only an error whose errorCode string equals "429" gets a limit-specific message,
                // built from the server message; any other error, or null, falls back to the
                // generic failure text.
                if (code != null && code.errorCode == "429") {
                    //to many attempts
                    showBindError(getString(code.message.toSmsLimitPrompt()))
                } else {
                    showBindError(null)
                }
            }
        })
    }

    private fun handleSmsCheckResult(result: Message?) {
        // A null result or any code other than 0, 10 or 12 goes to showBindError, which re-enables
        // the send button.
        when (result?.code) {
            0 -> {
                //验证码发送成功
                loadingDialog?.showSuccess(getString(R.string.account_ui_account_sms_send_success))
                // The send button stays disabled on success; the countdown takes ownership of it
                // until it finishes.
                startResendCountdown()
            }
            10 -> {
                //手机号已经绑定
                dismissLoading()
                showPhoneExistTip()
                // Code 10 also resets the button label so the user can retry with a different
                // number.
                sendVerifyBtn.text = resources.getString(R.string.account_ui_register_phone_resend_code)
                sendVerifyBtn.isEnabled = true
            }
            12 -> {
                //触发sms频率
                dismissLoading()
                showToast(getString(R.string.account_ui_account_too_much_operation))
                sendVerifyBtn.isEnabled = true
            }
            else -> showBindError(null)
        }
    }

    private fun showLoading(message: Int) {
        // Skips creating or showing the dialog once the activity is finishing.
        if (isFinishing) {
            return
        }
        if (loadingDialog == null) {
            loadingDialog = StatusDialog.create(this, getString(message))
        } else {
            loadingDialog?.messageView?.text = getString(message)
        }
        // Made non-cancelable on every show, so the user cannot dismiss progress while a request
        // is pending.
        loadingDialog?.dialog?.setCancelable(false)
        loadingDialog?.show()
    }

    /**
     * 显示绑定失败提示
     */
    private fun showBindError(message: String?) {
        dismissLoading()
        // A null message selects the generic retry text; showBindError(null) is the shared
        // fallback for unexpected SMS results and errors.
        val toastMessage = message ?: getString(R.string.account_ui_register_phone_failed_please_retry)
        showToast(toastMessage)
        sendVerifyBtn.isEnabled = true
    }

    private fun loadCurrentPhone(callback: (currentPhone: String) -> Unit) {
        // A cached, non-empty number runs the callback synchronously and skips both the loading
        // dialog and the profile request.
        currentPhone?.run {
            if(!TextUtils.isEmpty(this)){
                callback(this)
                return
            }
        }
        showLoading(R.string.account_ui_account_bind_loading)
        // Shows "--" in the current-number line until the profile arrives; on failure the
        // placeholder stays.
        tvCurrentPhone.text = getString(R.string.account_ui_account_current_phone_tip,"--")
        accountManager.getProfile(object : IAccount.Callback<Profile, ErrorCode> {
            override fun onSuccess(value: Profile?) {
                value?.run {
                    // The callback runs only when the profile has a phone number. When the number
                    // is null, the callback is skipped and the load is reported as failed.
                    phoneNumber?.let {
                        currentPhone = it
                        callback(it)
                        dismissLoading()
                        return
                    }
                }
                dismissLoading()
                showToast(getString(R.string.account_ui_account_bind_load_failed))
            }

            override fun onError(code: ErrorCode?) {
                logV("PhoneBindActivity", message = code.toString())
                dismissLoading()
                showToast(getString(R.string.account_ui_account_bind_load_failed))
            }
        })
    }

    /**
     * 构造 "当前手机号：xxx" Spannable
     */
    private fun buildCurrentPhoneText(phone: String): android.text.SpannableString {
        // Strips the prefix for display, e.g. "+8613800000000" becomes "13800000000"; numbers
        // without it are shown unchanged.
        val phoneText = if (phone.startsWith("+86")) phone.substring(3) else phone
        val fullText = getString(R.string.account_ui_account_current_phone_tip, phoneText)

        val spannable = android.text.SpannableString(fullText)
        // The colored span covers the first place the number appears in the formatted tip string.
        val start = fullText.indexOf(phoneText)
        val end = start + phoneText.length

        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.account_ui_current_phone_color)),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spannable
    }

    private fun dismissLoading() {
        // Dismisses only when showing, so it is harmless to call when no dialog was ever created.
        loadingDialog?.run {
            if (isShowing()) {
                dismiss()
            }
        }
    }

    private fun startResendCountdown(): Job {
        // Runs in this activity's scope on the main thread; each delay suspends without blocking
        // the UI.
        return launch {
            sendVerifyBtn.isEnabled = false
            var seconds = 60
            sending = true
            // The label counts down 60s, 59s … 1s, one step per second, so the button comes back
            // after about 60 seconds.
            repeat(60) {
                sendVerifyBtn.text = "$seconds" + "s"
                delay(1000)
                seconds--
            }
            sending = false
            sendVerifyBtn.text = resources.getString(R.string.account_ui_register_phone_resend_code)
            sendVerifyBtn.isEnabled = true
        }
    }

    private fun showPhoneExistTip() {
        when (getBindType()) {
            BIND_TYPE_BIND -> { //绑定
                showToast(getString(R.string.account_ui_account_bind_phone_num_exist))
            }
            BIND_TYPE_CHANGE -> { //更改绑定
                AlertDialogFragment.Builder(this)
                    .setMessage(getString(R.string.account_ui_account_bind_phone_exist_tip))
                    .setNeutralButtonRes(R.string.account_ui_yes, null)
                    .showDialog(supportFragmentManager)
            }
        }
    }

    private fun updateConfirmButton() {
        // The length check adds nothing once isValidPhone passes for a non-empty string, but it
        // keeps an empty field from enabling the button.
        confirmBtn.isEnabled = inputPhoneNumber.text.toString().isValidPhone()
                && inputPhoneNumber.length() > 0
                && inputVerificationCode.length() > 0
    }

    /**
     * 验证验证码
     */
    private fun verifyCode() {
        val phone = getFullPhoneNumber()
        val code = inputVerificationCode.text.toString()
        // The code is checked with the purpose string "register"; no loading dialog is shown
        // during this request.
        accountManager.verfyCode(phone,"register", code,object : IAccount.Callback<SmsCode,
                ErrorCode> {
            override fun onSuccess(value: SmsCode?) {
                // Only a returned code lets the flow continue to the password screen; a null
                // result or code is just logged, with no message shown to the user.
                if(value?.code != null){
                    startPasswordActivity(value.code, phone)
                }else {
                    logV("PhoneBindActivity", message = "verifyCode: $value")
                }
            }

            override fun onError(code: ErrorCode?) {
                logV("PhoneBindActivity", message = code.toString())
                showToast(getString(R.string.account_ui_account_verify_code_wrong))
            }
        })
    }

    private fun submitBinding() {
        val newPhone = getFullPhoneNumber()
        val code = inputVerificationCode.text.toString()
        // Progress is shown before the current number is resolved; with a cached number,
        // changeUserName starts right away.
        showLoading(R.string.account_ui_account_binding)
        loadCurrentPhone { currentPhone ->
            accountManager.changeUserName(currentPhone, newPhone, null, code, object : IAccount.Callback<String, ErrorCode> {
                override fun onSuccess(value: String?) {
                    showBindSuccess()
                    // After the success dialog has been started, the new full number, prefix
                    // included, is broadcast so other screens can refresh.
                    EventBus.getDefault().post(PhoneChangedEvent(newPhone))
                }
                override fun onError(code: ErrorCode?) {
                    logV("PhoneBindActivity", message = code.toString())
                    dismissLoading()
                    showToast(getString(R.string.account_ui_account_bind_failed))
                }
            })
        }

    }

    private fun showBindSuccess() {
        // Shows the success state, then closes the activity when the dialog is dismissed after the
        // 500 delay; cancelling the dialog does nothing.
        loadingDialog?.showSuccessAndDismiss(
            getString(R.string.account_ui_account_bind_success),
            500,
            object : StatusDialog.OnResultListener {
                override fun onDismiss(dialog: StatusDialog) {
                    finish()
                }

                override fun onCancel(dialog: StatusDialog) {
                }
            }
        )
    }

    private fun startPasswordActivity(code: String, phone: String) {
        // Passes the verified code and full number onward; the result returns through
        // onActivityResult under REQUEST_CODE_BIND.
        val intent = PhoneBindPasswordActivity.Companion.createIntent(this, phone, code)
        startActivityForResult(intent, REQUEST_CODE_BIND)
    }

}
