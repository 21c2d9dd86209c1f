package com.normezo.account.ui.forget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.normezo.account.ui.forget.viewmodel.PhoneForgetPasswordViewModel
import com.normezo.kwatchmanager.component.R
import unnamed.findViewInFragment
import unnamed.handleResult
import unnamed.isValidPassword
import unnamed.showToast

/**
 * Last step of the forgotten password by phone: the new password, sent with the number and the
 * code the server gave for the checked SMS code.
 */
class HMResetPasswordFragment : HMPhoneFragment() {
    private lateinit var viewModel: PhoneForgetPasswordViewModel
    private val passwordInput by lazy { findViewInFragment<EditText>(R.id.input_password_text) }
    private val passwordAgainInput by lazy { findViewInFragment<EditText>(R.id.input_password_text_again) }

    override fun getTitleResId() = R.string.account_ui_account_set_new_pwd

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.account_ui_fragment_reset_password_new, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity() as HMPhoneActivity
        // The activity's view model holds the number and the checked code from the step before.
        viewModel = ViewModelProvider(activity).get(PhoneForgetPasswordViewModel::class.java)
        viewModel.changePwdResult.observe(viewLifecycleOwner) { result ->
            result.handleResult({
                activity.showLoadingRes(R.string.account_ui_account_set_new_pwd)
            }, {
                activity.dismissLoading()
                activity.showFragment(ResetPwdSuccessFragment(), false)
            }, {
                activity.setLoadingMessageRes(R.string.account_ui_account_set_new_pwd_failed)
            })
        }
        findViewInFragment<View>(R.id.confirm_btn).setOnClickListener { submit() }
        requestPopSoftKeyboard(passwordInput)
    }

    private fun submit() {
        val password = passwordInput.text.toString()
        val context = requireContext()
        when {
            password.length < 8 -> context.showToast(R.string.account_ui_account_pwd_length_error)
            !isValidPassword(password) -> context.showToast(R.string.account_ui_login_email_password_format_error)
            password != passwordAgainInput.text.toString() ->
                context.showToast(R.string.account_ui_mili_setting_off_wist_lock_password_not_match)
            isNetworkAvailable() -> {
                val contact = viewModel.forgetParams.value ?: return
                val code = viewModel.smsCodeData.value?.code ?: return
                hideKeyboard()
                viewModel.changePassword2(contact.number, contact.areaCode, code, password)
            }
        }
    }
}
