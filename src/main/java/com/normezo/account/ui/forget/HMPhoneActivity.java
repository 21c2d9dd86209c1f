/*
 * Hosts the phone-account screens, in this file the forgot-password entry, and owns one shared
 * loading dialog that every status message is shown on. handleIntent picks the first fragment from
 * the intent, and showFragment swaps fragments and sets the title. A login token goes through
 * handleLoginToken, which ends in completeLogin on success or in onLoginFailed otherwise. A
 * failure clears the stored account identifiers and, when the device is online, opens a feedback
 * dialog whose submit steps report back through the same loading dialog. Most dialog helpers do
 * nothing until showLoading has created the dialog.
 */
package com.normezo.account.ui.forget;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.normezo.account.ui.common.BaseTitleOauthActivity;
import com.normezo.account.ui.login.LoginErrorFragment;
import com.normezo.kwatchmanager.component.R;
import com.normezo.passport.entity.LoginToken;
import com.normezo.view.basetitle.BaseTitleActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Objects;

import unnamed.StatusDialog;
import unnamed.FeedbackBridge;
import unnamed.FeedbackDialogListener;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import kotlin.Lazy;
import unnamed.LoginFlowManager;
import unnamed.LoginManager;
import unnamed.PrefsStore;
import unnamed.RegisterState;
import unnamed.ToastUtils;
import unnamed.UserLegalInfoManager;
import unnamed.WeekdayHelper;

/**
 * 手机号登录入口
 */

public final class HMPhoneActivity extends BaseTitleOauthActivity {
    /**
     * Created lazily by showLoading and then reused for every later message. While it is null,
     * dismissLoading, setLoadingMessage, setLoadingMessageRes, showDialogMessage and the VIP
     * branch of completeLogin do nothing.
     */
    @Nullable
    public StatusDialog loadingDialog;
    /**
     * Read by closeActivity so the soft keyboard can be hidden before finishing; it may be null.
     */
    @Nullable
    public HMPhoneFragment fragment;

    /**
     * Passed with a result callback to the feedback dialog's listener each time showFeedbackDialog
     * runs.
     */
    public final FeedbackBridge feedbackHelper = new FeedbackBridge();

