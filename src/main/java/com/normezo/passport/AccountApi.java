/*
 * Signs users in through Facebook, Google, Xiaomi or WeChat, or with a passport auth code. It also
 * binds those providers, Line and a phone code to the signed-in account, and keeps the cached
 * login and app tokens fresh. Provider flows first obtain a third-party token or code. loginIdAuth
 * then picks an id server from a cache, a forced US server or a search request, and calls
 * thirdPartyLogin, whose result refreshLoginToken saves through Keeper. Token reads go through
 * getInnerToken, which renews each token by age and saves only while the cached object is still
 * current. mTpac and mProvider hold the latest flow's config and provider, and every report sent
 * through onErrorCallback or onSuccessCallback reaches the main thread after clearing the static
 * Facebook manager and WeChat proxy state.
 */
package com.normezo.passport;

import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.normezo.passport.api.GoogleHelper;
import com.normezo.passport.api.LineHelper;
import com.normezo.passport.data.cache.HttpDnsCache;
import com.normezo.passport.entity.AppInfo;
import com.normezo.passport.entity.BindAccount;
import com.normezo.passport.entity.BindList;
import com.normezo.passport.entity.BindResult;
import com.normezo.passport.entity.Device;
import com.normezo.passport.entity.Domain;
import com.normezo.passport.entity.Entity;
import com.normezo.passport.entity.LoginToken;
import com.normezo.passport.entity.NextActions;
import com.normezo.passport.entity.Token;
import com.normezo.passport.entity.TokenInfo;
import com.normezo.passport.entity.TpaConfig;
import com.normezo.passport.entity.UserInfo;
import com.normezo.passport.net.WebAPI;
import com.normezo.passport.utils.Utils;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.auth.LineLoginResult;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xiaomi.account.openauth.XMAuthericationException;
import com.xiaomi.account.openauth.XiaomiOAuthFuture;
import com.xiaomi.account.openauth.XiaomiOAuthResults;
import com.xiaomi.account.openauth.XiaomiOAuthorize;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.android.volley.VolleyError;
import unnamed.LogKt;
import unnamed.TextHelpers;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import unnamed.TokenHolder;

public class AccountApi implements IAccount {
    /**
     * Static, so the Facebook callback manager set up by login or bindFacebookAccount outlives the
     * instance. onActivityResult reads it to route results, and clear() nulls it whenever a report
     * goes through onErrorCallback or onSuccessCallback.
     */
    public static CallbackManager mFacebookCallbackManager;
    /**
     * Always the application context taken in the constructor, so an Activity passed to the
     * constructor is not kept. Keeper, Utils and WebAPI calls all receive this one context.
     */
    public Context mContext;
    /**
     * A single worker thread. login runs and asynchronous getToken requests queue on it in
     * submission order, so two of them never run there at the same time.
     */
    public final ExecutorService mExecutor;
    /**
     * Created lazily by the first Google login, bind, sign-out or offline logout, then reused.
     * onActivityResult forwards results to it only once it exists.
     */
    public GoogleHelper mGoogleHelper;
    /**
     * Created lazily by the first Line bind and reused afterwards.
     */
    public LineHelper mLineHelper;
    /**
     * Provider of the latest login or bindAccount call. onActivityResult uses it to choose which
     * SDK receives activity results, so a later call for another provider sends results away from
     * an unfinished flow.
     */
    public String mProvider;
    /**
     * Config of the provider picked by the latest login, bindAccount or unbindAccount. The bind
     * helpers and requestBindApi read it when they run, not when their flow began.
     */
    public TpaConfig mTpac;

    /**
     * Same set-up order as login: FacebookSdk.sdkInitialize is called, then a fresh manager is
     * created, then the callback is registered with registerCallback before logIn starts the flow.
     * accessToken.token and accessToken.userId must both be non-empty or C040002 is reported; the
     * token is sent as the third-party token.
     */
    private void bindFacebookAccount(final Activity activity, final Token token, final String countryCode, final IAccount.Callback<BindResult, ErrorCode> callback) {
        FacebookSdk.sdkInitialize(activity.getApplicationContext());
        mFacebookCallbackManager = new CallbackManagerImpl();
        final LoginManager instance = LoginManager.getInstance();
        instance.registerCallback(mFacebookCallbackManager, new FacebookCallback<TokenHolder>() {
            @Override
            public void onSuccess(TokenHolder tokenHolder) {
                LogKt.logDebug("", () -> "Facebook success");
                if (tokenHolder == null) {
                    AccountApi.onErrorCallback(callback, "C040002");
                    return;
                }
                AccessToken accessToken = tokenHolder.accessToken;
                if (accessToken == null || TextUtils.isEmpty(accessToken.token) || TextUtils.isEmpty(accessToken.userId)) {
                    AccountApi.onErrorCallback(callback, "C040002");
                    return;
                }
                String userId = accessToken.userId;
                LogKt.logDebug("", () -> describeToken(accessToken, userId));
                // The Facebook token is bound to the passport account behind the app token held in
                // token. The Facebook user id only goes to the debug log.
                AccountApi.this.requestBindApi(token, accessToken.token, countryCode, "request_token", callback);
            }

            @Override
            public void onCancel() {
                LogKt.logDebug("", () -> "facebook onCancel");
                // Cancellation gets its own code, C010000, apart from the C040002 used for
                // failures.
                AccountApi.onErrorCallback(callback, "C010000");
            }

            @Override
            public void onError(FacebookException callbackError) {
                LogKt.logDebug("", () -> TextHelpers.newStringBuilder("facebook error ").append(callbackError.getMessage()).toString());
                AccountApi.onErrorCallback(callback, "C040002");
            }
        });
        LogKt.logDebug("", () -> describeScope());
        // The result of this flow arrives only when the host forwards onActivityResult while
        // mProvider is facebook, which bindAccount set before reaching here.
        instance.logIn(activity, this.mTpac.getScope());
    }

