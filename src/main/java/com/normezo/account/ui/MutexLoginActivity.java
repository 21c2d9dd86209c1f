/*
 * Shows a screen that cannot be left with Back, displaying the time taken from the MUTEX_TIME
 * extra or saved preferences, with a button to log out and one to log in again. Relogin takes one
 * of three paths: a LoginCheckTask with an authorization step for local logins,
 * AccountManager.relogin whose callback starts a LoginCheckTask without that step, or a plain
 * logout. The task does network and store work in the background. Back on the main thread it
 * either initializes account data and shows a success message before finishing, or logs out. The
 * static mutexTime and mutexTimes are shared by every instance in the process.
 */
package com.normezo.account.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.normezo.kwatchmanager.component.R;
import com.normezo.mifit.analytics.Analytics;
import com.normezo.passport.AccountManager;
import com.normezo.passport.ErrorCode;
import com.normezo.passport.IAccount;
import com.normezo.passport.entity.LoginToken;
import com.normezo.passport.entity.Token;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LoginManager;
import unnamed.LoginStore;
import unnamed.LoginFlowManager;
import unnamed.IndexHolder;
import unnamed.WebResponse;
import unnamed.HostConfig;
import unnamed.UserLegalInfoManager;
import unnamed.WebRequestHelper;
import unnamed.HttpResponse;
import unnamed.PrefsStore;
import unnamed.HttpMethod;
import unnamed.LoginMessages;
import unnamed.CommonUtilsKt;
import unnamed.AppUtils;
import unnamed.LogKt;
import unnamed.ToastUtils;
import unnamed.TimeUtils;
import unnamed.StatusDialog;
import unnamed.RegisterState;
import unnamed.ResponseHandler;
import de.greenrobot.event.EventBus;
import unnamed.TokenErrorInfo;

public class MutexLoginActivity extends Activity implements View.OnClickListener {
    protected StatusDialog loadingDialog;
    private TextView logoutButton;
    private TextView reloginButton;
    private TextView contentView;

    /**
     * Kept as a field so one callback object serves every relogin call; it holds the activity only
     * weakly.
     */
    private LoginCallback loginCallback =
        new LoginCallback(this);

    /**
     * Static nested class with a WeakReference, so a pending relogin does not keep a destroyed
     * activity reachable; results are dropped when the activity is gone or finishing.
     */
    private static class LoginCallback implements IAccount.Callback<LoginToken, ErrorCode> {
        private WeakReference<MutexLoginActivity> activityRef;
        public LoginCallback(MutexLoginActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onSuccess(LoginToken loginToken) {
            MutexLoginActivity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                // Passing false skips checkAuthorization and the token exchange, so the task goes
                // straight to loginAndSync.
                new LoginCheckTask(activity, false).execute();
            }
        }

