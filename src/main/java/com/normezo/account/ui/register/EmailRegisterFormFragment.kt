/*
 * Registers a new account by email from a form holding an email, a password and a code read from a
 * verification image, then logs that account in. One text watcher on all three inputs calls
 * refreshForm, which enables the send button only when the form and the hosting RegisterActivity
 * allow it. A click validates the inputs, checks the network, shows a loading dialog and calls
 * registrations with registerCallback. A success message's confirm runs loginAfterRegister, whose
 * tokenCallback either finishes the activity or passes the typed credentials on through
 * submitCredentials.
 */
package com.normezo.account.ui.register

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.normezo.account.ui.view.VerificationCodeView
import com.normezo.kwatchmanager.component.R
import com.normezo.passport.AccountManager
import com.normezo.passport.ErrorCode
import com.normezo.passport.IAccount
import com.normezo.passport.entity.LoginInfo
import com.normezo.passport.entity.LoginToken
import unnamed.AppState
import unnamed.CountryCode
import unnamed.StatusDialog
import unnamed.LoginFlowManager
import unnamed.LoginManager
import unnamed.RegisterState
import unnamed.TimeUtils
import unnamed.ToastUtils
import unnamed.bindPasswordToggle
import unnamed.findViewInFragment
import unnamed.isNetworkConnected
import unnamed.isValidEmail
import unnamed.isValidPassword
import unnamed.logVerboseFormatted

class EmailRegisterFormFragment : BaseRegisterFragment() {

    /**
     * Stays null until setCountryCode is called, in which case null code and null state key are
     * passed to both registrations and loginIdV2.
     */
    private var countryCode: CountryCode? = null
    /**
     * Resolved on first use, which happens on a click or a callback, so the fragment must be
     * attached to an activity by then.
     */
    private val accountManager by lazy { AccountManager.getDefault(activity) }

    /**
     * These view lookups are lazy and cached, so they are first touched in onViewCreated or later,
     * once the layout exists.
     */
    private val emailErrorView by lazy {findViewInFragment<View>(this, R.id.hm_email_error)}
    private val sendButton by lazy { findViewInFragment<View>(this, R.id.hm_email_btn) }
    private val emailInput by lazy {
        findViewInFragment<EditText>(this, R.id.hm_email_input_email)
    }
    private val passwordInput by lazy {
        findViewInFragment<EditText>(this, R.id.hm_email_input_password)
    }
    private val verificationCodeInput by lazy {
        findViewInFragment<EditText>(this, R.id.hm_email_verification_code)
    }
    private val passwordToggle : ImageView by lazy { findViewInFragment(this, R.id.hm_email_input_password_show)}

    private val verificationCodeImage by lazy { findViewInFragment<VerificationCodeView>(this, R.id.hm_email_verification_code_image) }

    /**
     * The same watcher instance is added to all three inputs, so every change in any field re-runs
     * the full form check.
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
        override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
           refreshForm()
        }

        override fun afterTextChanged(editable: Editable) {}
    }

    fun setCountryCode(countryCode: CountryCode) {
        this.countryCode = countryCode
    }

    /**
     * Also hides the email error on each edit. Example: an email of two spaces trims to empty and
     * keeps the button disabled, while a password of one space counts as filled because it is not
     * trimmed. If the host is not a RegisterActivity, the safe casts yield null, which is not
     * true, so the button stays disabled.
     */
    override fun refreshForm() {
        emailErrorView.visibility = View.GONE
        sendButton.isEnabled = (!emailInput.text.toString().trim { it <= ' ' }.isEmpty() && !passwordInput.text.toString().isEmpty() &&
                !verificationCodeInput.text.toString().isEmpty() &&
                (activity as? RegisterActivity)?.isAreaSelected() == true && (activity as? RegisterActivity)?.isAgreementChecked() == true)
    }

    private fun showToast(@StringRes resId: Int) {
        ToastUtils.show(requireContext(),getString(resId))
    }