    private void bindGoogleAccount(final Activity activity, final Token token, final String countryCode, final IAccount.Callback<BindResult, ErrorCode> callback) {
        // Google sign-in needs a FragmentActivity; any other Activity ends the bind with C030007
        // before the helper is touched.
        if (!(activity instanceof FragmentActivity)) {
            onErrorCallback(callback, "C030007");
        } else {
            // Posted to the main looper because bindAccount reaches this method from the getToken
            // callback, which runs on the worker thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (AccountApi.this.mGoogleHelper == null) {
                        AccountApi.this.mGoogleHelper = new GoogleHelper();
                    }
                    // Without Google Play services the bind stops with C030003.
                    if (!AccountApi.this.mGoogleHelper.isGmsInstalled(activity.getApplicationContext())) {
                        AccountApi.onErrorCallback(callback, "C030003");
                        return;
                    }
                    AccountApi.this.mGoogleHelper.getAuthCode((FragmentActivity) activity, new IAccount.Callback<GoogleSignInAccount, String>() {
                        @Override
                        public void onSuccess(GoogleSignInAccount googleSignInAccount) {
                            LogKt.logDebug("", () -> "[Login] google result:" + googleSignInAccount);
                            // The Google id token is the third-party token here, sent with grant
                            // type request_token.
                            AccountApi.this.requestBindApi(token, googleSignInAccount.getIdToken(), countryCode, "request_token", callback);
                        }

                        @Override
                        public void onError(String error) {
                            // Error strings from the helper pass straight through as the reported
                            // error code.
                            AccountApi.onErrorCallback(callback, error);
                        }
                    });
                }
            });
        }
    }

    private void bindLineAccount(final Activity activity, final Token token, final String countryCode, final IAccount.Callback<BindResult, ErrorCode> callback) {
        // Posted to the main thread for the same reason as the Google bind: this runs inside the
        // getToken callback on the worker thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (AccountApi.this.mLineHelper == null) {
                    AccountApi.this.mLineHelper = new LineHelper();
                }
                AccountApi.this.mLineHelper.getAccessToken(activity, AccountApi.this.mTpac, new IAccount.Callback<LineLoginResult, String>() {
                    @Override
                    public void onSuccess(LineLoginResult lineLoginResult) {
                        // Only a credential with a non-empty access token succeeds. A missing
                        // credential and an empty token both fall through to the assertion log and
                        // C040002.
                        LineCredential lineCredential = lineLoginResult.getLineCredential();
                        if (lineCredential != null) {
                            String accessToken = lineCredential.getAccessToken().getAccessToken();
                            if (!TextUtils.isEmpty(accessToken)) {
                                AccountApi.this.requestBindApi(token, accessToken, countryCode, "access_token", callback);
                                return;
                            }
                        }
                        LogKt.logAssert(() -> "[Login] line obtain access_token error");
                        AccountApi.onErrorCallback(callback, "C040002");
                    }

                    @Override
                    public void onError(String error) {
                        AccountApi.onErrorCallback(callback, error);
                    }
                });
            }
        });
    }

    private void bindMiAccount(final Token token, final String countryCode, final IAccount.Callback<BindResult, ErrorCode> callback, final Activity activity) {
        // Scope entries are numbers held as strings, so ["1","3"] becomes {1,3}. A non-numeric
        // entry or a missing scope list lands in the catch and reports C030001.
        int[] scopes;
        try {
            List<String> scope = this.mTpac.getScope();
            int size = scope.size();
            scopes = new int[size];
            for (int i = 0; i < size; i++) {
                scopes[i] = Integer.parseInt(scope.get(i));
            }
        } catch (Exception e) {
            LogKt.logAssert(() -> "Resolved permission scope profile failed");
            onErrorCallback(callback, "C030001");
            return;
        }
        try {
            // setAppId parses the config app id as a long, so a value like "abc" throws
            // NumberFormatException, reported below as C030010. Unlike login, which asks
            // Utils.isNoMiui, the bind always passes false for noMiui.
            final XiaomiOAuthFuture<XiaomiOAuthResults> future = new XiaomiOAuthorize().setAppId(Long.parseLong(this.mTpac.getAppId())).setRedirectUrl(this.mTpac.getRedirectUrl()).setScope(scopes).setKeepCookies(this.mTpac.isKeepCookies()).setNoMiui(false).setPlatform(this.mTpac.getPlatform()).setSkipConfirm(this.mTpac.isSkipConfirm()).startGetOAuthCode(activity);
            // getResult blocks, so it runs in doInBackground. The caught exception is kept in the
            // field e, and onPostExecute reads it to choose the error code.
            new AsyncTask<Void, Void, XiaomiOAuthResults>() {
                public Exception e;

                @Override
                public void onPreExecute() {
                }

                @Override
                public XiaomiOAuthResults doInBackground(Void... voids) {
                    try {
                        return (XiaomiOAuthResults) future.getResult();
                    } catch (IOException e) {
                        this.e = e;
                        return null;
                    } catch (OperationCanceledException e) {
                        this.e = e;
                        return null;
                    } catch (XMAuthericationException e) {
                        this.e = e;
                        return null;
                    }
                }

                @Override
                public void onPostExecute(XiaomiOAuthResults xiaomiOAuthResults) {
                    // A result with a non-empty code is bound as request_token, while an empty
                    // code gives C020004. Cancellation gives C010000 and an XMAutherication
                    // failure C040000; an IOException, or no result and no recorded exception,
                    // gives C040001.
                    if (xiaomiOAuthResults != null) {
                        String code = xiaomiOAuthResults.getCode();
                        LogKt.logDebug("", () -> "Mi sdk success");
                        if (!TextUtils.isEmpty(code)) {
                            AccountApi.this.requestBindApi(token, code, countryCode, "request_token", callback);
                            return;
                        }
                        LogKt.logDebug("", () -> "mi oauth code is null");
                        AccountApi.onErrorCallback(callback, "C020004");
                    } else if (this.e != null) {
                        if (this.e instanceof OperationCanceledException) {
                            AccountApi.onErrorCallback(callback, "C010000");
                        } else if (this.e instanceof XMAuthericationException) {
                            AccountApi.onErrorCallback(callback, "C040000");
                        } else {
                            AccountApi.onErrorCallback(callback, "C040001");
                        }
                    } else {
                        AccountApi.onErrorCallback(callback, "C040001");
                    }
                }
            }.execute(new Void[0]);
        } catch (Exception e) {
            onErrorCallback(callback, "C030010");
        }
    }

    /**
     * Builds the debug text logged after a Facebook success; it is built only inside the logging
     * lambda.
     */
    private static String describeToken(AccessToken accessToken, String userId) {
        StringBuilder builder = TextHelpers.newStringBuilder("Facebook UserId:");
        return builder.append(userId).append(" isExpired:").append(accessToken.c()).toString();
    }

    /**
     * Debug text of the current mTpac scope, read when the log line is built.
     */
    private String describeScope() {
        return TextHelpers.newStringBuilder("facebook scope ").append(mTpac.getScope()).toString();
    }

    /**
     * Ends the Facebook SDK session. logout calls it only when the cached provider is facebook.
     */
    private void signOutForFacebook() {
        LoginManager.getInstance().logOut();
    }

    /**
     * Called by onErrorCallback and onSuccessCallback before each report, which ends any Facebook
     * flow still waiting for onActivityResult.
     */
    public static void clear() {
        if (mFacebookCallbackManager != null) {
            mFacebookCallbackManager = null;
        }
    }

    private void bindPhoneAccount(Token token, String code, String countryCode, IAccount.Callback<BindResult, ErrorCode> callback) {
        // The caller-supplied code is itself the third-party token, sent with grant type
        // access_token. A null or empty code, which the three-argument bindAccount passes, gives
        // C020004.
        if (!TextUtils.isEmpty(code)) {
            requestBindApi(token, code, countryCode, "access_token", callback);
        } else {
            LogKt.logDebug("", () -> "moblie oauth code is null");
            onErrorCallback(callback, "C020004");
        }
    }

    private void bindWechatAccount(final Token token, String code, final String countryCode, final IAccount.Callback<BindResult, ErrorCode> callback, Activity activity) {
        // The proxy callback is set before the install check. If the app is missing, the report
        // still goes through onErrorCallback, whose WXEntryProxyActivity.clear() removes the
        // callback again.
        try {
            WXEntryProxyActivity.setCallback(new IAccount.Callback<LoginToken, ErrorCode>() {
                @Override
                public void onError(ErrorCode errorCode) {
                    AccountApi.onErrorCallback(callback, errorCode);
                }

                @Override
                public void onSuccess(LoginToken loginToken) {
                    // The WeChat answer arrives through WXEntryProxyActivity as a LoginToken, and
                    // its result string is bound as the request_token.
                    AccountApi.this.requestBindApi(token, loginToken.getResult(), countryCode, "request_token", callback);
                }
            });
            // The bind passes 2 here where login passes 1; both pass the same mTpac.
            WXEntryProxyActivity.setTpaConfig(this.mTpac, 2);
            IWXAPI wxApi = WXAPIFactory.createWXAPI(activity, this.mTpac.getAppId(), false);
            if (!wxApi.isWXAppInstalled()) {
                onErrorCallback(callback, "C030003");
                return;
            }
            wxApi.registerApp(this.mTpac.getAppId());
            SendAuth.Req req = new SendAuth.Req();
            // Only the first scope entry is sent. An empty scope list throws here and is reported
            // as C030002 by the catch, as is any other exception during this set-up.
            req.scope = this.mTpac.getScope().get(0);
            req.state = Configs.WechatConfig.state;
            wxApi.sendReq(req);
        } catch (Exception e) {
            onErrorCallback(callback, "C030002");
        }
    }

    /**
     * Turns a server entity into an ErrorCode. A null entity, such as a failed app-token request
     * in getInnerToken, becomes C020000.
     */
    public static ErrorCode entity2Error(Entity entity) {
        if (entity == null) {
            LogKt.logAssert(() -> "entity2Error -> entity is null");
            return ErrorCode.builder("C020000");
        }
        ErrorCode errorCode = new ErrorCode(entity.getErrorCode());
        // Only error code 0108 carries the two mutime values over. getToken(boolean) copies them
        // to its Token under the same code.
        if (TextUtils.equals("0108", entity.getErrorCode())) {
            errorCode.setMutime(entity.getMutime());
            errorCode.setMutimeLong(entity.getMutimeLong());
        }
        // Data is copied only from a LoginToken that has some. Next actions and user id are copied
        // from any entity, even when they are null.
        if (entity instanceof LoginToken) {
            LoginToken loginToken = (LoginToken) entity;
            if (loginToken.getData() != null) {
                errorCode.setData(loginToken.getData());
            }
        }
        errorCode.setNextActions(entity.getNextActions());
        errorCode.setUserId(entity.getUserId());
        return errorCode;
    }

    public static void refreshLoginToken(Context context, LoginToken loginToken, IAccount.Callback<LoginToken, ErrorCode> callback) {
        try {
            LogKt.logDebug("", () -> String.valueOf(loginToken));
            // Both last-update times are set to now, so getInnerToken measures the age of the new
            // tokens from this save.
            long currentTimeMillis = System.currentTimeMillis();
            TokenInfo tokenInfo = loginToken.getTokenInfo();
            tokenInfo.setLastUpdateAppTtl(currentTimeMillis);
            tokenInfo.setLastUpdateTtl(currentTimeMillis);
            UserInfo userInfo = loginToken.getUserInfo();
            // A URL-encoded nickname such as Ann%20Lee is stored decoded as Ann Lee. A decoding
            // failure only prints the trace and keeps the raw name.
            if (!(userInfo == null || TextUtils.isEmpty(userInfo.getNickName()))) {
                try {
                    userInfo.setNickName(URLDecoder.decode(userInfo.getNickName(), "UTF-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Non-empty next actions are removed before the save so they are not stored, then put
            // back on the object handed to the callback. An empty list is saved as it is.
            List<NextActions> nextActions = loginToken.getNextActions();
            if (nextActions != null && nextActions.size() > 0) {
                loginToken.setNextActions(null);
            }
            // A false return from saveToken, or any exception above, leads to the C020004 report
            // below.
            if (Keeper.saveToken(context, loginToken)) {
                loginToken.setNextActions(nextActions);
                onSuccessCallback(callback, loginToken);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogKt.logDebug("", () -> "LoginTken save error");
        onErrorCallback(callback, "C020004");
    }

    /**
     * The third-party token is sent with grantType and authorized by the passport app token.
     * facebook, google, xiaomi and wechat send request_token; line and normezo_phone send
     * access_token.
     */
    public void requestBindApi(Token token, String thirdToken, String countryCode, String grantType, final IAccount.Callback<BindResult, ErrorCode> callback) {
        // The passport app token comes from token.getAccessToken(). A successful response is
        // passed on unchanged as BindResult, and a failure goes to onBindAccountErrorCallback.
        WebAPI.bindAccount(this.mContext, this.mTpac.getThirdName(), thirdToken, grantType, token.getAccessToken(), countryCode, new WebAPI.HttpCallback<BindResult>() {
            @Override
            public void onSuccess(BindResult bindResult) {
                AccountApi.onSuccessCallback(callback, bindResult);
            }

            @Override
            public void onFailure(VolleyError chainedException) {
                AccountApi.this.onBindAccountErrorCallback(callback, chainedException);
            }
        });
    }

    private void onBindAccountErrorCallback(IAccount.Callback<BindResult, ErrorCode> callback, VolleyError chainedException) {
        String error = WebAPI.getError(chainedException);
        // For a WebAPI.ServiceError its errorMsg is carried as the error's thirdId. Any other
        // VolleyError yields a null thirdId.
        String thirdId = chainedException instanceof WebAPI.ServiceError ? ((WebAPI.ServiceError) chainedException).errorMsg : null;
        LogKt.logDebug("", () -> TextHelpers.concat("mobile bindAccount error", error));
        onErrorCallback(callback, error, thirdId);
    }

    public static void searchExistingUserAccount(Context context, String provider, Device device, AppInfo appInfo, String thirdName, String thirdToken, String region, WebAPI.HttpCallback<com.normezo.passport.entity.Result> httpCallback) {
        // Request fields for the account search. A null region falls back to the device locale's
        // country, so a fr_FR locale gives FR, and lang comes from the locale language.
        HashMap params = TextHelpers.singletonMap("third_name", thirdName);
        params.put("app_name", appInfo.getAppId());
        params.put("device_id_type", device.getDeviceidType());
        params.put("device_id", device.getDeviceid());
        params.put("region", region == null ? Locale.getDefault().getCountry() : region);
        params.put("lang", Locale.getDefault().getLanguage());
        params.put("source", appInfo.buildParams());
        params.put("device_model", device.getDeviceModel());
        params.put("os_version", Configs.SDK_VERSION);
        // grant_type is set only for facebook and normezo_phone (access_token) and for google
        // (request_token). Other providers send none.
        if (TextUtils.equals(provider, "facebook") || TextUtils.equals(provider, "normezo_phone")) {
            params.put("grant_type", "access_token");
        }
        if (TextUtils.equals(provider, "google")) {
            params.put("grant_type", "request_token");
        }
        // third_token is the raw provider token passed in. The search result decides which token
        // and token id the later login sends.
        params.put("third_token", thirdToken);
        WebAPI.searchExistingUserAccount(context, provider, params, httpCallback);
    }

    public static void thirdPartyLogin(Context context, Device device, AppInfo appInfo, String thirdName, String provider, String thirdToken, String thirdTokenId, String userRegion, WebAPI.HttpCallback<LoginToken> httpCallback) {
        // Same device and app fields as the search but without region. grant_type starts as
        // access_token, and only provider google switches it to request_token.
        HashMap params = TextHelpers.singletonMap("third_name", thirdName);
        params.put("app_name", appInfo.getAppId());
        params.put("device_id_type", device.getDeviceidType());
        params.put("device_id", device.getDeviceid());
        params.put("lang", Locale.getDefault().getLanguage());
        params.put("source", appInfo.buildParams());
        params.put("device_model", device.getDeviceModel());
        params.put("os_version", Configs.SDK_VERSION);
        params.put("grant_type", "access_token");
        params.put("third_token", thirdToken);
        // Optional fields are added only when non-empty: third_token_id from the search result and
        // user_region from the caller.
        if (!TextUtils.isEmpty(thirdTokenId)) {
            params.put("third_token_id", thirdTokenId);
        }
        if (TextUtils.equals(provider, "google")) {
            params.put("grant_type", "request_token");
        }
        if (!TextUtils.isEmpty(userRegion)) {
            params.put("user_region", userRegion);
        }
        WebAPI.thirdPartyLogin(context, provider, params, httpCallback);
    }

    public AccountApi(Context context) {
        // Throws IllegalArgumentException on a null context. Otherwise it keeps the application
        // context and starts the single worker thread used by login and getToken.
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        this.mContext = context.getApplicationContext();
        this.mExecutor = Executors.newSingleThreadExecutor();
    }

    @Override
    public boolean isLogin() {
        // Reads the Keeper cache. With no cached LoginToken the answer is false; otherwise the
        // cache's own isLogin decides.
        LogKt.logDebug("", () -> TextHelpers.newStringBuilder("sdk version ").append(Configs.SDK_VERSION).toString());
        LoginToken tokenCache = Keeper.getTokenCache(this.mContext);
        if (tokenCache == null) {
            return false;
        }
        return tokenCache.isLogin();
    }

    public Token getToken() {
        // getToken(false) runs getInnerToken on the calling thread and may block on network
        // renewals. A call from the main thread therefore throws RuntimeException instead.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return getToken(false);
        }
        throw new RuntimeException("Please don't call in the UI thread");
    }

    @Override
    public UserInfo getUserInfo() {
        // Returns the cached UserInfo after attaching the cache's RegistInfo to it, which
        // getCurrentRegion relies on. Returns null when there is no cache or no user info.
        LoginToken tokenCache = Keeper.getTokenCache(this.mContext);
        if (tokenCache == null) {
            return null;
        }
        UserInfo userInfo = tokenCache.getUserInfo();
        if (userInfo == null) {
            return null;
        }
        userInfo.setRegistInfo(tokenCache.getRegistInfo());
        return userInfo;
    }

    public void checkLogin(IAccount.Callback<String, ErrorCode> callback) {
        // Unlike isLogin, success here needs only a cached LoginToken with token info; the cache's
        // isLogin flag is not read. The callback runs directly on the caller's thread.
        LogKt.logDebug("", () -> TextHelpers.newStringBuilder("checkLogin version ").append(Configs.SDK_VERSION).toString());
        if (callback == null) {
            throw new IllegalArgumentException("callback should not be null");
        }
        LoginToken tokenCache = Keeper.getTokenCache(this.mContext);
        if (tokenCache == null) {
            callback.onError(ErrorCode.builder("C050005"));
            return;
        }
        if (tokenCache.getTokenInfo() == null) {
            callback.onError(ErrorCode.builder("C050005"));
            return;
        }
        callback.onSuccess("ok");
    }

    public boolean clearAll() {
        // Drops the saved token and the HTTP DNS cache and returns true, which offlineLogout
        // passes on.
        Keeper.clearToken(this.mContext);
        HttpDnsCache.clear();
        return true;
    }

    @Override
    @Deprecated
    public void login(final Activity activity, final String provider, final IAccount.Callback<LoginToken, ErrorCode> callback) {
        // Only wechat, xiaomi, facebook and google are accepted; any other value reports C030005.
        // The rest runs on the worker thread in order: network check (C020007), config load,
        // config check (C030001), activity check (C020005), then the provider branch. A null
        // callback makes the call do nothing.
        LogKt.logDebug("", () -> String.format("start by %s", provider));
        if (callback != null) {
            // mProvider is set before the provider check, so an unsupported provider still
            // replaces it.
            this.mProvider = provider;
            if (!TextUtils.equals(provider, "wechat") && !TextUtils.equals(provider, "xiaomi") && !TextUtils.equals(provider, "facebook") && !TextUtils.equals(provider, "google")) {
                onErrorCallback(callback, "C030005");
            } else {
                this.mExecutor.execute(new Runnable() {
                    // The same text as the outer describeScope, kept inside the Runnable for the
                    // facebook branch's log line.
                    private String describeScope() {
                        StringBuilder builder = TextHelpers.newStringBuilder("facebook scope ");
                        builder.append(AccountApi.this.mTpac.getScope());
                        return builder.toString();
                    }

                    @Override
                    public void run() {
                        if (!Utils.isNetworkAvailable(AccountApi.this.mContext)) {
                            AccountApi.onErrorCallback(callback, "C020007");
                            return;
                        }
                        try {
                            // getTpaConfigs may throw IOException, which the end of run reports as
                            // C030000. A null map gives C030002.
                            Map<String, TpaConfig> tpaConfigs = Utils.getTpaConfigs(AccountApi.this.mContext);
                            if (tpaConfigs == null) {
                                LogKt.logDebug("", () -> "C030002");
                                AccountApi.onErrorCallback(callback, "C030002");
                                return;
                            }
                            AccountApi.this.mTpac = tpaConfigs.get(provider);
                            // mTpac is replaced before verification, so a config that fails
                            // verifyParamByTpac stays in mTpac after C030001 is reported.
                            if (AccountApi.this.mTpac == null || !Utils.verifyParamByTpac(provider, AccountApi.this.mTpac)) {
                                AccountApi.onErrorCallback(callback, "C030001");
                                return;
                            }
                            if (activity == null) {
                                LogKt.logDebug("", () -> "Login error {activity is null}");
                                AccountApi.onErrorCallback(callback, "C020005");
                                return;
                            }
                            // Each provider has its own if block. provider matched exactly one of
                            // the four accepted values, so exactly one branch runs.
                            if (TextUtils.equals(provider, "xiaomi")) {
                                int[] scopes;
                                // The same scope parsing as bindMiAccount: numeric strings become
                                // ints, and any parse failure reports C030001.
                                try {
                                    List<String> scope = AccountApi.this.mTpac.getScope();
                                    int size = scope.size();
                                    scopes = new int[size];
                                    for (int i = 0; i < size; i++) {
                                        scopes[i] = Integer.parseInt(scope.get(i));
                                    }
                                } catch (Exception e) {
                                    AccountApi.onErrorCallback(callback, "C030001");
                                    return;
                                }
                                boolean noMiui = Utils.isNoMiui(AccountApi.this.mContext);
                                try {
                                    XiaomiOAuthFuture<XiaomiOAuthResults> future = new XiaomiOAuthorize().setAppId(Long.parseLong(AccountApi.this.mTpac.getAppId())).setRedirectUrl(AccountApi.this.mTpac.getRedirectUrl()).setScope(scopes).setKeepCookies(AccountApi.this.mTpac.isKeepCookies()).setNoMiui(noMiui).setPlatform(AccountApi.this.mTpac.getPlatform()).setSkipConfirm(AccountApi.this.mTpac.isSkipConfirm()).startGetOAuthCode(activity);
                                    // The future goes to waitAndShowFutureResultForMi, which waits
                                    // for it on a background thread and then continues into
                                    // loginIdAuth.
                                    AccountApi.this.waitAndShowFutureResultForMi(activity, AccountApi.this.mTpac, future, callback);
                                } catch (Exception e) {
                                    AccountApi.onErrorCallback(callback, "C030010");
                                }
                            }
                            if (TextUtils.equals(provider, "wechat")) {
                                try {
                                    // The caller's callback is registered directly with the proxy,
                                    // so WeChat's answer reaches it without going through
                                    // loginIdAuth here.
                                    WXEntryProxyActivity.setCallback(callback);
                                    WXEntryProxyActivity.setTpaConfig(AccountApi.this.mTpac, 1);
                                    IWXAPI wxApi = WXAPIFactory.createWXAPI(activity, AccountApi.this.mTpac.getAppId(), false);
                                    if (!wxApi.isWXAppInstalled()) {
                                        AccountApi.onErrorCallback(callback, "C030003");
                                        return;
                                    }
                                    wxApi.registerApp(AccountApi.this.mTpac.getAppId());
                                    SendAuth.Req req = new SendAuth.Req();
                                    // Only the first scope entry is sent. An empty scope list
                                    // throws and is caught as C030002.
                                    req.scope = AccountApi.this.mTpac.getScope().get(0);
                                    req.state = Configs.WechatConfig.state;
                                    wxApi.sendReq(req);
                                } catch (Exception e) {
                                    AccountApi.onErrorCallback(callback, "C030002");
                                    return;
                                }
                            }
                            if (TextUtils.equals(provider, "facebook")) {
                                // Set-up order matters: the SDK is initialised, a fresh manager
                                // replaces the static one, the callback is registered on it, and
                                // only then does logIn start the flow.
                                FacebookSdk.sdkInitialize(activity.getApplicationContext());
                                AccountApi.mFacebookCallbackManager = new CallbackManagerImpl();
                                LoginManager instance = LoginManager.getInstance();
                                instance.registerCallback(AccountApi.mFacebookCallbackManager, new FacebookCallback<TokenHolder>() {
                                    @Override
                                    public void onSuccess(TokenHolder tokenHolder) {
                                        LogKt.logDebug("", () -> "Facebook success");
                                        if (tokenHolder == null) {
                                            AccountApi.onErrorCallback(callback, "C040002");
                                            return;
                                        }
                                        AccessToken accessToken = tokenHolder.accessToken;
                                        // A missing holder or token, or an empty token or user id,
                                        // each give C040002. Otherwise the Facebook user id and
                                        // token go to loginIdAuth, which uses the id in its domain
                                        // cache key.
                                        if (accessToken == null || TextUtils.isEmpty(accessToken.token) || TextUtils.isEmpty(accessToken.userId)) {
                                            AccountApi.onErrorCallback(callback, "C040002");
                                            return;
                                        }
                                        String userId = accessToken.userId;
                                        LogKt.logDebug("", () -> describeToken(accessToken, userId));
                                        AccountApi.loginIdAuth(activity, "facebook", userId, AccountApi.this.mTpac.getThirdName(), accessToken.token, null, callback);
                                    }

                                    @Override
                                    public void onCancel() {
                                        LogKt.logDebug("", () -> "facebook onCancel");
                                        AccountApi.onErrorCallback(callback, "C010000");
                                    }

                                    @Override
                                    public void onError(FacebookException callbackError) {
                                        LogKt.logDebug("", () -> TextHelpers.newStringBuilder("facebook error ").append(callbackError.getMessage()).toString());
                                        AccountApi.onErrorCallback(callback, "C040002");
                                    }
                                });
                                LogKt.logDebug("", () -> describeScope());
                                List<String> scope = AccountApi.this.mTpac.getScope();
                                instance.logIn(activity, scope);
                            }
                            if (TextUtils.equals(provider, "google")) {
                                // Google sign-in needs a FragmentActivity; any other Activity
                                // reports C030007.
                                if (!(activity instanceof FragmentActivity)) {
                                    AccountApi.onErrorCallback(callback, "C030007");
                                    return;
                                }
                                // GoogleHelper calls are posted to the main thread because this
                                // Runnable runs on the worker thread.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (AccountApi.this.mGoogleHelper == null) {
                                            AccountApi.this.mGoogleHelper = new GoogleHelper();
                                        }
                                        if (!AccountApi.this.mGoogleHelper.isGmsInstalled(activity.getApplicationContext())) {
                                            AccountApi.onErrorCallback(callback, "C030003");
                                            return;
                                        }
                                        AccountApi.this.mGoogleHelper.getAuthCode((FragmentActivity) activity, new IAccount.Callback<GoogleSignInAccount, String>() {
                                            @Override
                                            public void onSuccess(GoogleSignInAccount googleSignInAccount) {
                                                LogKt.logDebug("", () -> "result:" + googleSignInAccount);
                                                // The Google account id keys the domain cache, and
                                                // the id token is the auth code handed to
                                                // loginIdAuth.
                                                AccountApi.loginIdAuth(activity, "google", googleSignInAccount.getId(), AccountApi.this.mTpac.getThirdName(), googleSignInAccount.getIdToken(), null, callback);
                                            }

                                            @Override
                                            public void onError(String error) {
                                                AccountApi.onErrorCallback(callback, error);
                                            }
                                        });
                                    }
                                });
                            }
                        } catch (IOException e) {
                            // Only IOException, raised by getTpaConfigs, is caught here; it is
                            // reported as C030000.
                            AccountApi.onErrorCallback(callback, "C030000");
                        }
                    }
                });
            }
        }
    }

    @Override
    public void relogin(final IAccount.Callback<LoginToken, ErrorCode> callback) {
        // Trades the cached login token for new tokens under the cached provider. A missing cache
        // or missing token info gives C050005, and an empty provider gives C020003.
        if (callback == null) {
            throw new IllegalArgumentException("callback should not be null");
        }
        final LoginToken tokenCache = Keeper.getTokenCache(this.mContext);
        if (tokenCache == null) {
            onErrorCallback(callback, "C050005");
            return;
        }
        final TokenInfo tokenInfo = tokenCache.getTokenInfo();
        if (tokenInfo == null) {
            onErrorCallback(callback, "C050005");
            return;
        }
        String provider = tokenCache.getProvider();
        if (TextUtils.isEmpty(provider)) {
            onErrorCallback(callback, "C020003");
        } else {
            WebAPI.relogin(this.mContext, provider, tokenInfo.getLoginToken(), new WebAPI.HttpCallback<LoginToken>() {
                @Override
                public void onSuccess(LoginToken loginToken) {
                    // A response carrying an error code is reported through entity2Error even
                    // though the request itself succeeded.
                    if (!TextUtils.isEmpty(loginToken.getErrorCode())) {
                        AccountApi.onErrorCallback(callback, AccountApi.entity2Error(loginToken));
                        return;
                    }
                    TokenInfo newTokenInfo = loginToken.getTokenInfo();
                    if (newTokenInfo == null) {
                        LogKt.logAssert(() -> "relogin error->tokenInfo is null");
                        AccountApi.onErrorCallback(callback, "C020000");
                        return;
                    }
                    long currentTimeMillis = System.currentTimeMillis();
                    // The new values are copied into the cached TokenInfo, so tokenCache, not the
                    // response, is what gets saved and reported. Both update times restart at now.
                    tokenInfo.setLoginToken(newTokenInfo.getLoginToken());
                    tokenInfo.setAppToken(newTokenInfo.getAppToken());
                    tokenInfo.setUserId(newTokenInfo.getUserId());
                    tokenInfo.setTtl(newTokenInfo.getTtl());
                    tokenInfo.setAppTtl(newTokenInfo.getAppTtl());
                    tokenInfo.setLastUpdateTtl(currentTimeMillis);
                    tokenInfo.setLastUpdateAppTtl(currentTimeMillis);
                    LogKt.logDebug("", () -> String.valueOf(tokenCache));
                    // The response's next actions are not saved. When they are non-empty the
                    // cache's list is cleared for the save, and the response's list is set on the
                    // cache before the report.
                    List<NextActions> nextActions = loginToken.getNextActions();
                    if (nextActions != null && nextActions.size() > 0) {
                        tokenCache.setNextActions(null);
                    }
                    Keeper.saveToken(AccountApi.this.mContext, tokenCache);
                    tokenCache.setNextActions(nextActions);
                    AccountApi.onSuccessCallback(callback, tokenCache);
                }

                @Override
                public void onFailure(VolleyError chainedException) {
                    AccountApi.onErrorCallback(callback, WebAPI.getError(chainedException));
                }
            });
        }
    }

    @Override
    public void logout(final IAccount.Callback<String, ErrorCode> callback, boolean remote) {
        // Delegates with a null activity, so a cached google session makes this call throw
        // IllegalArgumentException.
        logout(null, callback, remote);
    }

    public String getCurrentRegion() {
        // Region from the RegistInfo that getUserInfo attaches; null when either object is
        // missing.
        UserInfo userInfo = getUserInfo();
        if (userInfo == null || userInfo.getRegistInfo() == null) {
            return null;
        }
        return userInfo.getRegistInfo().getRegion();
    }

    public String getCurrentUid() {
        // User id from the cached token info, or null when nothing is cached.
        LoginToken tokenCache = Keeper.getTokenCache(this.mContext);
        if (tokenCache == null) {
            return null;
        }
        TokenInfo tokenInfo = tokenCache.getTokenInfo();
        if (tokenInfo == null) {
            return null;
        }
        return tokenInfo.getUserId();
    }

    @Override
    public void logout(IAccount.Callback<String, ErrorCode> callback) {
        // Remote logout with no activity.
        logout(callback, true);
    }

    @Override
    public void getToken(final boolean force, final IAccount.Callback<Token, ErrorCode> callback) {
        // Queues getInnerToken on the worker thread and returns at once. The callback is then
        // called on that worker thread, not posted to the main thread.
        this.mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                AccountApi.this.getInnerToken(force, callback);
            }
        });
    }

    /**
     * Synchronized, so a getToken(boolean) call on one thread and a queued worker request cannot
     * renew the same cached tokens at once. A null callback makes it do nothing; on every other
     * path the callback is called exactly once before the method returns.
     */
    public synchronized void getInnerToken(final boolean force, final IAccount.Callback<Token, ErrorCode> callback) {
        if (callback != null) {
            final LoginToken tokenCache = Keeper.getTokenCache(this.mContext);
            // No cache, no token info, or a cache whose isLogin is false each give C050005 without
            // any network call.
            if (tokenCache == null || tokenCache.getTokenInfo() == null) {
                callback.onError(ErrorCode.builder("C050005"));
                return;
            } else if (!tokenCache.isLogin()) {
                callback.onError(ErrorCode.builder("C050005"));
                return;
            } else {
                final TokenInfo tokenInfo = tokenCache.getTokenInfo();
                // Renew the login token after a quarter of its ttl, the app token after half of its ttl
                long loginTokenAge = System.currentTimeMillis() / 1000L - tokenInfo.getLastUpdateTtl() / 1000L;
                long loginTokenRenewAfter = tokenInfo.getTtl() / 4L;
                // force renews regardless of age. A failed renewal ends the call here with
                // syncLoginToken's error, before any app-token work.
                if (force || loginTokenAge > loginTokenRenewAfter) {
                    LogKt.logDebug("", () -> "renew login token");
                    ErrorCode syncResult = syncLoginToken(tokenInfo, tokenCache);
                    if (!TextUtils.equals(syncResult.getResult(), "ok")) {
                        LogKt.logAssert(() -> "renew login token failure");
                        callback.onError(syncResult);
                        return;
                    }
                }
                long lastUpdateAppTtl = tokenInfo.getLastUpdateAppTtl();
                long appTokenAge = System.currentTimeMillis() / 1000L - lastUpdateAppTtl / 1000L;
                // With an appTtl of 7200 the half is 3600, so an app token older than 3600 seconds
                // is fetched again, as is any token when force is set. The fetch uses the login
                // token, which may have just been renewed.
                long appTokenRefreshAfter = tokenInfo.getAppTtl() / 2L;
                if (force || appTokenAge > appTokenRefreshAfter) {
                    LoginToken appToken = WebAPI.getAppToken(this.mContext, tokenInfo.getLoginToken());
                    // A null response, a response error code or missing token info all fail. A
                    // null response reaches entity2Error as null and becomes C020000.
                    if (appToken == null || !TextUtils.isEmpty(appToken.getErrorCode()) || appToken.getTokenInfo() == null) {
                        LogKt.logAssert(() -> "get app token failure " + (appToken != null ? appToken.getErrorCode() : ""));
                        callback.onError(entity2Error(appToken));
                        return;
                    }
                    TokenInfo appTokenInfo = appToken.getTokenInfo();
                    // App token, app ttl and user id are updated in the cached TokenInfo, and the
                    // app update time restarts at now. The login token and its times stay as they
                    // are.
                    tokenInfo.setAppToken(appTokenInfo.getAppToken());
                    tokenInfo.setAppTtl(appTokenInfo.getAppTtl());
                    tokenInfo.setUserId(appTokenInfo.getUserId());
                    tokenInfo.setLastUpdateAppTtl(System.currentTimeMillis());
                    List<NextActions> nextActions = appToken.getNextActions();
                    // Non-empty next actions are removed from the cache so they are not saved, but
                    // they still go out on the returned Token.
                    if (nextActions != null && nextActions.size() > 0) {
                        tokenCache.setNextActions(null);
                    }
                    tokenCache.setDomains(appToken.getDomains());
                    // a logout while the app token was fetched cleared the cache: not saved again
                    if (Keeper.getTokenCache(this.mContext) != tokenCache) {
                        callback.onError(ErrorCode.builder("C050005"));
                        return;
                    }
                    Keeper.saveToken(this.mContext, tokenCache);
                    LogKt.logDebug("", () -> "save login token " + tokenCache);
                    // Built from the updated cache rather than through getLocalToken so that the
                    // next actions can be attached.
                    Token token = new Token();
                    token.setProvider(tokenCache.getProvider());
                    token.setAccessToken(tokenInfo.getAppToken());
                    token.setUid(tokenInfo.getUserId());
                    token.setNextActions(nextActions);
                    LogKt.logDebug("", () -> "get app token success");
                    callback.onSuccess(token);
                    return;
                }
                // Reached when the app token needed no refresh, including when only the login
                // token was renewed. The app token already stored is returned.
                getLocalToken(callback);
                LogKt.logDebug("", () -> "Not refresh Token");
                return;
            }
        }
    }

    private void getLocalToken(IAccount.Callback<Token, ErrorCode> callback) {
        if (callback != null) {
            Token localToken = getLocalToken();
            // An empty app token in the cache counts as logged out and gives C050005.
            if (localToken == null || TextUtils.isEmpty(localToken.getAccessToken())) {
                callback.onError(new ErrorCode("C050005"));
            } else {
                callback.onSuccess(localToken);
            }
        }
    }

    public Token getLocalToken() {
        // Builds a Token from the cache alone, with no refresh and no next actions. Returns null
        // when there is no cache or no token info.
        LoginToken tokenCache = Keeper.getTokenCache(this.mContext);
        if (tokenCache == null) {
            return null;
        }
        TokenInfo tokenInfo = tokenCache.getTokenInfo();
        if (tokenInfo == null) {
            return null;
        }
        Token token = new Token();
        token.setProvider(tokenCache.getProvider());
        token.setAccessToken(tokenInfo.getAppToken());
        token.setUid(tokenInfo.getUserId());
        return token;
    }

    public String getAccessToken() {
        // Goes through getToken(), so it throws on the main thread. Any token failure returns an
        // empty string instead of an error.
        Token token = getToken();
        if (token == null || TextUtils.isEmpty(token.getAccessToken())) {
            return "";
        }
        return token.getAccessToken();
    }

    @Override
    public Token getToken(final boolean force) {
        // Runs getInnerToken on the calling thread. getInnerToken calls its callback before
        // returning, so the holder is filled by the time it is returned. Success sets result to
        // ok; failure copies the error code, the whole ErrorCode and its next actions. Callers
        // check result or error code, since the returned Token is never null.
        final Token token = new Token();
        getInnerToken(force, new IAccount.Callback<Token, ErrorCode>() {
            @Override
            public void onSuccess(Token result) {
                if (result != null) {
                    token.setNextActions(result.getNextActions());
                    token.setProvider(result.getProvider());
                    token.setUid(result.getUid());
                    token.setAccessToken(result.getAccessToken());
                    token.setResult("ok");
                }
                LogKt.logDebug("", () -> "getToken onSuccess force:" + force + " token:" + String.valueOf(token));
            }

            @Override
            public void onError(ErrorCode errorCode) {
                token.setErrorCode(errorCode.getErrorCode());
                if (TextUtils.equals("0108", errorCode.getErrorCode())) {
                    token.setMutime(errorCode.getMutime());
                    token.setMutimeLong(errorCode.getMutimeLong());
                }
                token.setError(errorCode);
                token.setNextActions(errorCode.getNextActions());
                LogKt.logAssert(() -> "getToken onError force:" + force + "token" + String.valueOf(token));
            }
        });
        return token;
    }

    public ErrorCode syncLoginToken(TokenInfo tokenInfo, LoginToken loginToken) {
        // Renews the login token through a blocking WebAPI call and reports through the returned
        // ErrorCode: result ok on success, otherwise an error code. Null arguments give C020005
        // without sending a request.
        ErrorCode errorCode = new ErrorCode();
        if (tokenInfo == null || loginToken == null) {
            errorCode.setErrorCode("C020005");
            return errorCode;
        }
        LoginToken renewLoginToken = WebAPI.renewLoginToken(this.mContext, tokenInfo.getLoginToken());
        if (renewLoginToken != null && TextUtils.isEmpty(renewLoginToken.getErrorCode()) && renewLoginToken.getTokenInfo() != null) {
            try {
                TokenInfo renewedTokenInfo = renewLoginToken.getTokenInfo();
                // The login token, its ttl and its update time change in place in the cached
                // TokenInfo, and the response's domains replace the cache's.
                tokenInfo.setLoginToken(renewedTokenInfo.getLoginToken());
                tokenInfo.setTtl(renewedTokenInfo.getTtl());
                tokenInfo.setLastUpdateTtl(System.currentTimeMillis());
                loginToken.setDomains(renewLoginToken.getDomains());
                // a logout while the login token was renewed cleared the cache: not saved again
                if (Keeper.getTokenCache(this.mContext) != loginToken) {
                    errorCode.setErrorCode("C050005");
                    return errorCode;
                }
                Keeper.saveToken(this.mContext, loginToken);
                LogKt.logDebug("", () -> "save login token " + loginToken);
                errorCode.setResult("ok");
                return errorCode;
            } catch (Exception e) {
                LogKt.logDebug("", () -> "syncLoginToken exception");
                errorCode.setErrorCode(WebAPI.getError(e));
            }
        }
        // Reached with a non-null response when it carried an error code, lacked token info, or
        // the save step threw. In each case entity2Error builds the error from the response's own
        // fields.
        if (renewLoginToken != null) {
            return entity2Error(renewLoginToken);
        }
        // A null response leaves the error code empty, so C020000 is filled in.
        if (TextUtils.isEmpty(errorCode.getErrorCode())) {
            LogKt.logDebug("", () -> "result error code is null");
            errorCode.setErrorCode("C020000");
        }
        return errorCode;
    }

    public boolean offlineLogout() {
        // Offline logout without an activity; a cached google session makes it throw.
        return offlineLogout(null);
    }

    public boolean offlineLogout(FragmentActivity fragmentActivity) {
        // Signs out of the provider SDK locally and clears stored state without calling the
        // server. The Google sign-out result is only logged, and clearAll runs even when nothing
        // was cached.
        Token localToken = getLocalToken();
        if (localToken != null) {
            String provider = localToken.getProvider();
            if (TextUtils.equals(provider, "google")) {
                if (fragmentActivity == null) {
                    throw new IllegalArgumentException("Please use the offlineLogout(FragmentActivity activity) method");
                }
                if (this.mGoogleHelper == null) {
                    this.mGoogleHelper = new GoogleHelper();
                }
                this.mGoogleHelper.signOut(fragmentActivity, new IAccount.Callback<String, String>() {
                    @Override
                    public void onSuccess(String result) {
                        LogKt.logDebug("", () -> TextHelpers.concat("offlineLogout onSuccess:", result));
                    }

                    @Override
                    public void onError(String error) {
                        LogKt.logDebug("", () -> TextHelpers.concat("offlineLogout:", error));
                    }
                });
            }
            if (TextUtils.equals(provider, "facebook")) {
                LoginManager.getInstance().logOut();
            }
        }
        return clearAll();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        LogKt.logDebug("", () -> TextHelpers.concatWithInts("requestCode ", requestCode, " resultCode ", resultCode));
        // Results go to the Facebook manager only while mProvider is facebook and a manager is
        // set. Because every report clears the manager, late results for a finished flow are
        // dropped.
        if (TextUtils.equals(this.mProvider, "facebook")) {
            CallbackManager callbackManager = mFacebookCallbackManager;
            if (callbackManager != null) {
                // The request code is looked up first in this manager's own registrations. Only on
                // a miss is the class-level table read, under the CallbackManagerImpl class lock. Codes found in
                // neither are dropped.
                CallbackManagerImpl.Callback registeredCallback = ((CallbackManagerImpl) callbackManager).callbacks.get(requestCode);
                if (registeredCallback != null) {
                    registeredCallback.onActivityResult(resultCode, intent);
                } else {
                    Integer key = requestCode;
                    CallbackManagerImpl.Callback staticCallback;
                    synchronized (CallbackManagerImpl.class) {
                        staticCallback = CallbackManagerImpl.staticCallbacks.get(key);
                    }
                    if (staticCallback != null) {
                        staticCallback.onActivityResult(resultCode, intent);
                    }
                }
            }
        }
        // Google results are forwarded only while mProvider is google and once a helper has been
        // created.
        if (TextUtils.equals(this.mProvider, "google") && this.mGoogleHelper != null) {
            this.mGoogleHelper.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void unbindAccount(String provider, final String thirdId, final IAccount.Callback<String, ErrorCode> callback) {
        // A null callback returns silently, and an empty provider or thirdId gives C020006. The
        // provider config supplies the third name, and a current app token from getToken
        // authorizes the unbind request.
        if (callback == null) {
            LogKt.logDebug("", () -> "unbindAccount callback is null");
            return;
        }
        LogKt.logDebug("", () -> TextHelpers.concat("unbindAccount provider ", provider));
        if (TextUtils.isEmpty(provider) || TextUtils.isEmpty(thirdId)) {
            onErrorCallback(callback, "C020006");
            return;
        }
        try {
            Map<String, TpaConfig> tpaConfigs = Utils.getTpaConfigs(this.mContext);
            if (tpaConfigs == null) {
                LogKt.logDebug("", () -> "C030002");
                onErrorCallback(callback, "C030002");
                return;
            }
            // As in login, mTpac is replaced before verification.
            this.mTpac = tpaConfigs.get(provider);
            if (this.mTpac == null || !Utils.verifyParamByTpac(provider, this.mTpac)) {
                onErrorCallback(callback, "C030001");
                return;
            }
            final String thirdName = this.mTpac.getThirdName();
            getToken(false, new IAccount.Callback<Token, ErrorCode>() {
                @Override
                public void onSuccess(Token token) {
                    WebAPI.unbindAccount(AccountApi.this.mContext, thirdName, thirdId, token.getAccessToken(), new WebAPI.HttpCallback<BindAccount>() {
                        @Override
                        public void onSuccess(BindAccount bindAccount) {
                            // The BindAccount body is not inspected; any successful response
                            // reports ok.
                            AccountApi.onSuccessCallback(callback, "ok");
                        }

                        @Override
                        public void onFailure(VolleyError chainedException) {
                            AccountApi.onErrorCallback(callback, WebAPI.getError(chainedException));
                        }
                    });
                }

                @Override
                public void onError(ErrorCode errorCode) {
                    AccountApi.onErrorCallback(callback, errorCode);
                }
            });
        } catch (IOException e) {
            onErrorCallback(callback, "C030000");
        }
    }

    @Override
    public void verifyAccessToken(String accessToken, final IAccount.Callback<TokenInfo, ErrorCode> callback) {
        if (callback != null) {
            // Only a null token is rejected up front, with C030004; an empty string is still sent
            // to the server. Results are delivered directly rather than through onErrorCallback or
            // onSuccessCallback, so the Facebook and WeChat static state is not cleared.
            if (accessToken == null) {
                callback.onError(ErrorCode.builder("C030004"));
                return;
            }
            LogKt.logDebug("", () -> "verifyAccessToken");
            WebAPI.verifyAppToken(this.mContext, accessToken, new WebAPI.HttpCallback<TokenInfo>() {
                @Override
                public void onSuccess(TokenInfo tokenInfo) {
                    // A response with an error code becomes an error through entity2Error.
                    if (!TextUtils.isEmpty(tokenInfo.getErrorCode())) {
                        callback.onError(AccountApi.entity2Error(tokenInfo));
                    } else {
                        callback.onSuccess(tokenInfo);
                    }
                }

                @Override
                public void onFailure(VolleyError chainedException) {
                    callback.onError(ErrorCode.builder(WebAPI.getError(chainedException)));
                }
            });
        }
    }

    public void loginIdAuthServer(Context context, String provider, String authCode, String region, IAccount.Callback<LoginToken, ErrorCode> callback) {
        LogKt.logDebug("", () -> "###loginIdAuthServer");
        if (callback != null) {
            // An empty authCode gives C020005, and any provider other than normezo or
            // normezo_phone gives C030005. Accepted providers go to loginIdAuth with no
            // third-party uid.
            if (TextUtils.isEmpty(authCode)) {
                LogKt.logDebug("", () -> "token is null");
                callback.onError(ErrorCode.builder("C020005"));
                return;
            }
            // normezo_phone keeps its own third name and every other value maps to normezo. Only normezo
            // and normezo_phone get past the check below.
            String thirdName = TextUtils.equals(provider, "normezo_phone") ? "normezo_phone" : "normezo";
            if (TextUtils.equals(provider, "normezo") || TextUtils.equals(provider, "normezo_phone")) {
                loginIdAuth(context, provider, null, thirdName, authCode, region, callback);
            } else {
                callback.onError(ErrorCode.builder("C030005"));
            }
        }
    }

    @Deprecated
    public static void loginIdAuth(Context context, final String provider, final String thirdPartyUid, final String thirdName, final String authCode, final String region, final IAccount.Callback<LoginToken, ErrorCode> callback) {
        // Chooses an id server, writes it under domain_key, then calls thirdPartyLogin. facebook
        // and google first try a per-user domain cache, normezo goes straight to the US server,
        // and every other case searches for the existing account first.
        final Context applicationContext = context.getApplicationContext();
        LogKt.logDebug("", () -> {
            StringBuilder builder = TextHelpers.builderOfFive("loginIdAuth provider[", provider, "] thirdPartyUid[", thirdPartyUid, "] thirdName[");
            // The auth code is shown as *** in the debug log.
            TextHelpers.appendFour(builder, thirdName, "] authCode[", "***", "] region[");
            return TextHelpers.appendTwoAndBuild(builder, region, "]");
        });
        final Device deviceCache = Utils.getDeviceCache(applicationContext);
        final AppInfo appInfo = Utils.getAppInfo(applicationContext);
        // Shared by all three paths. A server error code goes through entity2Error; otherwise
        // refreshLoginToken sets the update times, decodes the nickname and saves before success
        // is reported.
        final WebAPI.HttpCallback<LoginToken> loginCallback = new WebAPI.HttpCallback<LoginToken>() {
            @Override
            public void onSuccess(LoginToken loginToken) {
                if (!TextUtils.isEmpty(loginToken.getErrorCode())) {
                    AccountApi.onErrorCallback(callback, AccountApi.entity2Error(loginToken));
                } else {
                    AccountApi.refreshLoginToken(applicationContext, loginToken, callback);
                }
            }

            @Override
            public void onFailure(VolleyError chainedException) {
                String error = WebAPI.getError(chainedException);
                LogKt.logDebug("", () -> TextHelpers.concat("thirdPartyLogin error", error));
                AccountApi.onErrorCallback(callback, error);
            }
        };
        if (TextUtils.equals(provider, "facebook") || TextUtils.equals(provider, "google")) {
            LogKt.logDebug("", () -> TextHelpers.concat("Read domain cache for ", provider));
            Map<String, String> map;
            // Debug and release builds keep separate mapping tables, so a domain cached in one
            // mode is not read in the other.
            if (Configs.isDebugMode) {
                map = (Map) Keeper.readEntity(applicationContext, "domain_debug_mapping_key", Map.class);
            } else {
                map = (Map) Keeper.readEntity(applicationContext, "domain_mapping_key", Map.class);
            }
            String idServerUrl = null;
            if (map != null) {
                // The key combines provider and third-party uid, so the same Facebook or Google
                // user reuses the domain found by an earlier search.
                idServerUrl = map.get(Keeper.buildKeyForDomainCache(provider, thirdPartyUid));
            }
            // When the force flag for the provider is set, the US server of the current mode
            // replaces any cached value.
            if (Configs.facebookForcePointToUs && TextUtils.equals(provider, "facebook")) {
                String usServerUrl;
                if (Configs.isDebugMode) {
                    usServerUrl = Configs.ID_SERVER_US_TEST;
                } else {
                    usServerUrl = Configs.ID_SERVER_US_PRODUCT;
                }
                LogKt.logDebug("", () -> TextHelpers.concat("facebook point to us -> url:", usServerUrl));
                idServerUrl = usServerUrl;
            }
            if (Configs.googleForcePointToUs && TextUtils.equals(provider, "google")) {
                String usServerUrl;
                if (Configs.isDebugMode) {
                    usServerUrl = Configs.ID_SERVER_US_TEST;
                } else {
                    usServerUrl = Configs.ID_SERVER_US_PRODUCT;
                }
                LogKt.logDebug("", () -> TextHelpers.concat("google point to us -> url:", usServerUrl));
                idServerUrl = usServerUrl;
            }
            // With a server URL known, the search is skipped, and the login sends the original
            // authCode with no token id.
            if (!TextUtils.isEmpty(idServerUrl)) {
                LogKt.logDebug("", () -> "Hit domain cache");
                if (Keeper.writeEntity(applicationContext, "domain_key", new Domain(idServerUrl))) {
                    final String cachedUrl = idServerUrl;
                    LogKt.logDebug("", () -> TextHelpers.concat("Get id server url ", cachedUrl));
                    thirdPartyLogin(applicationContext, deviceCache, appInfo, thirdName, provider, authCode, null, region, loginCallback);
                    return;
                }
                return;
            }
        }
        // normezo never searches. It always logs in against the US server of the current mode.
        if (TextUtils.equals(provider, "normezo")) {
            Domain domain = new Domain();
            if (Configs.isDebugMode) {
                domain.setIdDns(Configs.ID_SERVER_US_TEST);
            } else {
                domain.setIdDns(Configs.ID_SERVER_US_PRODUCT);
            }
            String idDns = domain.getIdDns();
            LogKt.logDebug("", () -> "No search domain:" + domain);
            // The chosen server is written under domain_key before the login; a failed write
            // reports C020004 instead of logging in.
            if (Keeper.writeEntity(applicationContext, "domain_key", domain)) {
                LogKt.logDebug("", () -> TextHelpers.concat("Get id server url ", idDns));
                thirdPartyLogin(applicationContext, deviceCache, appInfo, thirdName, provider, authCode, null, region, loginCallback);
                return;
            }
            onErrorCallback(callback, "C020004");
            return;
        }
        // Start time of the search, used only for the elapsed time in the success log.
        final long searchStart = System.currentTimeMillis();
        searchExistingUserAccount(applicationContext, provider, deviceCache, appInfo, thirdName, authCode, region, new WebAPI.HttpCallback<com.normezo.passport.entity.Result>() {
            @Override
            public void onSuccess(com.normezo.passport.entity.Result result) {
                // A search error code is reported as it is. A result other than ok, a missing
                // domain or an empty idDns each give C020004.
                if (!TextUtils.isEmpty(result.getErrorCode())) {
                    AccountApi.onErrorCallback(callback, result.getErrorCode());
                } else if (!TextUtils.equals(result.getResult(), "ok") || result.getDomain() == null) {
                    AccountApi.onErrorCallback(callback, "C020004");
                } else {
                    Domain domain = result.getDomain();
                    String idDns = domain.getIdDns();
                    LogKt.logDebug("", () -> "search domain:" + domain);
                    com.normezo.passport.entity.AccessToken accessToken = result.getAccessToken();
                    if (TextUtils.isEmpty(idDns)) {
                        AccountApi.onErrorCallback(callback, "C020004");
                        return;
                    }
                    // For facebook and google the found idDns is stored in the current mode's
                    // mapping under the provider and uid key. The next login of that user then
                    // takes the cached path above.
                    if (TextUtils.equals(provider, "facebook") || TextUtils.equals(provider, "google")) {
                        if (Configs.isDebugMode) {
                            Map map = (Map) Keeper.readEntity(applicationContext, "domain_debug_mapping_key", Map.class);
                            if (map == null) {
                                map = new HashMap();
                            }
                            map.put(Keeper.buildKeyForDomainCache(provider, thirdPartyUid), idDns);
                            Keeper.writeEntity(applicationContext, "domain_debug_mapping_key", map);
                        } else {
                            Map map = (Map) Keeper.readEntity(applicationContext, "domain_mapping_key", Map.class);
                            if (map == null) {
                                map = new HashMap();
                            }
                            map.put(Keeper.buildKeyForDomainCache(provider, thirdPartyUid), idDns);
                            Keeper.writeEntity(applicationContext, "domain_mapping_key", map);
                        }
                        // For facebook, google and normezo_phone the login sends the original
                        // authCode. Other providers send the token and token id returned by the
                        // search.
                        accessToken.setToken(authCode);
                        LogKt.logDebug("", () -> TextHelpers.concat("cache domain url for ", provider));
                    }
                    if (TextUtils.equals(provider, "normezo_phone")) {
                        accessToken.setToken(authCode);
                    }
                    // The domain must be written under domain_key before thirdPartyLogin runs; a
                    // failed write reports C020004. The token id always comes from the search
                    // result.
                    if (Keeper.writeEntity(applicationContext, "domain_key", domain)) {
                        LogKt.logDebug("", () -> {
                            StringBuilder builder = TextHelpers.builderOfThree("Search get id server url ", idDns, " cost time ");
                            return TextHelpers.appendElapsed(searchStart, builder);
                        });
                        AccountApi.thirdPartyLogin(applicationContext, deviceCache, appInfo, thirdName, provider, accessToken.getToken(), accessToken.getTokenId(), region, loginCallback);
                    } else {
                        AccountApi.onErrorCallback(callback, "C020004");
                    }
                }
            }

            @Override
            public void onFailure(VolleyError chainedException) {
                String error = WebAPI.getError(chainedException);
                LogKt.logDebug("", () -> TextHelpers.concat("searchExistingUserAccount error", error));
                AccountApi.onErrorCallback(callback, error);
            }
        });
    }

    public <V> void waitAndShowFutureResultForMi(final Activity activity, final TpaConfig tpaConfig, final XiaomiOAuthFuture<V> xiaomiOAuthFuture, final IAccount.Callback<LoginToken, ErrorCode> callback) {
        // Waits for the Xiaomi OAuth future on a background thread and maps the outcome in
        // onPostExecute. A XiaomiOAuthResults with a non-empty code goes to loginIdAuth as
        // provider xiaomi with no uid, and an empty code gives C020004. Cancellation gives
        // C010000, and an XMAutherication failure C040000. An IOException, a result of another
        // type, or no result and no exception gives C040001.
        new AsyncTask<Void, Void, V>() {
            // Written in doInBackground and read in onPostExecute, which AsyncTask runs after
            // doInBackground has finished.
            public Exception e;

            @Override
            public void onPreExecute() {
            }

            @Override
            public void onPostExecute(V result) {
                if (result != null && (result instanceof XiaomiOAuthResults)) {
                    XiaomiOAuthResults xiaomiOAuthResults = (XiaomiOAuthResults) result;
                    String code = xiaomiOAuthResults.getCode();
                    LogKt.logDebug("", () -> "Mi sdk success");
                    if (!TextUtils.isEmpty(code)) {
                        AccountApi.loginIdAuth(activity, "xiaomi", null, tpaConfig.getThirdName(), code, null, callback);
                        return;
                    }
                    LogKt.logDebug("", () -> "mi oauth code is null");
                    AccountApi.onErrorCallback(callback, "C020004");
                } else if (this.e == null) {
                    AccountApi.onErrorCallback(callback, "C040001");
                } else {
                    if (this.e instanceof OperationCanceledException) {
                        AccountApi.onErrorCallback(callback, "C010000");
                    } else if (this.e instanceof XMAuthericationException) {
                        AccountApi.onErrorCallback(callback, "C040000");
                    } else {
                        AccountApi.onErrorCallback(callback, "C040001");
                    }
                }
            }

            @Override
            public V doInBackground(Void... voids) {
                try {
                    // getResult blocks until the Xiaomi flow ends, hence the background thread.
                    return xiaomiOAuthFuture.getResult();
                } catch (IOException e) {
                    this.e = e;
                    return null;
                } catch (OperationCanceledException e) {
                    this.e = e;
                    return null;
                } catch (XMAuthericationException e) {
                    this.e = e;
                    return null;
                }
            }
        }.execute(new Void[0]);
    }

    @Override
    public void bindAccount(Activity activity, String provider, IAccount.Callback<BindResult, ErrorCode> callback) {
        // Passes null for code and countryCode, so a normezo_phone bind through this overload
        // fails with C020004.
        bindAccount(activity, provider, null, null, callback);
    }

    @Override
    public void bindAccount(final Activity activity, final String provider, final String code, final String countryCode, final IAccount.Callback<BindResult, ErrorCode> callback) {
        // A null callback or an empty provider is only logged. Otherwise the config is loaded and
        // checked (C030002, C030001), and a null activity gives C020005. A current app token from
        // getToken then selects the provider-specific bind, and each bind ends in requestBindApi.
        if (callback == null || TextUtils.isEmpty(provider)) {
            LogKt.logAssert(() -> "bindAccount callback or provider is null");
        } else {
            LogKt.logDebug("", () -> TextHelpers.concat("bindAccount provider ", provider));
            // mProvider is set first so that onActivityResult routes this bind's Facebook or
            // Google result.
            this.mProvider = provider;
            try {
                Map<String, TpaConfig> tpaConfigs = Utils.getTpaConfigs(this.mContext);
                if (tpaConfigs == null) {
                    LogKt.logDebug("", () -> "C030002");
                    onErrorCallback(callback, "C030002");
                    return;
                }
                this.mTpac = tpaConfigs.get(provider);
                if (this.mTpac == null || !Utils.verifyParamByTpac(provider, this.mTpac)) {
                    onErrorCallback(callback, "C030001");
                    return;
                }
                if (activity == null) {
                    LogKt.logAssert(() -> "bindAccount error {activity is null}");
                    onErrorCallback(callback, "C020005");
                    return;
                }
                getToken(false, new IAccount.Callback<Token, ErrorCode>() {
                    @Override
                    public void onSuccess(Token token) {
                        // Only providers with a verified config get this far; a configured
                        // provider without a bind branch reports C030009.
                        switch (provider) {
                            case "google":
                                AccountApi.this.bindGoogleAccount(activity, token, countryCode, callback);
                                return;
                            case "wechat":
                                AccountApi.this.bindWechatAccount(token, code, countryCode, callback, activity);
                                return;
                            case "xiaomi":
                                AccountApi.this.bindMiAccount(token, countryCode, callback, activity);
                                return;
                            case "normezo_phone":
                                AccountApi.this.bindPhoneAccount(token, code, countryCode, callback);
                                return;
                            case "line":
                                AccountApi.this.bindLineAccount(activity, token, countryCode, callback);
                                return;
                            case "facebook":
                                AccountApi.this.bindFacebookAccount(activity, token, countryCode, callback);
                                return;
                            default:
                                AccountApi.onErrorCallback(callback, "C030009");
                                return;
                        }
                    }

                    @Override
                    public void onError(ErrorCode errorCode) {
                        AccountApi.onErrorCallback(callback, errorCode);
                    }
                });
            } catch (IOException e) {
                // An IOException while loading the configs is reported as C030000.
                onErrorCallback(callback, "C030000");
            }
        }
    }

    @Override
    public void listAccount(final IAccount.Callback<List<BindAccount>, ErrorCode> callback) {
        // Lists bound accounts with shouldCache set to true.
        listAccount(true, callback);
    }

    public void logout(FragmentActivity activity, IAccount.Callback<String, ErrorCode> callback) {
        // Remote logout that can also sign out of Google.
        logout(activity, callback, true);
    }

    public void logout(final FragmentActivity activity, final IAccount.Callback<String, ErrorCode> callback, final boolean remote) {
        // Needs a cached LoginToken with token info, otherwise C050005. A google session with no
        // activity throws before any request. With remote set, local state is cleared only after
        // the server answers ok, so a failed request leaves the local login in place; without
        // remote it is cleared at once.
        if (callback == null) {
            throw new IllegalArgumentException("callback should not be null");
        }
        LoginToken tokenCache = Keeper.getTokenCache(this.mContext);
        if (tokenCache != null) {
            TokenInfo tokenInfo = tokenCache.getTokenInfo();
            if (tokenInfo != null) {
                LogKt.logDebug("", () -> "logout");
                final String provider = tokenCache.getProvider();
                if (activity == null && TextUtils.equals(provider, "google")) {
                    throw new IllegalArgumentException("Please use the logout(FragmentActivity,IAccount.Callback<String,ErrorCode>, boolean) method");
                } else if (remote) {
                    // The login token, not the app token, is sent to end the server session.
                    WebAPI.logout(this.mContext, tokenInfo.getLoginToken(), new WebAPI.HttpCallback<Entity>() {
                        @Override
                        public void onSuccess(Entity entity) {
                            if (entity != null) {
                                if (!TextUtils.isEmpty(entity.getErrorCode())) {
                                    AccountApi.onErrorCallback(callback, AccountApi.entity2Error(entity));
                                } else if (TextUtils.equals(entity.getResult(), "ok")) {
                                    // Order on success: Facebook logout, then clearAll, then
                                    // Google sign-out. When the Google sign-out runs it reports ok
                                    // itself; otherwise ok is reported here.
                                    if (TextUtils.equals(provider, "facebook")) {
                                        AccountApi.this.signOutForFacebook();
                                    }
                                    AccountApi.this.clearAll();
                                    if (!AccountApi.this.signOutForGoogle(activity, provider, callback)) {
                                        AccountApi.onSuccessCallback(callback, "ok");
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(VolleyError chainedException) {
                            AccountApi.onErrorCallback(callback, WebAPI.getError(chainedException));
                        }
                    });
                    return;
                } else {
                    if (TextUtils.equals(provider, "facebook")) {
                        signOutForFacebook();
                    }
                    clearAll();
                    // Unlike the remote path, this success is delivered directly on the caller's
                    // thread rather than through onSuccessCallback.
                    if (!signOutForGoogle(activity, provider, callback)) {
                        callback.onSuccess("ok");
                        return;
                    }
                    return;
                }
            }
        }
        onErrorCallback(callback, "C050005");
    }

    public boolean signOutForGoogle(FragmentActivity fragmentActivity, String provider, final IAccount.Callback<String, ErrorCode> callback) {
        // Returns true only when it has started a Google sign-out that will report to callback
        // itself. Returns false for other providers or when Google Play services are missing,
        // leaving the caller to report ok. For provider google, fragmentActivity must be non-null.
        if (!TextUtils.equals(provider, "google")) {
            return false;
        }
        if (this.mGoogleHelper == null) {
            this.mGoogleHelper = new GoogleHelper();
        }
        if (!this.mGoogleHelper.isGmsInstalled(fragmentActivity.getApplicationContext())) {
            return false;
        }
        this.mGoogleHelper.signOut(fragmentActivity, new IAccount.Callback<String, String>() {
            @Override
            public void onSuccess(String result) {
                callback.onSuccess("ok");
            }

            @Override
            public void onError(String error) {
                AccountApi.onErrorCallback(callback, error);
            }
        });
        return true;
    }

    @Override
    public void listAccount(final boolean shouldCache, final IAccount.Callback<List<BindAccount>, ErrorCode> callback) {
        // Returns silently on a null callback. Fetches the app token through getToken, then lists
        // bound accounts, passing the SDK version and shouldCache to WebAPI; failures of either
        // step are reported through onErrorCallback.
        if (callback == null) {
            LogKt.logDebug("", () -> "listAccount callback is null");
            return;
        }
        LogKt.logDebug("", () -> "listAccount");
        getToken(false, new IAccount.Callback<Token, ErrorCode>() {
            @Override
            public void onSuccess(Token token) {
                WebAPI.listAccount(AccountApi.this.mContext, token.getAccessToken(), Configs.SDK_VERSION, shouldCache, new WebAPI.HttpCallback<BindList>() {
                    @Override
                    public void onSuccess(BindList bindList) {
                        // Only the accounts list of BindList is reported.
                        AccountApi.onSuccessCallback(callback, bindList.getAccounts());
                    }

                    @Override
                    public void onFailure(VolleyError chainedException) {
                        LogKt.logAssert(() -> "listAccount " + chainedException);
                        AccountApi.onErrorCallback(callback, WebAPI.getError(chainedException));
                    }
                });
            }

            @Override
            public void onError(ErrorCode errorCode) {
                LogKt.logAssert(() -> "listAccount getToken " + errorCode);
                AccountApi.onErrorCallback(callback, errorCode);
            }
        });
    }

    public static <S> void onErrorCallback(IAccount.Callback<S, ErrorCode> callback, String errorCode) {
        // Wraps a bare code with ErrorCode.builder before posting it.
        onErrorCallback(callback, ErrorCode.builder(errorCode));
    }

    public static <S> void onErrorCallback(final IAccount.Callback<S, ErrorCode> callback, final ErrorCode errorCode) {
        // Posts to the main looper, so reports from the worker thread or a network callback still
        // arrive on the main thread. Before the callback it clears the static Facebook manager and
        // the WeChat proxy state, which ends any pending flow; a null callback still clears them.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AccountApi.clear();
                WXEntryProxyActivity.clear();
                if (callback != null) {
                    LogKt.logDebug("", () -> "##Callback Error " + String.valueOf(errorCode));
                    callback.onError(errorCode);
                }
            }
        });
    }

    public static <S> void onErrorCallback(IAccount.Callback<S, ErrorCode> callback, String errorCode, String thirdId) {
        // Attaches thirdId, such as the errorMsg of a bind ServiceError, to the built ErrorCode.
        ErrorCode builder = ErrorCode.builder(errorCode);
        builder.setThirdId(thirdId);
        onErrorCallback(callback, builder);
    }

    public static <S> void onSuccessCallback(final IAccount.Callback<S, ErrorCode> callback, final S success) {
        // Same main-thread delivery as onErrorCallback, but the Facebook manager is cleared before
        // the callback runs and the WeChat proxy state after it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AccountApi.clear();
                if (callback != null) {
                    LogKt.logDebug("", () -> "##Callback Success");
                    callback.onSuccess(success);
                }
                WXEntryProxyActivity.clear();
            }
        });
    }
}
