/*
 * Form for requesting a password reset by email: the user enters an address and the text shown by
 * a captcha view. A shared text watcher hides the error line and enables the submit button only
 * while both fields hold text. Submitting validates the address format and the captcha, checks the
 * network, and calls AccountManager.resetPassword while the host EmailActivity shows its loading
 * dialog; success opens a dialog naming the address, and failure shows a toast.
 */
package com.normezo.account.ui.forget;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.normezo.account.ui.view.VerificationCodeView;
import com.normezo.kwatchmanager.component.R;
import com.normezo.passport.AccountManager;
import com.normezo.passport.ErrorCode;
import com.normezo.passport.IAccount;

import unnamed.BaseTitleFragment;
import unnamed.CommonUtilsKt;
import unnamed.LogKt;
import unnamed.TextHelpers;
import unnamed.ToastUtils;

public class EmailForgetPasswordFragment extends BaseTitleFragment {

    public EditText emailInput;
    public EditText codeInput;
    public View errorView;
    public TextView errorTips;
    public VerificationCodeView captchaView;

    public TextView btnCommit;

    public AccountManager accountManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtained once per fragment instance from the host activity and used for the reset call.
        accountManager = AccountManager.getDefault(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // From API 26 autofill is turned off for the whole window and every view in it, not only
        // this fragment's fields.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
            }
        }
        View view = inflater.inflate(R.layout.account_ui_hm_email_forget_password_fragment, container, false);
        errorView = view.findViewById(R.id.hm_email_error);
        errorTips = view.findViewById(R.id.hm_email_error_tips);
        emailInput = view.findViewById(R.id.hm_email_input_email);
        emailInput.addTextChangedListener(inputWatcher);
        codeInput = view.findViewById(R.id.hm_email_verification_code);
        codeInput.addTextChangedListener(inputWatcher);
        // The watcher attached above uses btnCommit, which is assigned here; it only fires on
        // later edits, so the button exists by then.
        bindSubmit(view);
        bindCaptcha(view);
        return view;
    }

    @Override
    public int getTitleResId() {
        return R.string.account_ui_login_email_forget_password;
    }

    /**
     * Email format is checked before the captcha, so only the first failure is shown: a bad
     * address with a wrong code reports only the format error. The error line stays visible until
     * the next edit.
     */
    public final boolean validateInputs() {
        if (!CommonUtilsKt.isValidEmail(emailInput.getText().toString())) {
            showError(R.string.account_ui_login_email_email_format_error);
            return false;
        }
        if (!captchaView.verify(codeInput.getText().toString())) {
            showError(R.string.account_ui_login_email_verification_code_error);
            return false;
        }
        return true;
    }

    public final void bindSubmit(View view) {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        btnCommit = view.findViewById(R.id.hm_email_btn);
        btnCommit.setOnClickListener(v -> submitReset(activity, v));
    }

    public final void bindCaptcha(View view) {
        captchaView = view.findViewById(R.id.hm_email_verification_code_image);
        captchaView.setOnClickListener(this::onCaptchaClick);
    }

    private void onCaptchaClick(View v) {
        captchaView.refresh();
    }

    private void submitReset(FragmentActivity activity, View view) {
        if (!validateInputs()) {
            return;
        }
        if (!CommonUtilsKt.isNetworkConnected(activity)) {
            ToastUtils.showToast(activity, getString(R.string.account_ui_no_network_connection));
            return;
        }
        // The host must be an EmailActivity, since the loading calls cast to it. The address is
        // read once here and the same string goes to the request and to the success dialog.
        final String email = emailInput.getText().toString();
        ((EmailActivity) activity).showLoading(R.string.account_ui_login_email_sending_new_password);
        accountManager.resetPassword(email, new IAccount.Callback<String, ErrorCode>() {
            @Override
            public void onSuccess(String s) {
                ((EmailActivity) activity).hideLoading();
                showResetSuccess(email);
            }

            @Override
            public void onError(ErrorCode errorCode) {
                ((EmailActivity) activity).hideLoading();
                LogKt.logInfo("EmailForgetPasswordFragment", () ->
                        TextHelpers.newStringBuilder("onError:").append(errorCode.toString()).toString()
                );
                if ("404".equals(errorCode.getErrorCode())) {
                    ToastUtils.showToast(activity, activity.getString(R.string.account_ui_login_email_account_not_exist));
                } else {
                    ToastUtils.showToast(activity, activity.getString(R.string.account_ui_login_email_sending_new_password_error));
                }
            }
        });
    }

    public final void showError(int resId) {
        errorTips.setText(resId);
        errorView.setVisibility(View.VISIBLE);
    }

    public final void showResetSuccess(String email) {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The dialog cannot be cancelled, so it closes only through its button, whose onConfirm
        // calls the activity's onBackPressed; in forget-password mode EmailActivity then finishes.
        HMEmailResetPasswordSuccessDialog dialog = new HMEmailResetPasswordSuccessDialog();
        dialog.setCancelable(false);
        dialog.setListener(new HMEmailResetPasswordSuccessDialog.ResetSuccessListener() {
            @Override
            public String getSendToEmail() {
                return email;
            }

            @Override
            public void onConfirm() {
                activity.onBackPressed();
            }
        });
        dialog.show(activity.getSupportFragmentManager(), null);
    }

    /**
     * Created with the fragment, so it exists before onCreateView attaches it to both fields.
     */
    public TextWatcher inputWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            errorView.setVisibility(View.GONE);
            // The email only needs non-blank text after trimming, while the code needs any
            // character at all: an email of two spaces keeps the button disabled.
            if (emailInput.getText().toString().trim().length() > 0 &&
                codeInput.getText().toString().length() > 0) {

                btnCommit.setEnabled(true);
            } else {
                btnCommit.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
