/*
 * Routes account operations to a phone or a mail service, chosen by the provider string
 * Utils.getProvider returns: "normezo_phone" selects PhoneService, "normezo" selects MailService,
 * and anything else reports ErrorCode C020006 through the callback. Each routing method that takes
 * a callback returns at once, doing nothing, when that callback is null, since results reach the
 * caller only through it. submitLogin chains two asynchronous steps: the chosen service's login
 * yields a LoginInfo whose access value AccountApiV2.loginV2 exchanges for a LoginToken. Captcha,
 * SMS checks, OAuth, token refresh and stored login info skip routing.
 */
package com.normezo.passport.user;

import android.content.Context;
import android.text.TextUtils;

import com.normezo.passport.ErrorCode;
import com.normezo.passport.IAccount;
import com.normezo.passport.api.MailService;
import com.normezo.passport.api.PhoneService;
import com.normezo.passport.entity.LoginInfo;
import com.normezo.passport.entity.LoginToken;
import com.normezo.passport.entity.Message;
import com.normezo.passport.entity.OAuthUser;
import com.normezo.passport.entity.SmsCode;
import com.normezo.passport.net.LoginServiceAPI;
import com.normezo.passport.utils.Utils;
import com.normezo.passport.v2.impl.AccountApiV2;

import static unnamed.LogKt.logDebug;
import static unnamed.TextHelpers.concat2;
import static unnamed.TextHelpers.newBuilder;

public class AccountService implements IAuthService {

    /**
     * Set to the application context, which is also what both services and the static API calls
     * receive.
     */
    public Context mContext;
    public PhoneService mPhoneService;
    public MailService mMailService;
    public AccountApiV2 mAccountApi;

    public AccountService(Context context, AccountApiV2 accountApiV2) {
        // Both services are created here, once per AccountService, and share this application
        // context.
        mContext = context.getApplicationContext();
        mAccountApi = accountApiV2;
        mPhoneService = new PhoneService(mContext);
        mMailService = new MailService(mContext);
    }

    /**
     * Captcha bytes come only from the mail service; no provider check is made.
     */
    public void getCaptcha(final String userName, final IAccount.Callback<byte[], ErrorCode> callback) {
        mMailService.getCaptcha(userName, callback);
    }

    /**
     * SMS binding checks and code verification go only to the phone service, whatever the user
     * name.
     */
    public void checkSmsBinding(final String userName, final String countryCode, IAccount.Callback<Message, ErrorCode> callback) {
        mPhoneService.checkSmsBinding(userName, countryCode, callback);
    }

    public void verfyCode(final String userName, final String countryCode, final String identificationCode, IAccount.Callback<SmsCode, ErrorCode> callback) {
        mPhoneService.verfyCode(userName, countryCode, identificationCode, callback);
    }

    /**
     * 重置密码
     *
     */
    @Override
    public void resetPassword(final String userName, String countryCode, String type, final IAccount.Callback<String, ErrorCode> callback) {
        // Forwards with a null captcha.
        resetPassword(userName, countryCode, type, null, callback);
    }

    /**
     * 重置密码
     *
     */
    public void resetPassword(final String userName, String countryCode, String type, String captcha, final IAccount.Callback<String, ErrorCode> callback) {

        // A null callback ends the call with no request and no error, since there is nowhere to
        // report either.
        if (callback == null) {
            return;
        }
        // "normezo_phone" goes to the phone service and "normezo" to the mail service. Any other
        // provider, null included, fails with C020006.
        String accountProvider = Utils.getProvider(userName);
        if (TextUtils.equals(accountProvider, "normezo_phone")) {
            // The phone path takes no captcha; only the mail path gets it, with null as its second
            // argument.
            mPhoneService.resetPassword(userName, countryCode, type, callback);
        } else if (TextUtils.equals(accountProvider, "normezo")) {
            mMailService.resetPassword(userName, null, countryCode, type, captcha, callback);
        } else {
            // Only the debug log records the user name; the caller receives just the error code.
            logDebug("", () -> concat2("resetPassword error --> userName = ", userName));
            callback.onError(ErrorCode.builder("C020006"));
        }
    }


