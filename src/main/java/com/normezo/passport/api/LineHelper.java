/*
 * Starts a LINE login through the LINE SDK and hands the outcome to a callback. getAccessToken
 * stores the callback in mCallback and checks the config. It then looks up the LINE app package
 * and launches either the app-based login intent or the browser-only login intent under
 * LINE_REQUEST_CODE. The host activity must forward its onActivityResult to this object, which
 * reads the LINE result from the intent and routes it to the stored callback. The same LineHelper
 * instance must therefore serve both calls, and each new getAccessToken replaces the callback of
 * the one before it.
 */
package com.normezo.passport.api;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.normezo.passport.IAccount;
import com.normezo.passport.entity.TpaConfig;
import com.normezo.passport.utils.Utils;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;

import java.lang.ref.WeakReference;

import unnamed.PassportLog;

/**
 * A helper class for accessing line resources.
 */
public class LineHelper {

    /**
     * Request code given to startActivityForResult and matched in onActivityResult; results that
     * carry any other code are ignored there.
     */
    public static final int LINE_REQUEST_CODE = 9004;

    /**
     * Set only when getAccessToken is called with useActivityContext true.
     */
    public WeakReference<Activity> mActivityRef;
    /**
     * Callback from the most recent getAccessToken call; onActivityResult reads it when the login
     * activity returns.
     */
    public IAccount.Callback<LineLoginResult, String> mCallback;

    /**
     * Shorthand that always passes useActivityContext as true.
     */
    public void getAccessToken(Activity activity, TpaConfig tpc, IAccount.Callback<LineLoginResult, String> callback) {
        getAccessToken(activity, true, tpc, callback);
    }

    /**
     * send onActivityResult to here
     *
     * @param requestCode Request code
     * @param resultCode  result code
     * @param data        Intent data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // If no getAccessToken call has stored a callback, the result is only logged and then
        // dropped, even when the request code is LINE's.
        if (mCallback == null) {
            PassportLog.logAssert(() -> "LineHelper onActivityResult callback is null");
            return;
        }

        if (requestCode == LINE_REQUEST_CODE) {
            LineLoginResult result = LineLoginApi.getLoginResultFromIntent(data);
            // SUCCESS passes the whole LineLoginResult through; CANCEL maps to "C010000"; every
            // other response code maps to "C040002", with the SDK's error data written to the log.
            switch (result.getResponseCode()) {
                case SUCCESS:
                    mCallback.onSuccess(result);
                    break;

                case CANCEL:
                    mCallback.onError("C010000");
                    PassportLog.logAssert(() -> "LINE Login Canceled by user!!");
                    break;

                default:
                    mCallback.onError("C040002");
                    PassportLog.logAssert(() -> {
                        return new StringBuilder("LINE Login FAILED:").append(result.getErrorData().toString()).toString();
                    });
            }
        }
    }

    public void getAccessToken(Activity activity, boolean useActivityContext,
                               TpaConfig tpc, IAccount.Callback<LineLoginResult, String> callback) {
        Activity outsideActivity = activity;
        boolean webLogin = false;

        // A null callback returns before anything is stored or launched, so no login starts.
        if (callback == null) {
            return;
        }

        // Stored before the config check, so a rejected config still leaves this callback as the
        // one onActivityResult will use.
        mCallback = callback;

        // The activity read back from the new WeakReference is the same object, because the
        // argument still holds a strong reference.
        if (useActivityContext) {
            mActivityRef = new WeakReference<>(activity);
            outsideActivity = mActivityRef.get();
        }

        // A rejected config is reported straight to the callback with "C030001" and never goes
        // through onActivityResult.
        if (tpc == null || !Utils.verifyParamByTpac("line", tpc)) {
            PassportLog.logDebug("", () -> "config is null or check is not passed");
            callback.onError("C030001");
            return;
        }

        // Check if LINE application is installed or not.
        try {
            // getPackageInfo throws when the package is not installed; any Throwable here, that
            // one included, switches the flow to web login.
            outsideActivity.getPackageManager().getPackageInfo("jp.naver.line.android", PackageManager.GET_ACTIVITIES);
        } catch (Throwable e) {
            e.printStackTrace();
            webLogin = true;
        }

        if (webLogin) {
            // LINE is not installed
            // if LINE app not in device, log in with user id and pwd
            Intent lineLoginIntent =
                    LineLoginApi.getLoginIntentWithoutLineAppAuth(
                            outsideActivity.getApplicationContext(),
                            tpc.getAppId()/* "line App ID" */);
            outsideActivity.startActivityForResult(lineLoginIntent, LINE_REQUEST_CODE);
        } else {
            // LINE is installed
            Intent lineLoginIntent =
                    LineLoginApi.getLoginIntent(
                            outsideActivity.getApplicationContext(),
                            tpc.getAppId()/* "line App ID" */);
            outsideActivity.startActivityForResult(lineLoginIntent, LINE_REQUEST_CODE);
        }

        // The lambda below needs an effectively final copy of webLogin.
        final boolean check = webLogin;
        PassportLog.logDebugDefault(null, () -> "LineHelper start success -->webLogin:" + check, 1);

    }

}
