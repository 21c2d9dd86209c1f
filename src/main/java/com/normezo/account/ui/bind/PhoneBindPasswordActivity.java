/*
 * Runs the password step of phone binding. The confirm button checks the network and both password
 * fields, then submitRegistration registers and chains into bindPhone with the returned access
 * token. A single StatusDialog, created or reused by showProgress, stays up across both network
 * calls. Each failure path dismisses it and shows a toast. A successful bind turns it into a
 * success message, and confirming that message records the binding in shared preferences, posts
 * PhoneBoundEvent on EventBus and returns RESULT_OK. Callers build the launching intent with
 * createIntent, and static forwarders let the anonymous callbacks reach the activity.
 */
package com.normezo.account.ui.bind;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.normezo.account.ui.common.BaseTitleOauthActivity;
import com.normezo.kwatchmanager.component.R;
import com.normezo.passport.AccountManager;
import com.normezo.passport.ErrorCode;
import com.normezo.passport.IAccount;
import com.normezo.passport.entity.BindResult;
import com.normezo.passport.entity.LoginInfo;
import com.normezo.view.basetitle.BaseTitleActivity;

import unnamed.TimeUtils;
import kotlin.LazyKt;
import unnamed.CommonUtilsKt;
import unnamed.StatusDialog;
import kotlin.jvm.internal.DefaultConstructorMarker;
import de.greenrobot.event.EventBus;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import unnamed.LogKt;
import unnamed.LoginStore;
import unnamed.PhoneBoundEvent;
import kotlin.jvm.functions.Function0;
import unnamed.CountryCode;
import unnamed.RegionUtils;
import unnamed.ToastUtils;
import unnamed.UserLegalInfoManager;

/**
 * Last step of phone binding. The user sets a password, the phone and SMS code from the extras
 * register an account, and the returned access token is then bound as a "normezo_phone" account.
 */
public final class PhoneBindPasswordActivity extends BaseTitleOauthActivity {
    /**
     * Extras set by createIntent. submitRegistration returns without doing anything when either
     * one is absent.
     */
    private static final String EXTRA_PHONE = "phone";
    private static final String EXTRA_SMSCODE = "smsCode";
    /**
     * Preference flag written as true once a phone bind succeeds and its success message is
     * confirmed.
     */
    private static final String KEY_PHONE = "KEY_ALREADY_BIND_PHONE";
    private static final String TAG_LOG = "PhoneBindPasswordActivity";
    public static final PhoneBindPasswordCompanion Companion = new PhoneBindPasswordCompanion(null);
    public final Lazy accountManagerLazy;
    public final Lazy confirmButtonLazy = LazyKt.lazy(new Function0() {
        @Override
        public final TextView invoke() {
            return (TextView) findViewById(R.id.confirm_btn);
        }
    });
    /**
     * Created by the first showProgress call and reused for later messages, so only one progress
     * dialog exists per activity.
     */
    public StatusDialog progressDialog;
    public final Lazy passwordAgainInputLazy = LazyKt.lazy(new Function0() {
        @Override
        public final EditText invoke() {
            return (EditText) findViewById(R.id.input_password_text_again);
        }
    });
    public final Lazy passwordInputLazy = LazyKt.lazy(new Function0() {
        @Override
        public final EditText invoke() {
            return (EditText) findViewById(R.id.input_password_text);
        }
    });

    /**
     * AccountManager.getDefault is deferred until first use, because the activity is not yet
     * attached as a usable context while its constructor runs.
     */
    public PhoneBindPasswordActivity() {
        accountManagerLazy = LazyKt.lazy(new Function0() {
            @Override
            public final AccountManager invoke() {
                return AccountManager.getDefault(PhoneBindPasswordActivity.this);
            }
        });
    }

    public final AccountManager getAccountManager() {
        return (AccountManager) accountManagerLazy.getValue();
    }

    public final TextView getConfirmButton() {
        return (TextView) confirmButtonLazy.getValue();
    }

    public final EditText getPasswordAgainInput() {
        return (EditText) passwordAgainInputLazy.getValue();
    }