    /**
     * 检查用户名可用状态
     *
     * @param userName 用户名
     * @param callback 回调
     */
    @Override
    public void checkUserNameStatus(String userName, IAccount.Callback<String, ErrorCode> callback) {
        // Forwards with a null country code.
        checkUserNameStatus(userName, null, callback);
    }

    /**
     * 检查用户名可用状态
     *
     * @param userName 用户名
     * @param callback 回调
     */
    @Override
    public void checkUserNameStatus(String userName, String countryCode, IAccount.Callback<String, ErrorCode> callback) {
        if (callback == null) {
            return;
        }
        // Routes on the user name, as resetPassword does.
        final String accountProvider = Utils.getProvider(userName);

        if (TextUtils.equals(accountProvider, "normezo_phone")) {
            // Phone and mail services get the same two arguments; a null country code from the
            // two-argument form reaches them as is.
            mPhoneService.checkUserNameStatus(userName, countryCode, callback);
        } else if (TextUtils.equals(accountProvider, "normezo")) {
            mMailService.checkUserNameStatus(userName, countryCode, callback);

        } else {
            logDebug("", () -> concat2("checkUserNameStatus error --> userName = ", userName));
            callback.onError(ErrorCode.builder("C020006"));
        }

    }


    /**
     * 提交登录
     *
     * @param userName            用户名
     * @param password            密码
     * @param loginIdCountryCode  登录国家码
     * @param loginAccountCountry 登录账号国家
     * @param needAgree           用户同意
     * @param callback            登录回调
     */
    public void submitLogin(String userName, String password, String loginIdCountryCode, String loginAccountCountry, boolean needAgree, IAccount.Callback<LoginToken, ErrorCode> callback) {

        if (callback == null) {
            return;
        }

        // The provider chosen here is also the second argument of loginV2 in both branches.
        final String accountProvider = Utils.getProvider(userName);

        if (TextUtils.equals(accountProvider, "normezo_phone")) {
            // Step one is the phone-service login; only its success starts step two.
            mPhoneService.login(userName, password, new IAccount.Callback<LoginInfo, ErrorCode>() {
                @Override
                public void onError(ErrorCode errorCode) {
                    logDebug("", () -> newBuilder("Login Auth error :").append(errorCode.toString()).toString());
                    // A step-one failure reaches the caller as is, with no temporary access
                    // attached.
                    callback.onError(errorCode);
                }

                @Override
                public void onSuccess(LoginInfo loginInfo) {
                    logDebug("", () -> newBuilder("Login ID Server").append(loginInfo.toString()).toString());
                    // Step two: the step-one access value goes to loginV2 as an "access_token",
                    // with the two country arguments and needAgree passed through; the LoginToken
                    // it yields is what the caller finally receives.
                    AccountApiV2.loginV2(
                            mContext, accountProvider
                            , "access_token"
                            , "normezo_phone"
                            , loginInfo.getAccess()
                            , loginIdCountryCode
                            , loginAccountCountry
                            , needAgree
                            , true, new IAccount.Callback<LoginToken, ErrorCode>() {
                                @Override
                                public void onError(ErrorCode errorCode) {
                                    logDebug("", () -> newBuilder("login id auth v2 error").append(errorCode.toString()).toString());
                                    // A step-two failure carries the step-one access value via
                                    // setTempAccess, so the caller gets it along with the error.
                                    errorCode.setTempAccess(loginInfo.getAccess());
                                    callback.onError(errorCode);
                                }

                                @Override
                                public void onSuccess(LoginToken loginToken) {
                                    logDebug("", () -> "login id auth v2 success " + loginToken);
                                    callback.onSuccess(loginToken);
                                }
                            });
                }
            });
        } else if (TextUtils.equals(accountProvider, "normezo")) {
            // Mail login is step one here; its failure also reaches the caller without temporary
            // access.
            mMailService.login(userName, password, new IAccount.Callback<LoginInfo, ErrorCode>() {
                @Override
                public void onError(ErrorCode errorCode) {
                    logDebug("", () -> "login mail error " + errorCode);
                    callback.onError(errorCode);
                }

                @Override
                public void onSuccess(LoginInfo loginInfo) {
                    // Step two starts only after mail login succeeds.
                    logDebug("", () -> newBuilder("Login ID Server").append(loginInfo.toString()).toString());
                    // Same exchange as the phone branch, with "normezo" as the provider.
                    AccountApiV2.loginV2(
                            mContext, accountProvider
                            , "access_token"
                            , "normezo"
                            , loginInfo.getAccess()
                            , loginIdCountryCode
                            , loginAccountCountry
                            , needAgree, true,
                           new IAccount.Callback<LoginToken, ErrorCode>() {
                               @Override
                               public void onError(ErrorCode errorCode) {
                                   logDebug("", () -> newBuilder("login id auth v2 error").append(errorCode.toString()).toString());
                                   // As in the phone branch, the step-one access value rides on
                                   // the step-two error.
                                   errorCode.setTempAccess(loginInfo.getAccess());
                                   callback.onError(errorCode);
                               }

                               @Override
                               public void onSuccess(LoginToken loginToken) {
                                   logDebug("", () -> "login id auth v2 success " + loginToken);
                                   callback.onSuccess(loginToken);
                               }
                           });
                }
            });
        } else {
            logDebug("", () -> concat2("login error --> userName = ", userName));
            callback.onError(ErrorCode.builder("C020006"));
        }
    }

