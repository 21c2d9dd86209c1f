/*
 * The contract for the passport account API: login, binding and unbinding third-party accounts,
 * listing bound accounts, logout, relogin, reading tokens and user info, and verifying a token.
 * Asynchronous operations report through Callback, whose error type is ErrorCode in every method
 * here. getToken(boolean), getUserInfo and isLogin return their results directly, and a provider
 * is chosen by one of the string constants below.
 */
package com.normezo.passport;

import android.app.Activity;

import com.normezo.passport.entity.BindAccount;
import com.normezo.passport.entity.BindResult;
import com.normezo.passport.entity.LoginToken;
import com.normezo.passport.entity.Token;
import com.normezo.passport.entity.TokenInfo;
import com.normezo.passport.entity.UserInfo;

import java.util.List;

/**
 * Define the passport api interface.
 *
 */
public interface IAccount {
    /**
     * Provider identifiers passed to login and bindAccount. Callers compare the string values, not
     * the constant names. For example, PROVIDER_NORMEZO_EMAIL is "normezo", and PROVIDER_MI equals
     * Configs.Params.PROVIDER_MI.
     */
    String PROVIDER_NORMEZO_PHONE = "normezo_phone";
    String PROVIDER_FACEBOOK = "facebook";
    String PROVIDER_GOOGLE = "google";
    String PROVIDER_DEVICE_KONGMING = "kongming";
    String PROVIDER_NORMEZO_EMAIL = "normezo";
    String PROVIDER_MI = "xiaomi";
    /**
     * The same string as Configs.Params.PROVIDER_WECHAT; PROVIDER_NORMEZO_PHONE likewise equals
     * Configs.Params.NORMEZO_PHONE.
     */
    String PROVIDER_WECHAT = "wechat";
    String PROVIDER_MIFIT = "mifit";
    String PROVIDER_LINE = "line";
    String PROVIDER_UNKOWN = "unkown";
    String PROVIDER_SSO = "sso";

    /**
     * A single-outcome callback with no separate error branch, unlike Callback.
     */
    interface ResultCallback<R> {
        void onResult(R r);
    }

    interface Callback<S, E> {
        void onSuccess(S s);

        void onError(E e);
    }

    void login(Activity activity, String provider, Callback<LoginToken, ErrorCode> callback);
    void bindAccount(Activity activity, String provider, Callback<BindResult, ErrorCode> callback);
    /**
     * An overload that takes the third-party user id and token as arguments, in addition to the
     * activity and provider.
     */
    void bindAccount(Activity activity, String oauthUserId, String provider, String thirdToken, Callback<BindResult, ErrorCode> callback);
    void unbindAccount(String type, String thirdId, Callback<String, ErrorCode> callback);
    void listAccount(boolean fromLocal, Callback<List<BindAccount>, ErrorCode> callback);
    void listAccount(Callback<List<BindAccount>, ErrorCode> callback);
    void logout(Callback<String, ErrorCode> callback);
    void logout(Callback<String, ErrorCode> callback, boolean immediately);
    void relogin(Callback<LoginToken, ErrorCode> callback);
    void getToken(boolean fromLocal, Callback<Token, ErrorCode> callback);
    Token getToken(boolean fromLocal);
    UserInfo getUserInfo();
    boolean isLogin();
    /**
     * verify app token is available
     */
    void verifyAccessToken(String appName, Callback<TokenInfo, ErrorCode> callback);
}