        @Override
        public void onError(ErrorCode errorCode) {
            MutexLoginActivity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                // logout() dismisses loadingDialog, which relogin2 created before calling relogin.
                activity.logout();
            }
        }
    }

    /**
     * The Boolean result is true only when every enabled step passes and loginAndSync ends in
     * RegisterState.Success.
     */
    private static class LoginCheckTask extends AsyncTask<Void, Integer, Boolean> {
        WeakReference<MutexLoginActivity> activityRef;
        boolean needAuthCheck;

        public LoginCheckTask(MutexLoginActivity activity, boolean needAuthCheck) {
            super();

            this.activityRef = new WeakReference<>(activity);
            this.needAuthCheck = needAuthCheck;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // With the auth check, three gates run in order: the authorization request must store
            // a result, the security token is exchanged under a lock, and isLogin2 must then hold;
            // failing the first or last returns false.
            if (this.needAuthCheck) {
                if (!checkAuthorization()) {
                    return Boolean.FALSE;
                }

                // Locks on the LoginManager class object, so this exchange is serialized with any
                // other code locking the same object; isLocalLogin is re-read inside the lock.
                synchronized (LoginManager.class) {
                    if (LoginManager.isLocalLogin()) {
                        String newUserId = LoginManager.getUserId();
                        String token = LoginStore.readLoginData().security;
                        Token tokenInfo = AppUtils.loginBySecurity(
                            TimeUtils.getAppContext(), "mifit", newUserId, token);
                        // A non-empty error code is only logged, and the isLogin2 check below then
                        // decides the result.
                        if (!TextUtils.isEmpty(tokenInfo.getErrorCode())) {
                            LogKt.logInfo("HMLoginManager", new TokenErrorInfo(tokenInfo));
                        } else {
                            LogKt.logInfo("HMLoginManager", LoginMessages.INSTANCE);

                            // The old uid is read before the stored login data is cleared, and the
                            // clear runs before local data is moved from the old uid to the new
                            // one.
                            String oldUserId = LoginManager.getCurrentUid2();
                            LoginStore.clearLoginData(oldUserId, newUserId, null);
                            LoginManager.replaceUserLocalData(oldUserId, newUserId);
                        }
                    }
                }

                if (!LoginManager.isLogin2()) {
                    return Boolean.FALSE;
                }
            }

            RegisterState state = LoginFlowManager.loginAndSync(3);
            return state instanceof RegisterState.Success;
        }

        /**
         * Posts the current userid to v1/users/authorizations.json. The handler sets response.code
         * to 1 only when the HTTP call succeeded, the server reported success and applyAuthResult
         * stored the result. The return value is read from that same local object after requestUrl
         * returns, and onFailure leaves it untouched.
         */
        private boolean checkAuthorization() {
            final WebResponse response = new WebResponse();
            ResponseHandler handler = new ResponseHandler() {
                @Override
                public void onResponse(WebResponse serverReuslt, HttpResponse data) {
                    if (data.isHttpSuccess()) {
                        if (serverReuslt.isSuccess()) {
                            if (applyAuthResult(serverReuslt)) {
                                response.code = 1;
                            }
                        }
                    }
                }

                @Override
                public void onFailure(HttpResponse data) {
                }
            };

            HashMap<String, Object> params = new HashMap<>();
            params.put("userid", LoginManager.getUserId());
            WebRequestHelper.requestUrl(HostConfig.buildUrl("v1/users/authorizations.json"), params, HttpMethod.POST, true, handler);
            return response.isSuccess();
        }

        /**
         * Parses serverReuslt.data and needs both userid and security to be non-empty, otherwise
         * it returns false. It stores userid as third_uid, clears normezo_uid and the plain
         * security entry, and sets uid to -1. The token is saved only Base64-encoded with NO_WRAP,
         * so there are no line breaks; for example, "abc" becomes "YWJj". Malformed JSON also
         * returns false.
         */
        private boolean applyAuthResult(WebResponse serverReuslt) {
            try {
                JSONObject json = new JSONObject(serverReuslt.data);
                String oldUserId = json.optString("userid", "");
                String newToken = json.optString("security", "");
                if (TextUtils.isEmpty(oldUserId) || TextUtils.isEmpty(newToken)) {
                    return false;
                }

                SharedPreferences.Editor preference = PrefsStore.prefs.edit();
                preference.putString("normezo_uid", null);
                preference.putString("third_uid", oldUserId);

                preference.putLong("uid", -1L);
                preference.putString("security", null);
                preference.putString("security_encrypt",
                    !TextUtils.isEmpty(newToken) ?
                        Base64.encodeToString(newToken.getBytes(), Base64.NO_WRAP) :
                        newToken);
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background.
                preference.apply();
                return true;
            } catch (JSONException e) {

            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean loginSuceed) {
            // Runs on the main thread, so the dialog and activity calls below are allowed here.
            super.onPostExecute(loginSuceed);
            MutexLoginActivity activity = this.activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }

            if (loginSuceed) {
                TimeUtils.getAccountModule().initData();
                // The mutex flag is cleared only on success; on failure logout() handles it.
                UserLegalInfoManager.setMutexLogin(false);
                activity.showLoginSuccess();
            } else {
                activity.logout();
            }
        }
    };

    StatusDialog createLoadingDialog() {
        return StatusDialog.showLoading(MutexLoginActivity.this,
            getString(R.string.account_ui_logining));
    }

    /**
     * Last time saved, 0 meaning none known yet. Being static, it outlives a single activity
     * instance within the process.
     */
    private static long mutexTime;
    /**
     * Records every MUTEX_TIME received, including 0 when the extra is missing, so
     * containsMutexTime can answer membership for any creation time.
     */
    private static HashSet<Long> mutexTimes = new HashSet<>();
    public static void saveMutexTime(long createdTime) {
        mutexTime = createdTime;
        mutexTimes.add(mutexTime);
    }

    public static boolean containsMutexTime(long createdTime) {
        return mutexTimes.contains(createdTime);
    }

    /**
     * Swallowing Back leaves the user only the logout and relogin buttons.
     */
    @Override
    public void onBackPressed() {
        // nothing to do.
    }

    public MutexLoginActivity() {
        super();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // A missing extra saves 0, which makes loadMutexTime fall back to the stored value.
        saveMutexTime(getIntent().getLongExtra("MUTEX_TIME", 0));
        loadMutexTime();
        // In auto mode the method returns before setContentView, so findViews never runs and the
        // view fields stay null.
        if (TimeUtils.getAccountConfig().isAutoMutexLogin()) {
            return;
        }

        setContentView(R.layout.account_ui_mutex_login);

        findViews();
        showMutexInfo();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only records the new time; the displayed text is set in onCreate.
        if (intent != null) {
            saveMutexTime(intent.getLongExtra("MUTEX_TIME", 0));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed would leak its window.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void findViews() {
        logoutButton = findViewById(R.id.mutex_login_logout);
        reloginButton = findViewById(R.id.mutex_login_relogin);
        contentView = findViewById(R.id.mutex_login_content);
    }

    private void showMutexInfo() {
        logoutButton.setOnClickListener(this);
        reloginButton.setOnClickListener(this);

        // 24-hour pattern in the default locale, applied to mutexTime as epoch milliseconds.
        String selectTimeStr =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .format(mutexTime);
        String contentString = getString(R.string.account_ui_mutex_login_content_with_time,
            selectTimeStr);
        contentView.setText(contentString);
    }

    private void loadMutexTime() {
        // Only fills a 0 time. It initializes LoginStore.prefs if nothing has set it yet and uses
        // the current time when no mutexTime key is stored.
        if (mutexTime == 0) {
            SharedPreferences prefs = LoginStore.prefs;
            if (prefs == null) {
                prefs = TimeUtils.getAccountModule().initAccountKeeper();
                LoginStore.prefs = prefs;
            }
            mutexTime = prefs.getLong("mutexTime", System.currentTimeMillis());
        }
    }

    private void logout() {
        // Callers reach this only after relogin2 has created loadingDialog.
        loadingDialog.dismiss();
        UserLegalInfoManager.handleLogoutType(3);
    }

    void relogin2() {
        // Without a network it shows a toast and runs the logout handling directly, before any
        // dialog exists.
        if (!CommonUtilsKt.isNetworkConnected(this)) {
            ToastUtils.show(this, getString(R.string.account_ui_no_network_connection));
            UserLegalInfoManager.handleLogoutType(3);
            return;
        }

        loadingDialog = createLoadingDialog();
        // Non-cancelable, so the user cannot dismiss it while the task or relogin is running.
        loadingDialog.dialog.setCancelable(false);

        if (LoginManager.isLocalLogin()) {
            new LoginCheckTask(this, true).execute();
            Analytics.event(this, "Logout_Out", "ReLogin");
        } else if (LoginManager.isLogin2()) {
            AccountManager.getDefault(this).relogin(loginCallback);
            Analytics.event(this, "Logout_Out", "ReLogin");
        } else {
            logout();
        }
    }

    void showLoginSuccess() {
        // When the message finishes, the activity closes and an IndexHolder event is posted on the
        // default EventBus; a cancel does nothing.
        loadingDialog
            .showMessage(getString(R.string.account_ui_login_success),
                800, new StatusDialog.OnFinishListener() {
                    @Override
                    public void onFinish(StatusDialog dialog) {
                        finish();
                        EventBus.getDefault().post(new IndexHolder(2));
                    }

                    @Override
                    public void onCancel(StatusDialog dialog) {
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mutex_login_logout:
                UserLegalInfoManager.handleLogoutType(3);
                Analytics.event(this, "Logout_Out", "Logout");
                break;

            case R.id.mutex_login_relogin:
                relogin2();
                break;
            default:
                break;
        }
    }
}