    @Override
    public void login(String userName, String password, IAccount.Callback<LoginInfo, ErrorCode> callback) {
        // Adds a null country code and forwards.
        login(userName, password, null, callback);
    }

    /**
     * 登陆
     *
     * @param userName
     * @param password
     * @param countryCode
     * @param callback    登录回调
     */
    @Override
    public void login(String userName, String password, String countryCode, IAccount.Callback<LoginInfo, ErrorCode> callback) {
        // Forwards to the full overload with every field from conutryId through os set to null.
        login(userName, password, null, null, null, null, null, null, null, null, null, countryCode, callback);

    }

    /**
     * 登陆
     *
     * @param userName
     * @param password
     * @param conutryId
     * @param timeZone
     * @param handAppList
     * @param deviceInfo
     * @param tokenId
     * @param sdkVersion
     * @param appVersion
     * @param appVersionCode
     * @param os
     * @param loginType
     * @param callback       登录回调
     */
    @Override
    public void login(String userName, String password, String conutryId, String timeZone, String[] handAppList, String deviceInfo, String tokenId, String sdkVersion, String appVersion, String appVersionCode, String os, String loginType, IAccount.Callback<LoginInfo, ErrorCode> callback) {

        if (callback == null) {
            return;
        }

        final String accountProvider = Utils.getProvider(userName);

        if (TextUtils.equals(accountProvider, "normezo_phone")) {

            // The phone and mail services receive the same arguments in the same order.
            mPhoneService.login(userName, password, conutryId, timeZone, handAppList, deviceInfo, tokenId, sdkVersion, appVersion, appVersionCode, os, loginType, callback);
        } else if (TextUtils.equals(accountProvider, "normezo")) {
            mMailService.login(userName, password, conutryId, timeZone, handAppList, deviceInfo, tokenId, sdkVersion, appVersion, appVersionCode, os, loginType, callback);
        } else {
            logDebug("", () -> concat2("login error --> userName = ", userName));
            callback.onError(ErrorCode.builder("C020006"));
        }
    }

