/*
 * Carries out one third-party login request on AccountApiV2's executor. It checks the network,
 * loads the provider's config into the shared mTpac field and checks the activity, then starts the
 * provider SDK. Each failure before the SDK step ends the request with a fixed error code on the
 * callback. The SDK results come back through the AccountApiV2$2$ classes, which read the fields
 * kept here and mTpac and then call AccountApiV2.loginV2. The Google and LINE steps are posted to
 * the main looper instead of running on the executor thread.
 */
package com.normezo.passport.v2.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.facebook.AccessToken;
import com.normezo.passport.AccountApi;
import com.normezo.passport.Configs;
import com.normezo.passport.IAccount;
import com.normezo.passport.WXEntryProxyActivity;
import com.normezo.passport.api.FacebookHelper;
import com.normezo.passport.entity.TpaConfig;
import com.normezo.passport.utils.Utils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xiaomi.account.openauth.XiaomiOAuthorize;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;

import static unnamed.LogKt.logAssert;
import static unnamed.LogKt.logDebug;

/**
 * The fields hold the caller's arguments unchanged; allowFastLogin is the isReturnUrl flag that
 * was passed to regLogin.
 */
public class AccountApiV2$2 implements Runnable {
    public final Activity activity;
    public final AccountApiV2 accountApi;
    public final IAccount.Callback callback;
    public final boolean allowFastLogin;
    public final String countryCode;
    public final String countryState;
    public final boolean isLogin;
    public final String provider;

    public AccountApiV2$2(AccountApiV2 accountApiV2, IAccount.Callback callback, String provider, Activity activity, String countryCode, String countryState, boolean allowFastLogin, boolean isLogin) {
        this.accountApi = accountApiV2;
        this.callback = callback;
        this.provider = provider;
        this.activity = activity;
        this.countryCode = countryCode;
        this.countryState = countryState;
        this.allowFastLogin = allowFastLogin;
        this.isLogin = isLogin;
    }

