/*
 * Adds third-party login, registration, SSO token login, profile fetching and region checks to
 * AccountApi. Login starts in regLogin, which records the provider and runs an AccountApiV2$2 task
 * on mExecutor. That task's SDK callbacks, and registration directly, end in the static loginV2,
 * which posts device, app and locale data through WebAPI.loginV2 and passes a clean server answer
 * to refreshLoginToken. Server replies that carry an error code are turned into errors by
 * entity2Error. The callback form of getProfile first gets a token, then fetches on mUserExecutor
 * and delivers the result on the main looper; the fetch also updates the cached registration
 * region.
 */
package com.normezo.passport.v2.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.normezo.passport.AccountApi;
import com.normezo.passport.Configs;
import com.normezo.passport.ErrorCode;
import com.normezo.passport.IAccount;
import com.normezo.passport.Keeper;
import com.normezo.passport.entity.AppInfo;
import com.normezo.passport.entity.Device;
import com.normezo.passport.entity.LoginToken;
import com.normezo.passport.entity.Profile;
import com.normezo.passport.entity.Token;
import com.normezo.passport.entity.TpaConfig;
import com.normezo.passport.entity.UserInfo;
import com.normezo.passport.entity.UserRegion;
import com.normezo.passport.net.ProfileAPI;
import com.normezo.passport.net.WebAPI;
import com.normezo.passport.utils.Utils;
import com.normezo.passport.v2.IAccountV2;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.android.volley.VolleyError;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;

import static unnamed.LogKt.logAssert;
import static unnamed.LogKt.logDebug;

public class AccountApiV2 extends AccountApi implements IAccountV2 {

    /**
     * With a single thread, profile fetches from getProfile(uid, appToken, callback) run one at a
     * time in submission order.
     */
    public final ExecutorService mUserExecutor = Executors.newSingleThreadExecutor();

