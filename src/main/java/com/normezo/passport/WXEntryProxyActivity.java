/*
 * Receives WeChat authorization responses as intents, whether the activity is newly created or
 * reused, and turns them into results for a login callback. Request state lives in static fields
 * that setCallback and setRequestInfo must fill before WeChat returns, because handleIntent only
 * reads them. For an auth call a granted code is exchanged through AccountApiV2.loginV2, and for a
 * bind call it is returned as is in a LoginToken. Each failure finishes the activity and reports a
 * short error code.
 */
package com.normezo.passport;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.normezo.passport.entity.LoginToken;
import com.normezo.passport.entity.TpaConfig;
import com.normezo.passport.v2.impl.AccountApiV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import unnamed.LogKt;

public class WXEntryProxyActivity extends Activity {

    /**
     * These fields are static so that they carry over from the code that launches WeChat to this
     * separately created activity; every instance shares them.
     */
    public static IAccount.Callback<LoginToken, ErrorCode> mCallback;
    public static TpaConfig mTpaConfig;
    /**
     * Defaults to 0, which matches neither type, so a successful response in that state closes the
     * activity without any callback.
     */
    public static int callType = 0;
    public static final int AUTH_TYPE = 1;
    public static final int BIND_TYPE = 2;
    public static String countryCode;
    public static String countryState;
    public static boolean allowFastLogin;
    public static boolean isLogin;

    public WXEntryProxyActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogKt.logDebug("", () -> "onCreate");

        handleIntent(this.getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogKt.logDebug("", () -> "onNewIntent");

        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        LogKt.logDebug("", () -> String.valueOf(intent));

        // The response is rebuilt from the intent extras; any type other than an auth response is
        // ignored, and the activity is not finished.
        SendAuth.Resp resp = new SendAuth.Resp(intent.getExtras());
        int type = resp.getType();
        if (type != ConstantsAPI.COMMAND_SENDAUTH) {
            return;
        }
        int errCode = resp.errCode;
        LogKt.logDebug("", () -> "###############" + errCode);
        debugInfo(resp);
        if (errCode == 0) {
            if (!TextUtils.isEmpty(resp.code)) {
                // The activity is closed before dispatch, even when the callback turns out to be
                // null and nothing is reported.
                finish();
                if (mCallback == null) {
                    LogKt.logAssert(() -> "wechat callback is null");
                    return;
                }
                if (mTpaConfig != null) {
                    if (callType == AUTH_TYPE) {
                        // The auth code goes to loginV2 together with the country, region and
                        // login flags stored by setRequestInfo.
                        AccountApiV2.loginV2(getApplicationContext(),
                                "wechat",
                                "request_token",
                                mTpaConfig.getThirdName(),
                                resp.code,
                                countryCode,
                                countryState,
                                allowFastLogin,
                                isLogin,
                                mCallback);
                    } else if (callType == BIND_TYPE) {
                        // For binding, the raw code is handed back in the token's result field
                        // instead of being exchanged.
                        LoginToken lt = new LoginToken();
                        lt.setResult(resp.code);
                        AccountApi.onSuccessCallback(mCallback, lt);
                    }
                } else {
                    LogKt.logAssert(() -> "wechat callback error [TpaConfig is null]");
                    AccountApi.onErrorCallback(mCallback, "C020004");
                }
            } else {
                LogKt.logAssert(() -> "wechat callback error [code is empty]");
                // An empty code maps to C040003, a denial to C040000, a user cancel to C010000 and
                // any other error code to C040001.
                finishForErrorCallback(mCallback, "C040003");
            }

        } else if (errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
            LogKt.logAssert(() -> "wechat callback error [code is empty]");
            finishForErrorCallback(mCallback, "C040000");
        } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            LogKt.logAssert(() -> "wechat callback error [user cancel]");
            finishForErrorCallback(mCallback, "C010000");
        } else {
            LogKt.logAssert(() -> "wechat callback error [TPA_DONE_NO_RESULT]");
            finishForErrorCallback(mCallback, "C040001");
        }
    }

    public static IAccount.Callback<LoginToken, ErrorCode> getCallback() {
        return mCallback;
    }

    public static void setCallback(IAccount.Callback<LoginToken, ErrorCode> callback) {
        mCallback = callback;
    }

    /**
     * Sets the call type together with the config, so every request must pass AUTH_TYPE or
     * BIND_TYPE here.
     */
    public static void setTpaConfig(TpaConfig config, int onceCall) {
        callType = onceCall;
        mTpaConfig = config;
    }

    public static void setRequestInfo(int onceCall, String cc, String region, TpaConfig config, boolean fastLogin, boolean login) {
        countryCode = cc;
        countryState = region;
        setTpaConfig(config, onceCall);
        allowFastLogin = fastLogin;
        isLogin = login;
    }

    /**
     * Only the callback and the config are reset; the call type, country fields and flags keep
     * their last values.
     */
    public static void clear() {
        mCallback = null;
        mTpaConfig = null;
    }

    private void debugInfo(SendAuth.Resp baseResp) {
        // The authorization code itself is masked so it does not end up in the log
        LogKt.logDebug("", () -> new StringBuilder()
                .append("OK ErrCode:").append(baseResp.errCode)
                .append("\nerrStr:").append(baseResp.errStr)
                .append("\ntransaction:").append(baseResp.transaction)
                .append("\nopenId:").append(baseResp.openId)
                .append("\ncode:").append(TextUtils.isEmpty(baseResp.code) ? baseResp.code : "***")
                .append("\nstate:").append(baseResp.state)
                .append("\nurl:").append(baseResp.url)
                .append("\nlang:").append(baseResp.lang)
                .append("\ncountry:").append(baseResp.country)
                .toString());
    }

    /**
     * The argument is only logged, while the error goes to the static mCallback; each call here
     * passes mCallback, so both are the same.
     */
    private void finishForErrorCallback(IAccount.Callback<LoginToken, ErrorCode> callback, String error) {
        LogKt.logDebug("", () -> "finishForErrorCallback callback " + (callback == null ? "is null" : callback));
        LogKt.logDebug("", () -> "##Callback Error " + error);
        finish();
        AccountApi.onErrorCallback(mCallback, error);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogKt.logDebug("", () -> "destroy");
    }
}