    /**
     * Deprecated chain: this form nulls styleCode and styleCodeActivity, the next nulls
     * identificationCode and account, ending in the nine-argument form.
     */
    @Deprecated
    public void registrations(final String userName, String password, String countryCode, String loginIdCountryCode, final IAccount.Callback<LoginInfo, ErrorCode> callback) {
        registrations(userName, password, countryCode, loginIdCountryCode, null, null, callback);
    }

    @Deprecated
    @Override
    public void registrations(final String userName, String password, String countryCode, String loginIdCountryCode, String styleCode, String styleCodeActivity, final IAccount.Callback<LoginInfo, ErrorCode> callback) {
        registrations(userName, password, countryCode, loginIdCountryCode, styleCode, styleCodeActivity, null, null, callback);
    }

    /**
     * 注册
     *
     * @param userName
     * @param password
     */
    @Override
    public void registrations(final String userName, String password, String countryCode, String loginIdCountryCode, String styleCode, String styleCodeActivity, String identificationCode, String account, final IAccount.Callback<LoginInfo, ErrorCode> callback) {

        if (callback == null) {
            return;
        }
        final String accountProvider = Utils.getProvider(password);

        if (TextUtils.equals(accountProvider, "normezo_phone")) {

            // Argument order follows IPhoneService.registrations: styleCodeActivity comes fourth,
            // loginIdCountryCode eighth, and timeZone, deviceInfo, appList and tokenId are null.
            mPhoneService.registrations(userName, password, countryCode, styleCodeActivity, null, null, null, loginIdCountryCode, null, styleCode, identificationCode, account, callback);
        } else if (TextUtils.equals(accountProvider, "normezo")) {

            // The mail service takes loginIdCountryCode fifth and styleCode just before the
            // callback.
            mMailService.registrations(userName, password, countryCode, styleCodeActivity, loginIdCountryCode, null, null, identificationCode, account, styleCode, callback);
        } else {
            logDebug("", () -> concat2("registrations error --> userName = ", password));
            callback.onError(ErrorCode.builder("C020006"));
        }
    }

    /**
     * 重新发送验证码
     *
     * @param userName
     * @param codeType 验证码的类型  注册 register  找回密码 findPassword
     * @param callback
     */
    @Override
    public void resendConfirmation(final String userName, final String countryCode, final String codeType, final IAccount.Callback<String, ErrorCode> callback) {

        if (callback == null) {
            return;
        }
        final String accountProvider = Utils.getProvider(userName);

        if (TextUtils.equals(accountProvider, "normezo_phone")) {
            // Both services get the same arguments, codeType included.
            mPhoneService.resendConfirmation(userName, countryCode, codeType, callback);


        } else if (TextUtils.equals(accountProvider, "normezo")) {
            mMailService.resendConfirmation(userName, countryCode, codeType, callback);
        } else {
            logDebug("", () -> concat2("resendConfirmation error --> userName = ", userName));
            callback.onError(ErrorCode.builder("C020006"));
        }
    }

    /**
     * 修改密码
     *
     * @param userName        用户名
     * @param oldPassword     旧密码
     * @param newPassword     新密码
     * @param confirmPassword 确认密码
     * @param loginToken      登录令牌
     * @param regionCode      国家区域
     * @param callback        回调
     */
    @Override
    public void changePassword(String userName, String oldPassword, String newPassword, String confirmPassword, String loginToken, String regionCode, IAccount.Callback<String, ErrorCode> callback) {

        if (callback == null) {
            return;
        }
        final String accountProvider = Utils.getProvider(userName);

        if (TextUtils.equals(accountProvider, "normezo_phone")) {

            // The phone service takes regionCode before the callback; the mail service, in the
            // next branch, takes it after.
            mPhoneService.changePassword(userName, oldPassword, newPassword, confirmPassword, loginToken, regionCode, callback);
        } else if (TextUtils.equals(accountProvider, "normezo")) {

            mMailService.changePassword(userName, oldPassword, newPassword, confirmPassword, loginToken, callback, regionCode);
        } else {
            logDebug("", () -> concat2("changePassword error --> userName = ", userName));
            callback.onError(ErrorCode.builder("C020006"));
        }

    }