    public AccountApiV2(Context context) {
        super(context);
        // Any Throwable from Facebook SDK initialization is printed and swallowed, so the account
        // API is still built when that SDK fails to start.
        try {
            FacebookSdk.sdkInitialize(context);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    // Lets the login task classes of this package reach the inherited Facebook callback manager.
    public static CallbackManager setFacebookCallbackManager(CallbackManager manager) {
        // Writes the field inherited from AccountApi, so the manager installed here is the one
        // that getFacebookCallbackManager returns for the registration in AccountApiV2$2.run.
        AccountApi.mFacebookCallbackManager = manager;
        return manager;
    }

    public static CallbackManager getFacebookCallbackManager() {
        return AccountApi.mFacebookCallbackManager;
    }

    public void getProfile(IAccount.Callback<Profile, ErrorCode> callback) {
        // The uid is read before the token request, so the profile is fetched for the user who is
        // current at call time.
        String uid = getCurrentUid();
        getToken(false, new IAccount.Callback<Token, ErrorCode>() {
            @Override
            public void onError(ErrorCode code) {
                if (callback != null) {
                    callback.onError(code);
                }
            }

            @Override
            public void onSuccess(Token token) {
                // A null token or an empty access token ends with C050005, the same code as a
                // failed profile fetch.
                if (token != null && !TextUtils.isEmpty(token.getAccessToken())) {
                    getProfile(uid, token.getAccessToken(), callback);
                } else {
                    logAssert(() -> "getProfile error--token is null");
                    callback.onError(ErrorCode.builder("C050005"));
                }
            }
        });
    }

    /**
     * Sync method必须在子线程中调用
     */
    public Profile getProfile() {
        String uid = getCurrentUid();
        // Unlike getProfile(uid, appToken), this calls ProfileAPI directly, so the cached
        // registration info is not updated.
        Token token = getToken();
        if (token == null) {
            logAssert(() -> "getProfile error--token is null");
            return null;
        } else {
            return ProfileAPI.getProfile(mContext, uid, token.getAccessToken());
        }
    }

    public void getProfile(String uid, String appToken, IAccount.Callback<Profile, ErrorCode> callback) {
        mUserExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // With a null callback nothing is fetched at all, so the cache update in
                // getProfile(uid, appToken) is skipped as well.
                if (callback != null) {
                    Profile profile = getProfile(uid, appToken);
                    // The blocking fetch runs on mUserExecutor, and the outcome is handed back on
                    // the main looper.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (profile == null) {
                                callback.onError(ErrorCode.builder("C050005"));
                                return;
                            }
                            // A profile that carries a non-empty error code is reported as that
                            // code with its next actions, not as a success.
                            String errorCode = profile.getErrorCode();
                            if (!TextUtils.isEmpty(errorCode)) {
                                callback.onError(ErrorCode.builder(profile.getErrorCode(), profile.getNextActions()));
                            } else {
                                callback.onSuccess(profile);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Sync method,must be running on workThread
     *
     * @param uid      当前用户Id
     * @param appToken access_token
     * @return Profile info
     */
    public Profile getProfile(String uid, String appToken) {
        Profile profile = ProfileAPI.getProfile(mContext, uid, appToken);
        if (profile != null) {
            //同步更新用户信息
            LoginToken loginToken = Keeper.getTokenCache(mContext);
            UserInfo.RegistInfo registInfo = loginToken.getRegistInfo();

            String countryCode = profile.getCountryCode();
            String countryState = profile.getCountryState();
            String region = profile.getRegion();

            // The profile's country code, state and region overwrite the cached token's
            // registration info. The token is saved back even when it has no registration info.
            if (registInfo != null) {
                registInfo.setCountryCode(countryCode);
                registInfo.setCountryState(countryState);
                registInfo.setRegion(region);
            }
            Keeper.saveToken(mContext, loginToken);
            logDebug("", () -> "update countryCode:" + countryCode + " region:" + region);
        }
        // A null profile is returned without reading or writing the token cache.
        return profile;
    }

    @Override
    public void login(Activity activity, String provider, String countryCode, IAccount.Callback<LoginToken, ErrorCode> callback) {
        // Defaults isReturnUrl to true, which becomes allowFastLogin in the server request.
        login(activity, provider, countryCode, true, callback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are also forwarded to the LINE helper only when the last requested provider was
        // line and mLineHelper exists.
        if (TextUtils.equals(mProvider, "line")) {
            if (mLineHelper != null) {
                mLineHelper.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void login(Activity activity, String provider, String countryCode, boolean isReturnUrl, IAccount.Callback<LoginToken, ErrorCode> callback) {
        // Defaults countryState to null; the next overload then calls regLogin with isLogin true.
        login(activity, provider, countryCode, null, isReturnUrl, callback);
    }

    @Override
    public void login(Activity activity, String provider, String countryCode, String countryState, boolean isReturnUrl, IAccount.Callback<LoginToken, ErrorCode> callback) {
        regLogin(activity, provider, countryCode, countryState, isReturnUrl, true, callback);
    }

    public void regLogin(Activity activity, String provider, String countryCode, String countryState, boolean isReturnUrl, boolean isLogin, IAccount.Callback<LoginToken, ErrorCode> callback) {
        // mProvider is recorded before the support check, so even an unsupported provider is
        // remembered for onActivityResult.
        mProvider = provider;
        logAssert(() -> "[Login] provider:" + provider + " CountryCode:" + countryCode + " isLogin:" + isLogin + " allowFastLogin:" + isReturnUrl);
        if (supportTpn(provider)) {
            mExecutor.execute(new AccountApiV2$2(this, callback, provider, activity, countryCode, countryState, isReturnUrl, isLogin));
        } else {
            // An unsupported provider fails with C030005 on the caller's thread, and nothing is
            // submitted to the executor.
            onErrorCallback(callback, "C030005");
        }
    }

    /**
     * 检查用户是否切换过地区
     *
     * @param uid          用户ID
     * @param countryCodes 当前国家
     * @param callback     callback
     */
    public void checkUserTransferCountry(Context context, String uid, String appToken, String countryCodes, IAccount.Callback<UserRegion, ErrorCode> callback) {
        // A transport failure is reported with the code that WebAPI.getError extracts. A reply
        // with a non-empty error code goes through entity2Error. Only a clean reply reaches
        // onSuccess, and only when callback is non-null.
        WebAPI.checkUserTransferCountry(context, uid, appToken, countryCodes, new WebAPI.HttpCallback<UserRegion>() {
            @Override
            public void onFailure(@NonNull VolleyError e) {
                String error = WebAPI.getError(e);
                logDebug("", () -> "checkUserTransferCountry error" + error);
                onErrorCallback(callback, error);
            }

            @Override
            public void onSuccess(UserRegion result) {
                if (!TextUtils.isEmpty(result.getErrorCode())) {
                    onErrorCallback(callback, entity2Error(result));
                } else {
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                }
            }
        });
    }

    public String getCountryCode() {
        UserInfo userInfo = getUserInfo();
        // Returns null when there is no user info or no registration info.
        if (userInfo != null) {
            UserInfo.RegistInfo registInfo = userInfo.getRegistInfo();
            if (registInfo != null) {
                return registInfo.getCountryCode();
            }
        }
        return null;
    }

    public String getCountryState() {
        UserInfo userInfo = getUserInfo();
        if (userInfo != null) {
            UserInfo.RegistInfo registInfo = userInfo.getRegistInfo();
            if (registInfo != null) {
                return registInfo.getCountryState();
            }
        }
        return null;
    }

    public void checkUserTransferCountry(Context context, String countryCode, IAccount.Callback<UserRegion, ErrorCode> callback) {
        String uid = getCurrentUid();
        getToken(false, new IAccount.Callback<Token, ErrorCode>() {
            @Override
            public void onError(ErrorCode code) {
                onErrorCallback(callback, code);
            }

            @Override
            public void onSuccess(Token token) {
                // A null token gives C030004, and a token error from getToken is passed on with
                // its own code.
                if (token == null) {
                    logAssert(() -> "checkUserTransferCountry error--token is null");
                    onErrorCallback(callback, "C030004");
                } else {
                    checkUserTransferCountry(context, uid, token.getAccessToken(), countryCode, callback);
                }
            }
        });
    }

    private boolean supportTpn(String provider) {
        // These five names are exactly the ones that AccountApiV2$2.run handles. A null provider
        // matches none of them, so it is unsupported.
        return (TextUtils.equals(provider, "wechat") ||
                TextUtils.equals(provider, "xiaomi") ||
                TextUtils.equals(provider, "facebook") ||
                TextUtils.equals(provider, "google")) ||
                TextUtils.equals(provider, "line");
    }

    /**
     * Runs the same network, config and activity checks as AccountApiV2$2.run, in the same order,
     * but starts no provider SDK. The caller's accessToken goes straight to loginV2 under
     * access_token, with isLogin false.
     */
    public void registration(Activity activity, String provider, String accessToken, String countryCode, String countryState, boolean allowFastLogin, IAccount.Callback<LoginToken, ErrorCode> callback) {
        mProvider = provider;
        logAssert(() -> "[Registration] provider:" + provider + " CountryCode:" + countryCode + " allowFastLogin:" + allowFastLogin);
        if (supportTpn(provider)) {
            mExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if (!Utils.isNetworkAvailable(mContext)) {
                        logAssert(() -> "[Registration] No connection error");
                        onErrorCallback(callback, "C020007");
                        return;
                    }
                    Map<String, TpaConfig> tpaConfig;
                    try {
                        tpaConfig = Utils.getTpaConfigs(mContext);
                    } catch (IOException e) {
                        logAssert(() -> "[Registration] Tpac not found");
                        onErrorCallback(callback, "C030000");
                        return;
                    }
                    if (tpaConfig == null) {
                        logDebug("", () -> "C030002");
                        onErrorCallback(callback, "C030002");
                        return;
                    }
                    // Like the login task, this overwrites the shared mTpac, so loginV2 receives
                    // this provider's third-party name.
                    mTpac = tpaConfig.get(provider);
                    if (mTpac == null || !Utils.verifyParamByTpac(provider, mTpac)) {
                        onErrorCallback(callback, "C030001");
                        logAssert(() -> "[Registration] read Tpac config error");
                        return;
                    }
                    if (activity == null) {
                        logAssert(() -> "[Registration] error {activity is null}");
                        onErrorCallback(callback, "C020005");
                        return;
                    }
                    // The activity is used here only for its application context.
                    loginV2(activity.getApplicationContext(), provider, "access_token", mTpac.getThirdName(),
                            accessToken, countryCode, countryState, allowFastLogin, false, callback);
                }
            });
        } else {
            onErrorCallback(callback, "C030005");
        }
    }

    @Override
    public void tokenLogin(@NonNull Context context, @NonNull String appToken, @Nullable String userId, @Nullable String tpn, @NonNull IAccount.Callback<LoginToken, ErrorCode> callback) {
        WebAPI.tokenLogin(context, appToken, userId, tpn, new WebAPI.HttpCallback<LoginToken>() {

            @Override
            public void onFailure(@NonNull VolleyError throwable) {
                String errorCode = WebAPI.getError(throwable);
                logAssert(() -> "[Login] tokenLogin error" + errorCode);
                onErrorCallback(callback, errorCode);
            }

            @Override
            public void onSuccess(LoginToken loginToken) {
                // A reply with an error code fails through entity2Error. Otherwise the token is
                // marked as SSO before refreshLoginToken sees it.
                if (!TextUtils.isEmpty(loginToken.getErrorCode())) {
                    onErrorCallback(callback, entity2Error(loginToken));
                } else {
                    appendSsoLoginInfo(loginToken);
                    refreshLoginToken(context, loginToken, callback);
                }
            }
        });
    }

    /**
     * Fills in missing user info from the token info and marks the token as an SSO login.
     *
     * @param loginToken token returned by the token login
     */
    private void appendSsoLoginInfo(LoginToken loginToken) {
        // Only when the server sent no user info is one built, holding just the third id taken
        // from the token info.
        if (loginToken.getUserInfo() == null) {
            UserInfo userInfo = new UserInfo();
            userInfo.setThirdId(loginToken.getTokenInfo().getUserId());
            loginToken.setUserInfo(userInfo);
        }
        // The provider is overwritten with sso in every case.
        loginToken.setProvider("sso");
    }

    /**
     * Static, and called from the SDK callback classes with the context they kept. fieldName is
     * request_token for Xiaomi and Google, and access_token for Facebook, LINE and registration;
     * tokenName is the config's third-party name.
     */
    public static void loginV2(Context context, String provider, String fieldName, String tokenName, String token,
                               String countryCode, String countryState, boolean isAllowFastLogin, boolean isLogin,
                               IAccount.Callback<LoginToken, ErrorCode> callback) {
        Device device = Utils.getDeviceCache(context);
        AppInfo appInfo = Utils.getAppInfo(context);
        String appId = appInfo.getAppId();
        String deviceId = device.getDeviceid();
        String deviceModel = device.getDeviceModel();
        String appVersion = appInfo.getVersionName();
        String language = Locale.getDefault().getLanguage();
        String appSign = appInfo.buildParams();
        String domain = Configs.getDomain();
        // An empty locale language is sent as unknown. A missing country code falls back to the
        // default locale's country, for example null with locale en_US gives US, and becomes
        // unknown when the locale has no country either.
        if (TextUtils.isEmpty(language)) {
            language = "unknown";
        }
        if (TextUtils.isEmpty(countryCode)) {
            String country = Locale.getDefault().getCountry();
            if (TextUtils.isEmpty(country)) {
                country = "unknown";
            }
            countryCode = country;
        }
        // countryState is passed as given, even when it is null.
        WebAPI.loginV2(context, provider, tokenName, appId, fieldName, token,
                deviceId, deviceModel, appVersion, countryCode, countryState, language, appSign, domain, isAllowFastLogin, isLogin,
                new WebAPI.HttpCallback<LoginToken>() {
                    @Override
                    public void onFailure(@NonNull VolleyError throwable) {
                        String errorCode = WebAPI.getError(throwable);
                        logAssert(() -> "[Login] loginV2 error" + errorCode);
                        onErrorCallback(callback, errorCode);
                    }

                    @Override
                    public void onSuccess(LoginToken loginToken) {
                        // A reply with a non-empty error code fails through entity2Error.
                        // Otherwise refreshLoginToken finishes the login with the caller's
                        // callback.
                        if (!TextUtils.isEmpty(loginToken.getErrorCode())) {
                            onErrorCallback(callback, entity2Error(loginToken));
                        } else {
                            refreshLoginToken(context, loginToken, callback);
                        }
                    }
                });
    }
}