    public final EditText getPasswordInput() {
        return (EditText) passwordInputLazy.getValue();
    }

    /**
     * Null when the activity was started without this extra.
     */
    public final String getPhoneExtra() {
        return getIntent().getStringExtra(EXTRA_PHONE);
    }

    public final String getSmsCodeExtra() {
        return getIntent().getStringExtra(EXTRA_SMSCODE);
    }

    /**
     * Wires the confirm button and schedules keyboard focus. It must run after setContentView,
     * because the views are looked up lazily.
     */
    public final void setupListeners() {
        getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (!CommonUtilsKt.isNetworkConnected(PhoneBindPasswordActivity.this)) {
                    ToastUtils.showToast((Activity) PhoneBindPasswordActivity.this, R.string.account_ui_no_network_connection);
                    return;
                }
                if (!validateInputs()) {
                    return;
                }
                PhoneBindPasswordActivity.startRegistration(PhoneBindPasswordActivity.this);
            }
        });
        final EditText text = getPasswordInput();
        // postDelayed runs the runnable on the UI thread 200 ms later, after onCreate has
        // returned.
        text.postDelayed(new PasswordFocusRunnable(text, this), 200L);
    }

    /**
     * Checks three rules in order: both fields have at least 8 characters, the first passes
     * isValidPassword, and the two fields match. The first rule that fails shows its toast and
     * returns false. For example, "abc" in either field fails on length before format or matching
     * is checked, and two valid but different passwords fail only at the last step.
     */
    public final boolean validateInputs() {
        if (getPasswordInput().length() < 8 || getPasswordAgainInput().length() < 8) {
            ToastUtils.showToast((Activity) this, R.string.account_ui_account_pwd_length_error);
            return false;
        }
        EditText text = getPasswordInput();
        Intrinsics.checkNotNullExpressionValue(text, "inputPasswordText");
        if (!CommonUtilsKt.isValidPassword(text.getText().toString())) {
            ToastUtils.showToast((Activity) this, R.string.account_ui_login_email_password_format_error);
            return false;
        } else {
            EditText text2 = getPasswordInput();
            Intrinsics.checkNotNullExpressionValue(text2, "inputPasswordText");
            String password = text2.getText().toString();
            EditText text3 = getPasswordAgainInput();
            Intrinsics.checkNotNullExpressionValue(text3, "inputPasswordTextAgain");
            if (!Intrinsics.areEqual(password, text3.getText().toString())) {
                ToastUtils.showToast((Activity) this, R.string.account_ui_mili_setting_off_wist_lock_password_not_match);
                return false;
            }
            return true;
        }
    }

    /**
     * Binds with the saved area's code, or "CN" when it is empty, as in registration. The success
     * steps run only through the progress dialog
     * shown by submitRegistration.
     */
    public final void bindPhone(final String phone, final String access) {
        AccountManager accountManager = getAccountManager();
        CountryCode areaBySave = RegionUtils.getAreaBySave();
        if (RegionUtils.isEmptyArea(areaBySave)) {
            areaBySave = RegionUtils.getAreaByCode("CN");
        }
        Intrinsics.checkNotNullExpressionValue(areaBySave, "SelectAreaHelper.getAreaBySave()");
        accountManager.bindAccount(this, "normezo_phone", access, areaBySave.code, new IAccount.Callback<BindResult, ErrorCode>() {
            @Override
            public void onSuccess(BindResult bindResult) {
                Intrinsics.checkNotNullParameter(bindResult, "result");
                StatusDialog dialog2 = PhoneBindPasswordActivity.getProgressDialogFrom(PhoneBindPasswordActivity.this);
                if (dialog2 != null) {
                    dialog2.showSuccess(PhoneBindPasswordActivity.this.getString(R.string.account_ui_account_bind_success), 500, new StatusDialog.Callback() {
                        @Override
                        public void onConfirm(StatusDialog dialog) {
                            Intrinsics.checkNotNullParameter(dialog, "dialog");
                            SharedPreferences preferences = LoginStore.prefs;
                            // LoginStore.prefs is filled here from the account keeper when it has
                            // not been set yet, and is kept for later reads.
                            if (preferences == null) {
                                preferences = TimeUtils.getInstance().initAccountKeeper();
                                LoginStore.prefs = preferences;
                            }
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putBoolean(KEY_PHONE, true);
                            editor.apply();
                            // Subscribers receive the bound phone number through PhoneBoundEvent
                            // before this screen finishes.
                            EventBus.getDefault().post(new PhoneBoundEvent(phone));
                            // closeActivity reports RESULT_CANCELED.
                            PhoneBindPasswordActivity.this.setResult(Activity.RESULT_OK);
                            PhoneBindPasswordActivity.this.finish();
                        }

                        @Override
                        public void onCancel(StatusDialog dialog) {
                            Intrinsics.checkNotNullParameter(dialog, "dialog");
                        }
                    });
                }
            }

            @Override
            public void onError(ErrorCode errorCode) {
                // Every bind failure shows the same generic message, and the error code goes only
                // to the verbose log.
                Intrinsics.checkNotNullParameter(errorCode, "errorCode");
                LogKt.logVerboseFormatted(TAG_LOG, String.valueOf(errorCode));
                PhoneBindPasswordActivity.dismissProgressFrom(PhoneBindPasswordActivity.this);
                ToastUtils.showToast((Activity) PhoneBindPasswordActivity.this, getString(R.string.account_ui_account_bind_failed));
            }
        });
    }

    /**
     * Dismisses the dialog only when it exists and is showing, so a call before showProgress or a
     * second call does nothing.
     */
    public final void dismissProgress() {
        StatusDialog dialog2 = progressDialog;
        boolean z = false;
        if (dialog2 != null && dialog2.isShowing()) {
            z = true;
        }
        if (z) {
            StatusDialog dialog22 = progressDialog;
            if (dialog22 != null) {
                dialog22.dismiss();
            }
        }
    }

    /**
     * Shows string resource i, creating the dialog on the first call and only replacing its text
     * on later calls. Nothing happens once the activity is finishing.
     */
    public final void showProgress(int i) {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = StatusDialog.create(this, getString(i));
        } else {
            String string = getString(i);
            progressDialog.messageView.setText(string);
        }
        StatusDialog dialog2 = progressDialog;
        if (dialog2 != null) {
            // Non-cancelable, so the back key cannot hide the dialog while a request is running.
            dialog2.dialog.setCancelable(false);
        }
        StatusDialog dialog22 = progressDialog;
        if (dialog22 != null) {
            dialog22.show();
        }
    }

    /**
     * Reads the phone and SMS code extras, shows the binding progress and calls registrations with
     * the typed password and the saved area code, which falls back to CN as in bindPhone. When
     * either extra is null it returns before showing anything, so the confirm tap has no visible
     * effect.
     */
    public final void submitRegistration() {
        final String phoneExtra = getPhoneExtra();
        if (phoneExtra != null) {
            final String smsCodeExtra = getSmsCodeExtra();
            if (smsCodeExtra != null) {
                showProgress(R.string.account_ui_account_binding);
                CountryCode areaBySave = RegionUtils.getAreaBySave();
                if (RegionUtils.isEmptyArea(areaBySave)) {
                    areaBySave = RegionUtils.getAreaByCode("CN");
                }
                AccountManager accountManager = getAccountManager();
                EditText text = getPasswordInput();
                Intrinsics.checkNotNullExpressionValue(text, "inputPasswordText");
                String password = text.getText().toString();
                Intrinsics.checkNotNullExpressionValue(areaBySave, "currentArea");
                // On success the dialog stays up so bindPhone can reuse it. Both failure branches
                // dismiss it first.
                accountManager.registrations("", phoneExtra, password, smsCodeExtra, areaBySave.code, new IAccount.Callback<LoginInfo, ErrorCode>() {
                    @Override
                    public void onSuccess(LoginInfo info) {
                        // A success without an access token cannot be bound, so it is reported as
                        // a bind failure.
                        if (info == null || info.getAccess() == null) {
                            LogKt.logVerboseFormatted(TAG_LOG, "loginInfo or access is null");
                            PhoneBindPasswordActivity.dismissProgressFrom(PhoneBindPasswordActivity.this);
                            ToastUtils.showToast((Activity) PhoneBindPasswordActivity.this, PhoneBindPasswordActivity.this.getString(R.string.account_ui_account_bind_failed));
                        } else {
                            PhoneBindPasswordActivity activity = PhoneBindPasswordActivity.this;
                            String s = phoneExtra;
                            String access = info.getAccess();
                            Intrinsics.checkNotNullExpressionValue(access, "loginInfo.access");
                            PhoneBindPasswordActivity.callBindPhone(activity, s, access);
                        }
                    }

                    @Override
                    public void onError(ErrorCode errorCode) {
                        LogKt.logVerboseFormatted(TAG_LOG, String.valueOf(errorCode));
                        PhoneBindPasswordActivity.dismissProgressFrom(PhoneBindPasswordActivity.this);
                        // The error code string 400:4 selects the wrong-verification-code message.
                        // Every other error, including a null one, gets the generic bind-failure
                        // message.
                        if (Intrinsics.areEqual((Object) "400:4", errorCode != null ? errorCode.getErrorCode() : null)) {
                            ToastUtils.showToast((Activity) PhoneBindPasswordActivity.this, PhoneBindPasswordActivity.this.getString(R.string.account_ui_account_verify_code_wrong));
                        } else {
                            ToastUtils.showToast((Activity) PhoneBindPasswordActivity.this, PhoneBindPasswordActivity.this.getString(R.string.account_ui_account_bind_failed));
                        }
                    }
                });
            }
        }
    }

    @Override
    public void closeActivity() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.account_ui_activity_bind_phone_password);
        String string = getString(R.string.account_ui_register_phone_set_password_title);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.accou\u2026phone_set_password_title)");
        // -1 is the ARGB int for opaque white, passed in the color position that
        // SelectStateActivity fills with a white color resource.
        setStyleTitleDark(BaseTitleActivity.TitleStyle.BACK_AND_TITLE, -1, string, true);
        UserLegalInfoManager.setupAccountTitleStyle(this);
        setupListeners();
    }

    public static final class PhoneBindPasswordCompanion {
        public PhoneBindPasswordCompanion() {}

        /**
         * Builds the launching intent with both extras, which must be non-null because
         * submitRegistration does nothing without them.
         */
        public final Intent createIntent(Context context, String phone, String smsCode) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(phone, "phone");
            Intrinsics.checkNotNullParameter(smsCode, "smsCode");
            Intent intent = new Intent(context, PhoneBindPasswordActivity.class);
            intent.putExtra(EXTRA_SMSCODE, smsCode);
            intent.putExtra(EXTRA_PHONE, phone);
            return intent;
        }

        public PhoneBindPasswordCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * These forwarders let the anonymous listeners and callbacks call this activity's methods and
     * read its dialog.
     */
    public static final void startRegistration(PhoneBindPasswordActivity phoneBindPasswordActivity) {
        phoneBindPasswordActivity.submitRegistration();
    }

    public static final void callBindPhone(PhoneBindPasswordActivity phoneBindPasswordActivity, String phone, String access) {
        phoneBindPasswordActivity.bindPhone(phone, access);
    }

    public static final StatusDialog getProgressDialogFrom(PhoneBindPasswordActivity phoneBindPasswordActivity) {
        return phoneBindPasswordActivity.progressDialog;
    }

    public static final void dismissProgressFrom(PhoneBindPasswordActivity phoneBindPasswordActivity) {
        phoneBindPasswordActivity.dismissProgress();
    }

    public static final boolean validatePasswordFrom(PhoneBindPasswordActivity phoneBindPasswordActivity) {
        return phoneBindPasswordActivity.validateInputs();
    }

}
