/*
 * Receives the result of a passport login for a LoginActivity that it references only weakly, and
 * both callbacks do nothing once that activity is gone or finishing. onError closes the dialog and
 * sends the error code through a fixed chain of checks to a matching activity handler, ending with
 * a generic login-failed message and header logging. onSuccess shows a loading dialog and hands
 * the token to the activity's own callback.
 */
package unnamed;

import com.normezo.account.ui.login.HMThridPartOauthErrorMainlandLimitDialog;
import com.normezo.account.ui.login.LoginActivity;
import com.normezo.kwatchmanager.component.R;
import com.normezo.passport.ErrorCode;
import com.normezo.passport.IAccount;
import com.normezo.passport.entity.LoginToken;
import com.normezo.passport.net.HttpConfig;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class LoginCallback implements IAccount.Callback {
    public final DialogContainer dialogContainer;
    /**
     * Held weakly so that a pending login does not by itself keep the activity reachable.
     */
    public final WeakReference<LoginActivity> activityRef;

    public LoginCallback(LoginActivity activity, DialogContainer dialogContainer) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(dialogContainer, "dialogContainer");
        this.dialogContainer = dialogContainer;
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onError(Object errorCode) {
        ErrorCode errorCode2 = (ErrorCode) errorCode;
        Intrinsics.checkNotNullParameter(errorCode2, "errorCode");
        LogKt.logVerboseFormatted("LoginActivity", "onError:" + errorCode2);
        LoginActivity loginActivity = this.activityRef.get();
        // A cleared or finishing activity has no UI to update, so the error is only logged.
        if (loginActivity == null || loginActivity.isFinishing()) {
            return;
        }
        // Closed before the code checks, so every branch below starts with the dialog dismissed.
        this.dialogContainer.dismiss();
        String errorCode3 = errorCode2.getErrorCode();
        // Codes are matched in order and the first match returns, so any code checked here never
        // reaches the special-code lookup or the fallback.
        if (Intrinsics.areEqual(errorCode3, "C010000")) {
            loginActivity.clearLoginState();
            return;
        }
        if (Intrinsics.areEqual(errorCode3, "C030003")) {
            loginActivity.showUninstallTip();
            loginActivity.clearLoginState();
            return;
        }

        // These three codes share one account-exception handler. The set is rebuilt on every
        // error.
        HashSet<String> hashSet = new HashSet<>();
        hashSet.add("0114");
        hashSet.add("0115");
        hashSet.add("0122");
        if (hashSet.contains(errorCode3)) {
            loginActivity.handleAccountException(errorCode2);
            return;
        }
        if (Intrinsics.areEqual(errorCode3, "0117")) {
            // Both tokens are null when the error carries no data. The refresh token goes into the
            // static TokenStore before the dialog receives the access token.
            String access_token = (errorCode2.getData() == null) ? null : errorCode2.getData().getAccessToken();
            TokenStore.refreshToken = (errorCode2.getData() == null) ? null : errorCode2.getData().getRefreshToken();
            loginActivity.showUnregisteredDialog(access_token);
            return;
        }
        if (Intrinsics.areEqual(errorCode3, "0121")) {
            loginActivity.handleFrozenError(errorCode2);
            return;
        }
        if (Intrinsics.areEqual(errorCode3, "0113")) {
            HMThridPartOauthErrorMainlandLimitDialog.showDialog(loginActivity, true);
            return;
        }
        if (LoginManager.getSpecialCodes().contains(errorCode3)) {
            loginActivity.showLoginError(false, R.string.account_ui_third_part_oauth_error, AppUtils.toLoginError(errorCode2));
            return;
        }
        // Only this fallback path goes on to log the headers.
        loginActivity.showLoginError(true, R.string.account_ui_login_failed, AppUtils.toLoginError(errorCode2));

        // Logs each header on its own verbose line, built from the key, a colon and the value.
        Map<String, String> headers = HttpConfig.getHeaders();
        for (String key : headers.keySet()) {
            LogKt.logVerboseFormatted("LoginActivity",
                    TextHelpers.buildString3("onError-", key, ":").append(headers.get(key)).toString());
        }
    }

    @Override
    public void onSuccess(Object obj) {
        LoginToken loginToken = (LoginToken) obj;
        Intrinsics.checkNotNullParameter(loginToken, "loginToken");
        LoginActivity loginActivity = this.activityRef.get();
        if (loginActivity == null || loginActivity.isFinishing()) {
            return;
        }
        // The loading dialog is shown first, and then the activity's login callback continues with
        // the token.
        TimeUtils.showLoading(this.dialogContainer, R.string.account_ui_logining);
        loginActivity.loginCallback.onSuccess(loginToken);
    }
}