    @Override
    public void changeUserName(String userName, String verifyCode, String loginToken, String oldUserName, String newUserName, String newVerifyGet, IAccount.Callback<String, ErrorCode> callback) {
        // Forwards with regionCode, oldVerifyGet and regionCodeNew set to null.
        changeUserName(userName, verifyCode, loginToken, null, oldUserName, null, newUserName, null, newVerifyGet, callback);
    }

    /**
     * 修改用户名
     *
     * @param userName     用户名
     * @param verifyCode   校验码
     * @param loginToken   登录令牌
     * @param regionCode   国家区域
     * @param oldUserName  旧用户名
     * @param newUserName  新用户名
     * @param callback     回调
     */
    @Override
    public void changeUserName(String userName, String verifyCode, String loginToken, String regionCode, String oldUserName, String oldVerifyGet, String newUserName, String regionCodeNew, String newVerifyGet, IAccount.Callback<String, ErrorCode> callback) {
        if (callback == null) {
            return;
        }
        final String accountProvider = Utils.getProvider(userName);
        if (TextUtils.equals(accountProvider, "normezo_phone")) {
            // Both services receive the ten arguments unchanged.
            mPhoneService.changeUserName(userName, verifyCode, loginToken, regionCode, oldUserName, oldVerifyGet, newUserName, regionCodeNew, newVerifyGet, callback);

        } else if (TextUtils.equals(accountProvider, "normezo")) {
            mMailService.changeUserName(userName, verifyCode, loginToken, regionCode, oldUserName, oldVerifyGet, newUserName, regionCodeNew, newVerifyGet, callback);
        } else {
            logDebug("", () -> concat2("changeUserName error --> userName = ", userName));
            callback.onError(ErrorCode.builder("C020006"));
        }
    }

    @Override
    public void getOAuthUser(String userName, String loginToken, String accessToken, String validator, IAccount.Callback<OAuthUser, ErrorCode> callback) {
        // No provider routing: the request goes straight to LoginServiceAPI with the application
        // context.
        LoginServiceAPI.getOAuthUser(mContext, userName, loginToken, accessToken, validator, callback);
    }


    /**
     * 刷新用户登录令牌
     *
     * @param loginToken  登录令牌
     * @param accessToken 访问令牌
     * @param thirdAppId  appId
     * @return 登录信息
     */
    @Override
    public LoginInfo refreshToken(String userId, String loginToken, String accessToken, String thirdAppId) {
        // Returns the LoginInfo directly instead of through a callback, using the application
        // context rather than a caller's.
        return LoginServiceAPI.refreshToken(mContext, userId, loginToken, accessToken, thirdAppId);
    }


    /**
     * 获取当前登陆用户
     */
    @Override
    public LoginInfo getLoginInfo(Context context) {
        // Uses the context argument, not mContext, and reads through the in-memory cache of the
        // Keeper in this package.
        return Keeper.getLoginInfo(context);
    }

    /**
     * 获取当前登录用户
     */
    public LoginInfo getCurrentLoginInfo(String accountProvider) {
        // Stays null for any provider other than "normezo_phone" or "normezo".
        LoginInfo loginInfo = null;
        // The provider is given by the caller here, not derived from a user name.
        if (TextUtils.equals(accountProvider, "normezo_phone")) {
            loginInfo = mPhoneService.getCurrentLoginInfo();

        } else if (TextUtils.equals(accountProvider, "normezo")) {
            loginInfo = mMailService.getCurrentLoginInfo();

        }
        return loginInfo;
    }


    /**
     * Returns the PhoneService as its interface type; it is the same instance every routed phone
     * call uses.
     */
    public IPhoneService getPhoneService() {
        return mPhoneService;
    }

    /**
     * Likewise the one MailService instance the mail branches use.
     */
    public IMailService getMailService() {
        return mMailService;
    }
}