    /**
     * Only hides the dialog and keeps the instance, so a later showLoading reuses it.
     */
    public final void dismissLoading() {
        StatusDialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    /**
     * Shows a failure on a dialog that already exists, which then closes by itself. It never
     * creates one.
     */
    public final void setLoadingMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        StatusDialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.showFailure(message, null);
        }

    }

    /**
     * Reuses an existing dialog by replacing its text rather than stacking a second one. It is
     * made non-cancelable on every call, so Back can't close it while work is running.
     */
    public final void showLoading(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        StatusDialog current = this.loadingDialog;
        if (current == null) {
            this.loadingDialog = StatusDialog.create(this, msg);
        } else {
            current.messageView.setText(msg);
        }

        StatusDialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.alertDialog.setCancelable(false);
        }

        dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.show();
        }

    }

    /**
     * Same as setLoadingMessage but resolves a string resource. The lookup happens only when a
     * dialog exists.
     */
    public final void setLoadingMessageRes(int resId) {
        StatusDialog dialog = this.loadingDialog;
        if (dialog != null) {
            String message = this.getResources().getString(resId);
            dialog.showFailure(message, null);
        }

    }

    public final void showLoadingRes(int resId) {
        String msg = this.getString(resId);
        Intrinsics.checkNotNullExpressionValue(msg, "getString(resId)");
        this.showLoading(msg);
    }

    /**
     * The keyboard is hidden first because the fragment's view may still hold focus when the
     * window goes away.
     */
    @Override
    public void closeActivity() {
        HMPhoneFragment currentFragment = this.fragment;
        if (currentFragment != null) {
            currentFragment.hideKeyboard();
        }

        this.finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.account_ui_hm_phone_activity);
        this.handleIntent();
    }

    /**
     * Dismisses the dialog so its window isn't left attached to a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.releaseLoading();
    }

    /**
     * Only the forget-password intent puts a fragment in the container. For any other intent the
     * container stays empty.
     */
    public final void handleIntent() {
        if (this.isForgetPasswordIntent()) {
            UserLegalInfoManager.setupAccountTitleStyle((BaseTitleActivity)this);
            this.showFragment((HMPhoneFragment)(new HMForgetPasswordFragment()), false);
        }

    }

    /**
     * A missing extra, or a null intent, counts as false.
     */
    public final boolean isForgetPasswordIntent() {
        Intent intent = this.getIntent();
        return intent != null ? intent.getBooleanExtra("forget_password", false) : false;
    }

    /**
     * On the VIP path the activity finishes only from the
     * dialog's dismiss callback, after the success text has shown for 800 ms. That path expects
     * showLoading to have run first.
     */
    public final void completeLogin() {
        // Set before either branch, so the caller gets RESULT_OK whether the activity finishes at
        // once or after the dialog closes.
        this.setResult(RESULT_OK);
        if (LoginManager.isVipUser()) {
            StatusDialog dialog = this.loadingDialog;
            if (dialog != null) {
                String message = this.getString(R.string.account_ui_login_success);
                final StatusDialog.DialogCallback callback = new StatusDialog.DialogCallback() {
                    @Override
                    public void onCancelled(@NotNull StatusDialog dialog) {
                        Intrinsics.checkNotNullParameter(dialog, "dialog");
                    }

                    @Override
                    public void onDismissed(@NotNull StatusDialog dialog) {
                        Intrinsics.checkNotNullParameter(dialog, "dialog");
                        HMPhoneActivity.this.finish();
                    }
                };
                dialog.showAutoDismiss(message, 800, callback);
            }
        } else {
            // Non-VIP users skip the success message: the dialog is hidden and the activity closes
            // immediately.
            this.dismissLoading();
            this.finish();
        }

    }

    public final void releaseLoading() {
        StatusDialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    /**
     * Offline, this returns without showing anything. Online, it opens the feedback dialog.
     */
    public final void showFeedbackDialog() {
        Intrinsics.checkExpressionValueIsNotNull(WeekdayHelper.class.getSimpleName(), "this::class.java.simpleName");
        Object systemService = ((Application) ((Lazy) LazyKt.lazy(WeekdayHelper.AppHolder.INSTANCE)).getValue()).getSystemService("connectivity");
        ConnectivityManager connectivityManager;
        if (systemService != null && systemService instanceof ConnectivityManager) {
            connectivityManager = (ConnectivityManager)systemService;
        } else {
            connectivityManager = null;
        }

        NetworkInfo network;
        int connected;
        // Connected only when the connectivity service exists, there is an active network, and
        // that network reports connected. Each missing piece falls to 0.
        if (connectivityManager != null && (network = connectivityManager.getActiveNetworkInfo()) != null
                && network.isConnected()) {
            connected = 1;
        } else {
            connected = 0;
        }

        if (connected == 0) {
            return;
        }

        FeedbackBridge feedbackHelper = this.feedbackHelper;
        // Every callback skips UI work once the activity is finishing. A failure shows its text on
        // the loading dialog, which then closes. A success shows a message that auto-dismisses
        // after 800 ms.
        FeedbackBridge.FeedbackCallback callback = (FeedbackBridge.FeedbackCallback)(new FeedbackBridge.FeedbackCallback() {
            @Override
            public void onSuccess() {
                if (!HMPhoneActivity.this.isFinishing()) {
                    String message = HMPhoneActivity.this.getString(R.string.account_ui_feedback_submit_success);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.accou…_feedback_submit_success)");
                    HMPhoneActivity.this.showDialogMessage(message, new StatusDialog.DialogCallback() { });
                }

            }

            // Runs first in a submission and creates the dialog that onSuccess and onFailure later
            // write into.
            @Override
            public void onSubmitting() {
                if (!HMPhoneActivity.this.isFinishing()) {
                    HMPhoneActivity.this.showLoadingRes(R.string.account_ui_submitting_feedback);
                }

            }

            @Override
            public void onFailure() {
                if (!HMPhoneActivity.this.isFinishing()) {
                    String message = HMPhoneActivity.this.getString(R.string.account_ui_feedback_submit_failed);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.accou…i_feedback_submit_failed)");
                    HMPhoneActivity.this.setLoadingMessage(message);
                }

            }
        });
        Objects.requireNonNull(feedbackHelper);
        LoginErrorFragment errorFragment = new LoginErrorFragment();
        errorFragment.setListener(new FeedbackDialogListener(feedbackHelper, callback));
        errorFragment.show(this.getSupportFragmentManager(), null);
    }

    /**
     * With addToStack true the fragment is added on top and recorded, so Back pops back to the
     * previous one. With false the current fragment is replaced and nothing is recorded.
     */
    public final void showFragment(HMPhoneFragment fragment, boolean addToStack) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        FragmentTransaction trans = this.getSupportFragmentManager().beginTransaction();
        Intrinsics.checkNotNullExpressionValue(trans, "supportFragmentManager.beginTransaction()");
        if (addToStack) {
            trans.add(R.id.hm_phone_fragment_container, fragment);
            trans.addToBackStack(null);
        } else {
            trans.replace(R.id.hm_phone_fragment_container, fragment);
        }

        trans.commit();
        // The title is taken from the new fragment's getTitleResId. It updates at once even though
        // the commit itself runs later.
        this.setStyleTitleDark(BaseTitleActivity.TitleStyle.BACK_AND_TITLE, ContextCompat.getColor(this, R.color.account_ui_white100), this.getString(fragment.getTitleResId()), true);
    }

    /**
     * The loading dialog is hidden and a toast is shown before the stored identity is cleared. The
     * three string keys are removed, since putString with null removes a key, and uid is set to
     * -1.
     */
    public final void onLoginFailed(boolean showFeedbackDialog) {
        this.dismissLoading();
        ToastUtils.show(this, this.getString(R.string.account_ui_phone_login_failed));
        SharedPreferences.Editor editor = PrefsStore.prefs.edit();
        editor.putString("normezo_uid", null);
        editor.putString("third_uid", null);
        editor.putLong("uid", -1L);
        editor.putString("security", null);
        editor.putString("security_encrypt",
                !TextUtils.isEmpty(null) ? Base64.encodeToString(((String) null).getBytes(), Base64.NO_WRAP) : null);
        editor.apply();
        // True only from handleLoginToken's failure branch in this file. Even then, no dialog
        // appears while offline.
        if (showFeedbackDialog) {
            this.showFeedbackDialog();
        }

    }

    /**
     * Default-argument bridge: when bit 1 of flags is set, the passed value is ignored and false
     * is used. For example, flags = 1 with true still gives onLoginFailed(false).
     */
    public static void onLoginFailed$default(HMPhoneActivity activity, boolean showFeedbackDialog, int flags, Object unused) {
        if ((flags & 1) != 0) {
            showFeedbackDialog = false;
        }
        activity.onLoginFailed(showFeedbackDialog);

    }

    /**
     * Sends the login asynchronously. The result is dropped if the activity is already finishing.
     */
    public final void handleLoginToken(final @NotNull LoginToken loginToken) {
        Intrinsics.checkNotNullParameter(loginToken, "loginToken");
        LoginFlowManager.loginAsync((LoginFlowManager.LoginResultCallback)(new LoginFlowManager.LoginResultCallback() {
            @Override
            public final void onResult(RegisterState result) {
                if(!HMPhoneActivity.this.isFinishing()) {
                    Objects.requireNonNull(result);
                    // Only RegisterState.Success counts as success. The token is stored before
                    // completeLogin, so it is saved by the time the activity finishes. Every other
                    // state goes to onLoginFailed(true).
                    if(result instanceof RegisterState.Success){
                        LoginManager.updateTokenInfo(loginToken);
                        completeLogin();
                    }else {
                        onLoginFailed(true);
                    }
                }
            }
        }));
    }

    /**
     * The message closes by itself after 800 ms and then calls callback. Without an existing
     * dialog, nothing is shown and callback never runs.
     */
    public final void showDialogMessage(String message, StatusDialog.DialogCallback callback) {
        Intrinsics.checkNotNullParameter(message, "message");
        StatusDialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.showAutoDismiss(message, 800, callback);
        }

    }
}