    @Override
    public void run() {
        if (!Utils.isNetworkAvailable(this.accountApi.mContext)) {
            logAssert(() -> "[Login] No connection error");
            AccountApi.onErrorCallback(this.callback, "C020007");
            return;
        }
        Map<String, TpaConfig> tpaConfig;
        try {
            tpaConfig = Utils.getTpaConfigs(this.accountApi.mContext);
        } catch (IOException e) {
            logAssert(() -> "[Login] Tpac not found");
            AccountApi.onErrorCallback(this.callback, "C030000");
            return;
        }
        // A config map that loads without an IOException but is null gives C030002, which is
        // distinct from C030000 for a failed read.
        if (tpaConfig == null) {
            logDebug("", () -> "C030002");
            AccountApi.onErrorCallback(this.callback, "C030002");
            return;
        }
        // mTpac is shared on the AccountApiV2 instance, and the SDK callbacks later read
        // getThirdName from this field, not from a copy.
        this.accountApi.mTpac = tpaConfig.get(this.provider);
        // A provider missing from the map, or one whose config fails verifyParamByTpac, gives
        // C030001.
        if (this.accountApi.mTpac == null || !Utils.verifyParamByTpac(this.provider, this.accountApi.mTpac)) {
            AccountApi.onErrorCallback(this.callback, "C030001");
            logAssert(() -> "[Login] read Tpac config error");
        } else if (this.activity == null) {
            logAssert(() -> "[Login] error {activity is null}");
            AccountApi.onErrorCallback(this.callback, "C020005");
        } else {
            Context applicationContext = this.activity.getApplicationContext();
            // The provider checks below are separate ifs, but provider can equal at most one name,
            // so at most one branch runs.
            if (TextUtils.equals(this.provider, "xiaomi")) {
                int[] scopes;
                try {
                    // Each scope entry must parse as an int, for example ["1", "3"] gives {1, 3}.
                    // A non-numeric entry or a null list fails with C030001.
                    List<String> scope = this.accountApi.mTpac.getScope();
                    scopes = new int[scope.size()];
                    for (int i = 0; i < scopes.length; i++) {
                        scopes[i] = Integer.parseInt(scope.get(i));
                    }
                } catch (Exception e) {
                    AccountApi.onErrorCallback(this.callback, "C030001");
                    return;
                }
                boolean isNoMiui = Utils.isNoMiui(this.accountApi.mContext);
                try {
                    // The app id must parse as a long. That failure, or any other exception while
                    // building or starting the authorization, gives C030010. The AsyncTask then
                    // waits on the returned future.
                    new AccountApiV2$2$1(this, new XiaomiOAuthorize().setAppId(Long.parseLong(this.accountApi.mTpac.getAppId())).setRedirectUrl(this.accountApi.mTpac.getRedirectUrl()).setScope(scopes).setKeepCookies(this.accountApi.mTpac.isKeepCookies()).setNoMiui(isNoMiui).setPlatform(this.accountApi.mTpac.getPlatform()).setSkipConfirm(this.accountApi.mTpac.isSkipConfirm()).startGetOAuthCode(this.activity), applicationContext).execute(new Void[0]);
                } catch (Exception e) {
                    AccountApi.onErrorCallback(this.callback, "C030010");
                }
            }
            if (TextUtils.equals(this.provider, "wechat")) {
                try {
                    // The callback and request details are stored on WXEntryProxyActivity before
                    // the request is sent, because this runnable returns without waiting for the
                    // WeChat reply.
                    WXEntryProxyActivity.setCallback(this.callback);
                    WXEntryProxyActivity.setRequestInfo(1, this.countryCode, this.countryState, this.accountApi.mTpac, this.allowFastLogin, this.isLogin);
                    IWXAPI createWXAPI = WXAPIFactory.createWXAPI(this.activity, this.accountApi.mTpac.getAppId(), false);
                    if (createWXAPI.isWXAppInstalled()) {
                        createWXAPI.registerApp(this.accountApi.mTpac.getAppId());
                        SendAuth.Req req = new SendAuth.Req();
                        // Only the first scope entry is sent. An empty scope list throws here, and
                        // the catch below reports it as C030002.
                        req.scope = this.accountApi.mTpac.getScope().get(0);
                        req.state = Configs.WechatConfig.state;
                        createWXAPI.sendReq(req);
                    } else {
                        AccountApi.onErrorCallback(this.callback, "C030003");
                        return;
                    }
                } catch (Exception e) {
                    AccountApi.onErrorCallback(this.callback, "C030002");
                    return;
                }
            }
            if (TextUtils.equals(this.provider, "facebook")) {
                // A fresh callback manager is installed for each Facebook login, and the callback
                // is registered on it before logIn starts.
                AccountApiV2.setFacebookCallbackManager(new CallbackManagerImpl());
                LoginManager instance = LoginManager.getInstance();
                // An existing token that passes verification is logged out before the new login
                // starts.
                if (FacebookHelper.verifyAccessToken(AccessToken.getCurrentAccessToken())) {
                    instance.logOut();
                }
                instance.registerCallback(AccountApiV2.getFacebookCallbackManager(), new AccountApiV2$2$2(this, applicationContext));
                logDebug("", () -> "[Login] facebook scope " + this.accountApi.mTpac.getScope());
                instance.logIn(this.activity, this.accountApi.mTpac.getScope());
            }
            if (TextUtils.equals(this.provider, "google")) {
                // The Google helper needs a FragmentActivity, so any other activity gives C030007
                // without touching the helper.
                if (!(this.activity instanceof FragmentActivity)) {
                    AccountApi.onErrorCallback(this.callback, "C030007");
                    return;
                } else {
                    new Handler(Looper.getMainLooper()).post(new AccountApiV2$2$3(this, applicationContext));
                }
            }
            if (TextUtils.equals(this.provider, "line")) {
                new Handler(Looper.getMainLooper()).post(new AccountApiV2$2$4(this, applicationContext));
            }
        }
    }
}