    /**
     * Receives the result of loginIdV2 started in loginAfterRegister.
     */
    private val tokenCallback = object : IAccount.Callback<LoginToken, ErrorCode> {
        override fun onSuccess(loginToken: LoginToken) {
            // Only a RegisterState.Success stores the token and finishes the activity. Any other
            // state sends the credentials on through submitCredentials.
            LoginFlowManager.refreshLoginAsync(object : LoginFlowManager.LoginResultCallback {
                override fun onResult(state: RegisterState) {
                    val activity = activity
                    // A detached fragment or a finishing activity drops the result silently, so no
                    // token is stored.
                    if (activity !is RegisterActivity) return
                    if (activity.isFinishing) return

                    if (state is RegisterState.Success) {
                        LoginManager.updateTokenInfo(loginToken)
                        activity.finishAfterLoginSuccess()
                    } else {
                        submitCredentials()
                    }
                }
            })
        }
        // A failed login also falls back to submitCredentials with the email and password still in
        // the fields.
        override fun onError(errorCode: ErrorCode) {
            logVerboseFormatted("EmailRegisterFragment", "onError:$errorCode")
            submitCredentials()
        }
    }

    private val registerCallback = object : IAccount.Callback<LoginInfo, ErrorCode> {
        // Relies on the dialog that showLoading placed in the dialog helper.
        override fun onSuccess(info: LoginInfo) {
            val activity = activity
            if (activity !is RegisterActivity) return
            val dialogHelper = activity.getDialogHelper()
            val successMessage = getString(R.string.account_ui_login_email_regist_success)
            val listener = object : StatusDialog.Listener {
                override fun onConfirm(dialog: StatusDialog) {
                   loginAfterRegister(info)
                }

                override fun onDismiss(dialog: StatusDialog) {
                }
            }
            // If the helper holds no dialog, no message is shown, onConfirm never fires and
            // loginAfterRegister is not reached. The helper's reference is cleared either way.
            val dialog = dialogHelper.dialog
            if(dialog!= null) {
                dialog.showMessage(successMessage ?: "", 800,listener)
            }
            dialogHelper.dialog = null
        }

        override fun onError(errorCode: ErrorCode) {
            logVerboseFormatted("EmailRegisterFragment", "onError:$errorCode")
            val activity = activity
            if (activity !is RegisterActivity) return
            // Only this exact error code string keeps the inputs and hands the typed email and
            // password to showAlreadyRegisteredDialog. The loading dialog is not dismissed on this
            // branch.
            if ("400:1" == errorCode.errorCode) {
                activity.showAlreadyRegisteredDialog(emailInput.text.toString(), passwordInput.text.toString())
            } else {
                // Every other error dismisses the loading dialog and clears all three fields.
                // Clearing them fires the text watcher, which disables the send button. The image
                // is refreshed so that a fresh code must be entered.
                activity.getDialogHelper().dismiss()
                emailInput.setText("")
                passwordInput.setText("")
                verificationCodeInput.setText("")
                verificationCodeImage.refresh()
                ToastUtils.show(activity, getString(R.string.account_ui_login_email_regist_failed))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.account_ui_fragment_email_register, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Applies to the whole activity's decor view on API 26 and above, so autofill is excluded
        // for every view in the activity, not just this form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity?.window?.decorView?.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
        }

        emailInput.addTextChangedListener(textWatcher)
        emailInput.typeface = Typeface.MONOSPACE

        passwordInput.addTextChangedListener(textWatcher)
        passwordInput.typeface = Typeface.MONOSPACE

        verificationCodeInput.addTextChangedListener(textWatcher)


        setupRefreshCode()
        setupRegisterButton()
        setupPasswordToggle()
        observeServerFaultView()
        // Runs after setupPasswordToggle, on the same toggle view and input.
        passwordInput.bindPasswordToggle(passwordToggle)
    }


    private fun setupPasswordToggle() {
        // The starting input type is captured once. Each click compares against it to decide
        // whether to reveal the password or restore the original type.
        val inputType = passwordInput.inputType
        passwordToggle.setOnClickListener(View.OnClickListener {
            if (passwordInput.inputType == inputType) {
                passwordInput.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                passwordToggle.setImageResource(R.drawable.account_ui_hm_email_eye_open)
            } else {
                passwordInput.inputType = inputType
                passwordToggle.setImageResource(R.drawable.account_ui_hm_email_eye_close)
            }
            // Changing inputType can reset the typeface, so monospace is set again. The cursor is
            // then moved back to the end of the text.
            passwordInput.typeface = Typeface.MONOSPACE
            passwordInput.setSelection(passwordInput.length())
        })
    }

    private fun observeServerFaultView() {
        // Bound to viewLifecycleOwner, so updates stop when the fragment's view is destroyed.
        AppState.instance.serverFault.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(shouldShow: Boolean) {
                view?.findViewById<View>(R.id.server_fault_view)?.isVisible = shouldShow
            }
        })
    }

    private fun setupRefreshCode() {
        // Each tap regenerates the image, and verify is then checked against the new code.
        verificationCodeImage.setOnClickListener {
            verificationCodeImage.refresh()
        }
    }

    private fun setupRegisterButton() {
        // The click listener is installed only if an activity is attached when the view is
        // created.
        activity?.let { activity ->
            sendButton.setOnClickListener {
                if (!validateInputs()) {
                    return@setOnClickListener
                }
                if (!isNetworkConnected(activity)) {
                    ToastUtils.show(activity, getString(R.string.account_ui_no_network_connection))
                    return@setOnClickListener
                }
                // This is a hard cast, so a host that is not a RegisterActivity throws
                // ClassCastException here.
                val registerActivity = activity as RegisterActivity
                TimeUtils.showLoading(registerActivity.getDialogHelper(), R.string.account_ui_login_email_registing)

                // Trimming drops leading and trailing characters up to and including the space
                // character, which covers control characters.
                val email = emailInput.text.toString().trim { it <= ' ' }
                val password = passwordInput.text.toString()
                // The part of the e-mail address before '@' serves as the nickname
                val indexOf = email.indexOf('@')
                val nickname = if (indexOf == -1) email else email.substring(0, indexOf)

                accountManager.registrations(
                    nickname,
                    email,
                    password,
                    null,
                    countryCode?.code,
                    countryCode?.state?.key,
                    registerCallback
                )
            }
        }
    }

    /**
     * Reads the fields as they are now and forwards them to navigateToLogin on the host activity.
     */
    private fun submitCredentials() {
        val activity = activity
        if (activity !is RegisterActivity) return
        val email = emailInput.text.toString().trim { it <= ' ' }
        val password = passwordInput.text.toString()
        activity.navigateToLogin(email, password)
    }

    /**
     * Checks run in a fixed order, and only the first failure shows its toast. Example: the
     * password "abc" shows the length message, not the format message. The image code is checked
     * last.
     */
    private fun validateInputs(): Boolean {
        if (!isValidEmail(emailInput.text.toString())) {
            showToast(R.string.account_ui_login_email_email_format_error)
            return false
        }

        if (passwordInput.text.toString().length < 8) {
            showToast(R.string.account_ui_login_email_password_length_error)
            return false
        }

        if (!isValidPassword(passwordInput.text.toString())) {
            showToast(R.string.account_ui_login_email_password_format_error)
            return false
        }
        if (!verificationCodeImage.verify(verificationCodeInput.text.toString())) {
            showToast(R.string.account_ui_account_verify_code_wrong)
            return false
        }
        return true
    }

    /**
     * Shows a loading dialog and refreshes the user agreement. It then calls loginIdV2 with the
     * application context, the fixed "normezo" value, the access value from the registration
     * result, the country fields and two false flags. Its result goes to tokenCallback.
     */
    private fun loginAfterRegister(info: LoginInfo) {
        val activity = activity
        if (activity !is RegisterActivity) return
        TimeUtils.showLoading(activity.getDialogHelper(), R.string.account_ui_logining)
        activity.refreshUserAgreement()
        this.accountManager.loginIdV2(
            activity.getApplicationContext(),
            "normezo",
            info.getAccess(),
            this.countryCode?.code,
            this.countryCode?.state?.key,
            false,
            false,
            this.tokenCallback
        )
    }
}
