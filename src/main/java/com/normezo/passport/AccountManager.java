/*
 * Entry object for the account module. Many methods log a label through LogKt and then hand the
 * call to one of two collaborators built in the constructor. AccountApiV2 takes token, session,
 * third-party login, bind and profile work, and AccountService, built around that same
 * AccountApiV2, takes password, user name, code and registration requests. Overloads fill the
 * arguments a caller leaves out with null or defaults and end in one full method, which often
 * swaps an empty country code for the device locale's country. Asynchronous results arrive through
 * IAccount.Callback, while the token, profile and login-info reads return their values directly.
 * getDefault lazily keeps one shared instance, and the interface methods build the session's
 * country, login method and id from the stored token and user info.
 */
package com.normezo.passport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.normezo.passport.data.cache.HttpDnsCache;
import com.normezo.passport.entity.BindAccount;
import com.normezo.passport.entity.BindResult;
import com.normezo.passport.entity.HttpDNS;
import com.normezo.passport.entity.LoginInfo;
import com.normezo.passport.entity.LoginToken;
import com.normezo.passport.entity.Message;
import com.normezo.passport.entity.OAuthUser;
import com.normezo.passport.entity.Profile;
import com.normezo.passport.entity.SmsCode;
import com.normezo.passport.entity.Token;
import com.normezo.passport.entity.TokenInfo;
import com.normezo.passport.entity.TpaConfig;
import com.normezo.passport.entity.UserInfo;
import com.normezo.passport.entity.UserRegion;
import com.normezo.passport.user.AccountService;
import com.normezo.passport.user.IMailService;
import com.normezo.passport.user.IPhoneService;
import com.normezo.passport.v2.impl.AccountApiV2;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import unnamed.AccountInfo;
import unnamed.AccountProvider;
import unnamed.ConfigHandle;
import unnamed.CountryCode;
import unnamed.EmailLoginInfo;
import unnamed.FacebookLoginInfo;
import unnamed.GoogleLoginInfo;
import unnamed.LineLoginInfo;
import unnamed.LogConfig;
import unnamed.MiLoginInfo;
import unnamed.NoLoginInfo;
import unnamed.PhoneLoginInfo;
import unnamed.RegionUtils;
import unnamed.SessionProviders;
import unnamed.WechatLoginInfo;
import unnamed.TextHelpers;
import unnamed.LogKt;

/**
 * The account module's entry: logins, tokens and the signed-in account, which the app's Koin also
 * gives as the account's session (country and login method), its region code and its id.
 */
public class AccountManager implements SessionProviders, AccountProvider, AccountInfo {

    /**
     * Held in a volatile field so that the double-checked lock in getDefault hands other threads a
     * fully built instance. The constructor is public, so instances made with new are separate
     * from this one.
     */
    public static volatile AccountManager mDefaultInstance;
    /**
     * Application context taken in the constructor, then passed to Keeper, AccountApiV2,
     * AccountService, tokenLogin and debugInfo's host lookups.
     */
    public Context mContext;
    /**
     * Built around mAccount; handles password, user name, verification code, captcha and
     * registration requests.
     */
    public AccountService mAccountService;
    /**
     * The same instance mAccountService wraps; token, session, login, bind and profile calls go to
     * it directly.
     */
    public AccountApiV2 mAccount;

    /**
     * Creates the instance on the first call only, under the class lock with a second null check
     * so that two racing threads can't both construct it. The context argument is read only on
     * that first call and ignored afterwards, and a null context on that call throws.
     */
    public static AccountManager getDefault(Context context) {
        if (mDefaultInstance == null) {
            synchronized (AccountManager.class) {
                if (mDefaultInstance == null) {
                    mDefaultInstance = new AccountManager(context.getApplicationContext());
                }
            }
        }
        return mDefaultInstance;
    }

    /**
     * Keeps the application context so the long-lived manager holds no activity.
     * Keeper.compatCheck runs before any API object is built, and mAccount is created first
     * because AccountService receives it, so both collaborators share one AccountApiV2.
     */
    public AccountManager(Context context) {
        mContext = context.getApplicationContext();
        Keeper.compatCheck(mContext);
        mAccount = new AccountApiV2(mContext);

        mAccountService = new AccountService(mContext, mAccount);
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * 设置是否开启文件日志
     *
     * @param enable
     */
    public void setLogFileEnable(boolean enable) {
        // The flag is a static field, so it changes file logging for the whole process, not just
        // this instance.
        LogKt.logDebug("", () -> TextHelpers.concat("###setLogFileEnable ", enable));
        LogConfig.fileLogEnabled = enable;
    }

    /**
     * 设置调用默认环境
     *
     * @param isDebug true:测试环境 false:生产环境
     */
    public void setTestMode(boolean isDebug) {
        // Configs.isDebugMode is static and read by debugInfo to label the environment, so
        // switching it changes that label for every instance.
        Configs.isDebugMode = isDebug;
        LogKt.logDebug("", () -> TextHelpers.concat("setTestMode ", isDebug));
    }

    /**
     * 调试信息
     */
    public String debugInfo() {
        // The four values come from the cached login token. With no token they all stay null; with
        // a token but no TokenInfo, the two tokens and the UID stay null; a token without UserInfo
        // gives an empty third id rather than null.
        LoginToken token = Keeper.getTokenCache(mContext);
        String profileUserId = null;
        String thirdId;
        String accessToken;
        String appToken;
        if (null != token) {
            UserInfo userInfo = token.getUserInfo();
            thirdId = userInfo != null ? userInfo.getThirdId() : "";
            TokenInfo tokenInfo = token.getTokenInfo();
            if (tokenInfo != null) {
                appToken = tokenInfo.getAppToken();
                accessToken = tokenInfo.getLoginToken();
                profileUserId = tokenInfo.getUserId();
            } else {
                appToken = null;
                accessToken = null;
            }
        } else {
            appToken = null;
            thirdId = null;
            accessToken = null;
        }

        // Each label is followed by its value, and a null value comes out as the text null because
        // StringBuilder.append writes that for a null string. The getters called here write their
        // own debug log lines while the report is built.
        StringBuilder builder = TextHelpers.newStringBuilder("\n[EnvMode] ").append(Configs.isDebugMode ? "测试环境" : "生产环境")
            .append("\n[AccountLogin] ")
            .append(HttpDnsCache.getAccountUrlIndex(true))
            .append("\n[AccountReg] ")
            .append(HttpDnsCache.getAccountUrlIndex(false))
            .append("\n[AccountHost] ")
            .append(HttpDnsCache.getAccountUrl(mContext, ""))
            .append("\n[IdHost] ")
            .append(HttpDnsCache.getIdUrl(mContext))
            .append("\n[UID] ")
            .append(profileUserId)
            .append("\n[UserInfo] ")
            .append(getUserInfo())
            .append("\n[Provider] ")
            .append(getProvider())
            .append("\n[AppToken] ")
            .append(appToken)
                .append("\n[Locale Country] ")
                .append(Locale.getDefault().getCountry())
                .append("\n[Region] ")
                .append(getCurrentRegion())
                .append("\n[CountryCode] ")
                .append(getCountryCode())
                .append("\n[CountryState] ")
                .append(getCountryState())
                .append("\n[LoginToken] ")
                .append(accessToken);
        // Adds the third-id label, its value and the version label through TextHelpers, so the SDK
        // version appended last closes the report.
        TextHelpers.appendThree(builder, "\n[ThirdId] ", thirdId, "\n[Version] ");
        return builder.append(Configs.SDK_VERSION).toString();
    }

    /**
     * 验证 Access Token
     *
     * @param appToken AppToken
     * @param callback 验证结果回调，成功返回{@link TokenInfo}对象。
     */
    public void verifyAccessToken(String appToken,
                                  IAccount.Callback<TokenInfo, ErrorCode> callback) {
        LogKt.logDebug("", () -> "###verifyAccessToken");
        // Forwarded unchanged; on success the callback receives a TokenInfo.
        mAccount.verifyAccessToken(appToken, callback);
    }

    /**
     * 注销登录
     */
    public void offlineLogout() {
        LogKt.logDebug("", () -> "###offlineLogout");
        // Delegates to mAccount without an activity; the overload below passes the top activity
        // along.
        mAccount.offlineLogout();
    }

    /**
     * 注销登录
     *
     * @param topActivity 顶部activity
     */
    public void offlineLogout(FragmentActivity topActivity) {
        LogKt.logDebug("", () -> "###offlineLogout");
        mAccount.offlineLogout(topActivity);
    }

    /**
     * 获取Access Token
     *
     * @return
     */
    public String getAccessToken() {
        LogKt.logDebug("", () -> "###getAccessToken");
        return mAccount.getAccessToken();
    }

    public LoginInfo getLoginInfo(Context context) {
        // Reads login info for the given context through AccountService rather than mAccount.
        return mAccountService.getLoginInfo(context);
    }

    /**
     * 提交登录信息
     *
     * @param countryCode      国家码。
     * @param loginTypeEnum    当前登录类型
     * @param loginName        登录名
     * @param password         登录密码
     * @param isRandomPassword 是否使用随机密码
     */
    public void login(String countryCode, String loginTypeEnum, String loginName, String password,
                      boolean isRandomPassword, IAccount.Callback<LoginToken, ErrorCode> callback) {
        LogKt.logDebug("", () -> "###login");
        // The full form that the shorter login overloads reach. They pass a null password and,
        // unless told otherwise, true for isRandomPassword; for example login("CN", type, cb)
        // arrives here as ("CN", type, null, null, true, cb).
        mAccountService.submitLogin(countryCode, loginTypeEnum, loginName, password, isRandomPassword,
            callback);
    }

    public void login(String countryCode, String loginTypeEnum, IAccount.Callback<LoginToken, ErrorCode> callback) {
        // Supplies a null login name and moves down the chain of overloads.
        login(countryCode, loginTypeEnum, null, callback);
    }

    public void login(String countryCode, String loginTypeEnum, String loginName,
                      IAccount.Callback<LoginToken, ErrorCode> callback) {
        // Defaults isRandomPassword to true.
        login(countryCode, loginTypeEnum, loginName, true, callback);
    }

    public void login(String countryCode, String loginTypeEnum, String loginName, boolean isRandomPassword,
                      IAccount.Callback<LoginToken, ErrorCode> callback) {
        // Fills the password with null, the one argument this chain never sets.
        login(countryCode, loginTypeEnum, loginName, null, isRandomPassword, callback);
    }

    /**
     * 修改密码
     *
     * @param countryCode
     * @param newPassword
     * @param epass
     * @param callback
     */
    public void changePassword(String countryCode, String newPassword, String epass,
                               IAccount.Callback<String, ErrorCode> callback) {
        // The service method takes seven arguments, and the second is null in all four overloads
        // here. This one leaves both the verify token and the captcha token null.
        mAccountService.changePassword(countryCode, null, newPassword, epass, null, null, callback);
    }

    public void changePassword(String countryCode, String newPassword, String epass,
                               IAccount.Callback<String, ErrorCode> callback, String captchaToken) {
        // Like the first overload but with the captcha token in the sixth argument. The callback
        // comes before the captcha token in this signature, which is what tells it apart from the
        // verify-token overload.
        mAccountService.changePassword(countryCode, null, newPassword, epass, null, captchaToken, callback);
    }

    public void changePassword(String countryCode, String epass,
                               IAccount.Callback<String, ErrorCode> callback, String captchaToken) {
        // Sends no new password, only epass and the captcha token.
        mAccountService.changePassword(countryCode, null, null, epass, null, captchaToken, callback);

    }

    public void changePassword(String countryCode, String newPassword, String epass, String verifyToken,
                               IAccount.Callback<String, ErrorCode> callback) {
        // Puts verifyToken in the fifth argument and leaves the captcha token null. Its
        // five-argument shape differs from the captcha overload only in where the callback sits.
        mAccountService.changePassword(countryCode, null, newPassword, epass, verifyToken, null, callback);

    }

    /**
     * 修改用户名
     */
    public void changeUserName(String countryCode, String loginType, String loginName, String token,
                               IAccount.Callback<String, ErrorCode> callback) {
        // Maps to the seven-argument service method, with nulls in the fourth and fifth arguments
        // and the token sixth.
        mAccountService.changeUserName(countryCode, loginType, loginName, null, null, token, callback);
    }

    public void changeUserName(String countryCode, String loginType, String loginName, String extra, String token,
                               IAccount.Callback<String, ErrorCode> callback) {
        // Uses the ten-argument service method instead, with extra in the ninth argument and nulls
        // around it.
        mAccountService.changeUserName(countryCode, loginType, loginName, null, null, token, null, null, extra,
            callback);
    }

    /**
     * 申请重置密码
     */
    public void resetPassword(String countryCode, String loginType, String loginName, String inviteCode,
                              IAccount.Callback<String, ErrorCode> callback) {
        // Only this overload carries an invite code, and it goes to a separate service method.
        mAccountService.resetPassword(countryCode, loginType, loginName, inviteCode, callback);
    }

    public void resetPassword(String countryCode, String loginType, String loginName,
                              IAccount.Callback<String, ErrorCode> callback) {
        mAccountService.resetPassword(countryCode, loginType, loginName, callback);
    }

    public void resetPassword(String countryCode, String loginName, IAccount.Callback<String, ErrorCode> callback) {
        // Login type is sent as null.
        mAccountService.resetPassword(countryCode, null, loginName, callback);
    }

    public void resetPassword(String countryCode, IAccount.Callback<String, ErrorCode> callback) {
        // Both login type and login name are sent as null.
        mAccountService.resetPassword(countryCode, null, null, callback);
    }

    /**
     * 重新发送邮件或短信验证码
     *
     * @param countryCode   国家码。
     * @param loginTypeEnum 当前登录类型
     * @param loginName     登录名
     * @param callback      返回
     */
    public void resendConfirmation(String countryCode, String loginTypeEnum, String loginName,
                                   IAccount.Callback<String, ErrorCode> callback) {
        // Full form; the overloads below fill a missing login name, and then a missing login type,
        // with null.
        mAccountService.resendConfirmation(countryCode, loginTypeEnum, loginName, callback);
    }

    public void resendConfirmation(String countryCode, String loginTypeEnum,
                                   IAccount.Callback<String, ErrorCode> callback) {
        mAccountService.resendConfirmation(countryCode, loginTypeEnum, null, callback);
    }

    public void resendConfirmation(String countryCode, IAccount.Callback<String, ErrorCode> callback) {
        mAccountService.resendConfirmation(countryCode, null, null, callback);
    }

    /**
     * 验证码校验
     *
     * @param countryCode   国家码。
     * @param loginTypeEnum 当前登录类型
     * @param loginName     登录名
     * @param callback
     */
    public void verfyCode(String countryCode, String loginTypeEnum, String loginName,
                          IAccount.Callback<SmsCode, ErrorCode> callback) {
        // Forwarded unchanged; success yields an SmsCode.
        mAccountService.verfyCode(countryCode, loginTypeEnum, loginName, callback);

    }

    /**
     * 第三方登录
     *
     * @param appToken        第三方token
     * @param countryCode
     * @param grantRedirectId
     * @param callback
     */
    public void tokenLogin(@NonNull String appToken,
                           @Nullable String countryCode,
                           @Nullable String grantRedirectId,
                           @NonNull IAccount.Callback<LoginToken, ErrorCode> callback) {
        // Uses the stored application context rather than an activity.
        mAccount.tokenLogin(mContext, appToken, countryCode, grantRedirectId, callback);
    }

    /**
     * 检查用户名状态
     *
     * @param countryCode   国家码。
     * @param loginName     登录名
     * @param callback
     */
    public void checkUserNameStatus(String countryCode, String loginName,
                                    IAccount.Callback<String, ErrorCode> callback) {
        // Two service overloads exist: this one carries a country code and the next does not.
        mAccountService.checkUserNameStatus(countryCode, loginName, callback);

    }

    public void checkUserNameStatus(String loginName, IAccount.Callback<String, ErrorCode> callback) {
        mAccountService.checkUserNameStatus(loginName, callback);

    }

    /**
     * 第三方请求绑定
     *
     * @param tpac
     * @param code
     * @param countryCode
     * @param grantType
     * @param callback
     */
    public void requestBind(final TpaConfig tpac, final String code,
                            final String countryCode, final String grantType,
                            final IAccount.Callback<BindResult, ErrorCode> callback) {
        // Stored on the shared mAccount before the token request, so requestBindApi can use it
        // once the token arrives. A later requestBind call replaces it.
        this.mAccount.mTpac = tpac;
        // Fetches a token with the same false flag that getToken(callback) uses, then chains the
        // bind request on success. An error skips the bind and goes straight to the caller's
        // callback with the same ErrorCode.
        mAccount.getToken(false, new IAccount.Callback<Token, ErrorCode>() {
            @Override
            public void onSuccess(Token token) {
                mAccount.requestBindApi(token, code, countryCode, grantType, callback);
            }

            @Override
            public void onError(ErrorCode errorCode) {
                callback.onError(errorCode);
            }
        });
    }

    /**
     * 获取绑定列表
     *
     * @param callback
     */
    public void listAccount(IAccount.Callback<List<BindAccount>, ErrorCode> callback) {
        // needCopy defaults to true.
        mAccount.listAccount(true, callback);
    }

    public void listAccount(boolean needCopy, IAccount.Callback<List<BindAccount>, ErrorCode> callback) {
        mAccount.listAccount(needCopy, callback);
    }

    /**
     * 解绑
     *
     * @param emailProvider
     * @param grantBindId
     * @param callback
     */
    public void unbindAccount(String emailProvider, String grantBindId,
                              IAccount.Callback<String, ErrorCode> callback) {
        mAccount.unbindAccount(emailProvider, grantBindId, callback);
    }

    public void bindAccount(Activity context, String type, IAccount.Callback<BindResult, ErrorCode> callback) {
        // Both the country code and the grant redirect id are null.
        bindAccount(context, type, null, null, callback);
    }

    /**
     * @param context
     * @param type
     * @param grantRedirectId
     * @param callback
     */
    public void bindAccount(Activity context, String type, String grantRedirectId,
                            IAccount.Callback<BindResult, ErrorCode> callback) {
        // Country code is null.
        bindAccount(context, type, null, grantRedirectId, callback);
    }

    /**
     * @param context
     * @param type
     * @param countryCode
     * @param grantRedirectId
     * @param callback
     */
    public void bindAccount(Activity context, String type, String countryCode,
                            String grantRedirectId,
                            IAccount.Callback<BindResult, ErrorCode> callback) {
        // The parameter already holds a strong reference, so get returns null only when a null
        // activity was passed. In that case the callback, if present, gets C020004 and nothing is
        // sent. No country-code default applies here, so a null reaches mAccount as given.
        WeakReference<Activity> ref = new WeakReference<>(context);
        Activity activity = ref.get();
        if (null == activity) {
            if (callback != null) {
                callback.onError(ErrorCode.builder("C020004"));
            }
            LogKt.logDebug("", () -> "[bindAccount] activity ref is null");
            return;
        }
        this.mAccount.bindAccount(context, type, countryCode, grantRedirectId, callback);
    }

    /**
     * 异步刷新Access Token。
     *
     * @param callback
     */
    public void asyncRefreshToken(IAccount.Callback<Token, ErrorCode> callback) {
        LogKt.logDebug("", () -> "###syncRefreshToken");
        // Makes the same call as refreshToken: getToken with true and the callback.
        refreshToken(callback);
    }

    /**
     * 刷新Access Token。
     *
     * @param callback
     */
    public void refreshToken(IAccount.Callback<Token, ErrorCode> callback) {
        LogKt.logDebug("", () -> "###refreshToken");
        // Passes true, where getToken(callback) passes false.
        mAccount.getToken(true, callback);
    }

    /**
     * 同步获取Access Token。
     *
     * @return Access Token及过期时间
     */
    public Token syncRefreshToken() {
        // Throws on the main thread. On a thread with no looper, myLooper returns null, which is
        // not equal to the main looper, so the call goes ahead and returns the Token directly.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new RuntimeException("Please don't call in the UI thread");
        }
        LogKt.logDebug("", () -> "###syncRefreshToken");
        return mAccount.getToken(true);
    }

    /**
     * 获取Access Token。
     *
     * @param callback
     */
    public void syncRefreshToken(IAccount.Callback<Token, ErrorCode> callback) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new RuntimeException("Please don't call in the UI thread");
        }
        LogKt.logDebug("", () -> "###syncRefreshToken --> callback");
        // Unlike refreshToken this goes through getInnerToken. It still enforces the
        // off-main-thread rule even though the result comes by callback.
        this.mAccount.getInnerToken(true, callback);
    }

    /**
     * 获取Access Token。
     *
     * @return
     */
    public Token getToken() {
        LogKt.logDebug("", () -> "###getToken and return token object");
        // Returns the Token directly with no thread check, unlike syncRefreshToken.
        return mAccount.getToken();
    }

    /**
     * 获取Access Token。
     *
     * @param callback
     */
    public void getToken(IAccount.Callback<Token, ErrorCode> callback) {
        LogKt.logDebug("", () -> "###getToken and callback");
        mAccount.getToken(false, callback);
    }

    /**
     * 查询是否已经登录
     *
     * @return true：已登录; false : 未登陆
     */
    public boolean isLogin() {
        LogKt.logDebug("", () -> "###isLogin");
        return mAccount.isLogin();
    }

    /**
     * Description 退出登录
     *
     * @param callback
     * @param topActivity 顶部activity
     */
    public void logout(FragmentActivity topActivity,
                       IAccount.Callback<String, ErrorCode> callback) {
        LogKt.logDebug("", () -> "###logout");
        // Defaults removeToken to true and reaches the FragmentActivity overload near the end of
        // the class.
        logout(topActivity, callback, true);
    }

    /**
     * 退出登录
     *
     * @param callback
     */
    public void logout(IAccount.Callback<String, ErrorCode> callback) {
        LogKt.logDebug("", () -> "###logout");
        // Defaults removeToken to true.
        logout(callback, true);
    }

    /**
     * 退出登录
     *
     * @param callback
     * @param removeToken
     */
    public void logout(IAccount.Callback<String, ErrorCode> callback, boolean removeToken) {
        LogKt.logDebug("", () -> TextHelpers.concat("###logout ", removeToken));
        // removeToken is passed through as given.
        mAccount.logout(callback, removeToken);
    }

    /**
     * 重登录
     *
     * @param callback 回调
     */
    public void relogin(IAccount.Callback<LoginToken, ErrorCode> callback) {
        LogKt.logDebug("", () -> "###relogin");
        mAccount.relogin(callback);
    }

    /**
     * 获取用户信息
     *
     * @return UserInfo
     */
    public UserInfo getUserInfo() {
        LogKt.logDebug("", () -> "###getUserInfo");
        // Also read by getSecondary for the nickname and by debugInfo.
        return mAccount.getUserInfo();
    }

    public String getCurrentUid() {
        LogKt.logDebug("", () -> "###getCurrentUid");
        // Also the value that getId returns.
        return mAccount.getCurrentUid();
    }

    /**
     * 获取国家码
     *
     * @return
     */
    public String getCountryCode() {
        LogKt.logDebug("", () -> "###getCountryCode");
        // Also feeds getPrimary, getCurrentAccount and debugInfo.
        return mAccount.getCountryCode();
    }

    /** The signed-in account's country, or null when no one is signed in. */
    @Override
    public CountryCode getPrimary() {
        // Looks up the country entry for the code from getCountryCode through RegionUtils.
        return RegionUtils.findByCode(getCountryCode());
    }

    /** How the account is signed in: its login method, with the third party's nickname. */
    @Override
    public ConfigHandle getSecondary() {
        // A signed-out session maps to the shared NoLoginInfo instance before any provider lookup.
        if (!isLogin()) {
            return NoLoginInfo.INSTANCE;
        }
        UserInfo userInfo = getUserInfo();
        // UserInfo may be missing, so the nickname can be null.
        String nickname = userInfo == null ? null : userInfo.getNickName();
        // getProvider never returns null, so the string switch always gets a value. Because
        // getProvider maps "mi" to "xiaomi", a token with provider "mi" lands in the MiLoginInfo
        // case. The phone case and the default case carry a null nickname. Any provider not
        // listed, including the no-token fallback and "normezo", becomes EmailLoginInfo.
        switch (getProvider()) {
            case "normezo_phone":
                return new PhoneLoginInfo(null);
            case "wechat":
                return new WechatLoginInfo(nickname);
            case "xiaomi":
                return new MiLoginInfo(nickname);
            case "google":
                return new GoogleLoginInfo(nickname);
            case "facebook":
                return new FacebookLoginInfo(nickname);
            case "line":
                return new LineLoginInfo(nickname);
            default:
                return new EmailLoginInfo(null);
        }
    }

    /** The signed-in account with its country code, or null when no one is signed in. */
    @Override
    public Account getCurrentAccount() {
        // Returns null when signed out; otherwise builds a new Account on each call with only its
        // code set.
        if (!isLogin()) {
            return null;
        }
        Account account = new Account();
        account.code = getCountryCode();
        return account;
    }

    @Override
    public String getId() {
        // The interface id is the current uid from mAccount.
        return getCurrentUid();
    }

    /**
     * 获取国家状态
     *
     * @return
     */
    public String getCountryState() {
        LogKt.logDebug("", () -> "###getCountryCode");
        return mAccount.getCountryState();
    }

    /**
     * 获取当前地域
     *
     * @return 当前地域
     */
    public String getCurrentRegion() {
        LogKt.logDebug("", () -> "###getCurrentRegion");
        return mAccount.getCurrentRegion();
    }

    /**
     * 获取登录的 Provider
     *
     * @return Provider
     */
    public String getProvider() {
        LogKt.logDebug("", () -> "###getProvider");
        // Reads the locally stored token; no network request is made here.
        Token token = mAccount.getLocalToken();
        if (token != null) {
            String provider = token.getProvider();
            if (!TextUtils.isEmpty(provider)) {
                // Gives callers one name for this provider: a stored "mi" returns "xiaomi", while
                // a stored "google" returns "google" unchanged.
                if (TextUtils.equals("mi", provider)) {
                    provider = "xiaomi";
                }
                return provider;
            }
        }
        // Returned when there is no token or when the token's provider is null or empty.
        return "unkown";
    }

    /**
     * 修改用户地域码
     *
     * @param context
     * @param usrId    用户账号ID
     * @param callback
     */
    public void checkUserTransferCountry(Context context, String usrId,
                                         final IAccount.Callback<UserRegion, ErrorCode> callback) {
        mAccount.checkUserTransferCountry(context, usrId, callback);
    }

    /**
     * 修改用户地域码
     *
     * @param context
     * @param usrId    用户账号ID
     * @param region   当前地域
     * @param callback
     */
    public void checkUserTransferCountry(Context context, String usrId, String region,
                                         String appToken, final IAccount.Callback<UserRegion, ErrorCode> callback) {
        // Passes region and appToken along with the user id.
        mAccount.checkUserTransferCountry(context, usrId, region, appToken, callback);
    }

    /**
     * 查看3rd provider对应的用户数据
     */
    public Profile getProfile(){
        // Synchronous read; the callback overloads near the end of the class do the same lookups
        // asynchronously.
        return mAccount.getProfile();
    }

    public Profile getProfile(String provider, String token) {
        return mAccount.getProfile(provider, token);
    }

    public synchronized List<HttpDNS> getHttpDNS(Context context) {
        // Uses the context passed in rather than mContext, and is synchronized on this manager.
        // With no cached token it returns an immutable empty list.
        LoginToken token = Keeper.getTokenCache(context);
        return token != null ? token.getDomains() : Collections.<HttpDNS>emptyList();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogKt.logDebug("", () -> "###onActivityResult");
        // Passes request code, result code and intent to mAccount unchanged.
        mAccount.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取验证码
     *
     * @param callback
     */
    public void getCaptcha(String codeType, IAccount.Callback<byte[], ErrorCode> callback) {
        // Success delivers the raw bytes.
        mAccountService.getCaptcha(codeType, callback);
    }

    /**
     * 检查登录信息
     */
    public void checkLogin(IAccount.Callback<String, ErrorCode> callback) {
        LogKt.logDebug("", () -> "###checkLogin");
        mAccount.checkLogin(callback);
    }

    /**
     * Description 登出(通知服务器)
     *
     * @param topActivity 顶部activity
     * @param callback
     * @param removeToken 是否移除Token
     */
    public void logout(FragmentActivity topActivity,
                       IAccount.Callback<String, ErrorCode> callback, boolean removeToken) {
        LogKt.logDebug("", () -> TextHelpers.concat("###logout ", removeToken));
        // Both logout paths that take an activity end here.
        mAccount.logout(topActivity, callback, removeToken);
    }

    /**
     * 获取邮箱服务
     */
    public IMailService getMailService() {
        return this.mAccountService.getMailService();
    }

    /**
     * 手机验证码服务
     */
    public IPhoneService getPhoneService() {
        return this.mAccountService.getPhoneService();
    }

    public void loginIdV2(Context context, String provider, String accessToken, String countryCode,
                          IAccount.Callback<LoginToken, ErrorCode> callback) {
        // Login defaults: hasPwd and hasLocalId are both true.
        loginIdV2(context, provider, accessToken, countryCode, true, true, callback);
    }

    public void loginIdV2(Context context, String provider, String accessToken, String countryCode, boolean hasPwd,
                          IAccount.Callback<LoginToken, ErrorCode> callback) {
        // hasLocalId defaults to true.
        loginIdV2(context, provider, accessToken, countryCode, hasPwd, true, callback);
    }

    public void loginIdV2(Context context, String provider, String accessToken, String countryCode, boolean hasPwd,
                          boolean hasLocalId,
                          IAccount.Callback<LoginToken, ErrorCode> callback) {
        // Adds a null appToken.
        loginIdV2(context, provider, accessToken, countryCode, null, hasPwd, hasLocalId, callback);
    }

    // 注册登录HuamiID
    public void registerIdV2(Context context, String provider, String accessToken, String countryCode,
                             IAccount.Callback<LoginToken, ErrorCode> callback) {
        // Matches the login default except that hasLocalId is false.
        loginIdV2(context, provider, accessToken, countryCode, true, false, callback);
    }

    /**
     * 注册登录HuamiID
     */
    public void loginIdV2(Context context, String provider, String accessToken, String countryCode, @Nullable
        String appToken, boolean hasPwd, boolean hasLocalId, IAccount.Callback<LoginToken, ErrorCode> callback) {
        // An empty or null country code falls back to the device locale's country, so a device set
        // to en_US sends "US". A locale with no country yields an empty string.
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = Locale.getDefault().getCountry();
        }

        // Only "normezo_phone" keeps its own app name. The other accepted provider, "normezo", maps to
        // "normezo".
        String appName = TextUtils.equals(provider, "normezo_phone") ? "normezo_phone" : "normezo";

        // Any other provider fails through the callback with C030005 and nothing is sent. The
        // callback must be non-null here, because it is called without a check.
        if (TextUtils.equals(provider, "normezo") || TextUtils.equals(provider, "normezo_phone")) {
            // A static call on AccountApiV2, not on the mAccount instance, with the fixed string
            // "access_token" as the third argument.
            AccountApiV2.loginV2(context, provider, "access_token", appName, accessToken,
                countryCode, appToken, hasPwd, hasLocalId, callback);
        } else {
            callback.onError(ErrorCode.builder("C030005"));
        }
    }

    public void registration(Activity context, String provider,
                             IAccount.Callback<LoginToken, ErrorCode> callback) {
        // Country code is null, which registrationBase replaces with the locale country.
        registration(context, provider, null, callback);
    }

    public void registration(Activity context, String provider,
                             String countryCode,
                             IAccount.Callback<LoginToken, ErrorCode> callback) {
        // Adds a null grant redirect id.
        registrationBase(context, provider, countryCode, null, callback);
    }

    public void registration(Activity context,
                             String loginName, String loginPassword, String countryCode,
                             IAccount.Callback<LoginToken, ErrorCode> callback) {
        // Adds a null invite code. This four-string form takes login name, password and country
        // code, while the form above takes provider and country code, so the argument count picks
        // the flow.
        registration(context, loginName, loginPassword, countryCode, null, callback);

    }

    /** @param inviteCode 邀请码
     *  邮箱注册
     */
    public void registration(Activity activity, String loginName, String loginPassword, String countryCode,
                             String inviteCode, IAccount.Callback<LoginToken, ErrorCode> callback) {
        LogKt.logDebug("", () -> "###registration");
        // The same null-activity guard as bindAccount: it fires only when a null activity is
        // passed, and the callback then gets C020004.
        WeakReference<Activity> ref = new WeakReference<>(activity);
        Activity activityRef = ref.get();
        if (null == activityRef) {
            if (callback != null) {
                callback.onError(ErrorCode.builder("C020004"));
            }
            LogKt.logDebug("", () -> "[registration] activity ref is null");
            return;
        }
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = Locale.getDefault().getCountry();
        }

        // The true flag is fixed for this name-and-password path.
        this.mAccount.registration(activityRef, loginName, loginPassword, countryCode, inviteCode,
            true, callback);
    }

    public void registrationWithoutRef(Activity context, String provider,
                                       IAccount.Callback<LoginToken, ErrorCode> callback) {
        // Takes the country code from the locale up front.
        registrationWithoutRef(context, provider, Locale.getDefault().getCountry(), callback);
    }

    public void registrationWithoutRef(Activity context,
                                       String provider, String countryCode,
                                       IAccount.Callback<LoginToken, ErrorCode> callback) {
        registrationWithoutRef(context, provider, countryCode, null, callback);
    }

    public void registrationWithoutRef(Activity context,
                                       String provider, String countryCode, String grantRedirectId,
                                       IAccount.Callback<LoginToken, ErrorCode> callback) {
        LogKt.logDebug("", () -> "###registrationWithoutRef");
        // Makes the same regLogin call as registrationBase, but with no null-activity check and no
        // empty-country fallback, so the given values go through as they are.
        this.mAccount.regLogin(context, provider, countryCode, grantRedirectId, true, false, callback);
    }

    public void registrationBase(Activity context,
                                 String provider, String countryCode, String grantRedirectId,
                                 IAccount.Callback<LoginToken, ErrorCode> callback) {
        LogKt.logDebug("", () -> "###registration");
        // Guard only fires for a null activity argument; the callback then gets C020004 and
        // regLogin is not called.
        WeakReference<Activity> ref = new WeakReference<>(context);
        Activity activity = ref.get();
        if (null == activity) {
            if (callback != null) {
                callback.onError(ErrorCode.builder("C020004"));
            }
            LogKt.logDebug("", () -> "[registration] activity ref is null");
            return;
        }
        // An empty country code falls back to the locale country before regLogin.
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = Locale.getDefault().getCountry();
        }

        this.mAccount.regLogin(activity, provider, countryCode, grantRedirectId, true, false,
            callback);
    }

    /**
     * 登录
     */
    public void login(Activity activity, String provider,
                      IAccount.Callback<LoginToken, ErrorCode> callback) {
        // toast defaults to true and country code to null, which the full overload replaces with
        // the locale country.
        login(activity, provider, null, true, callback);
    }

    /** 登录 */
    public void login(Activity activity, String provider, boolean toast,
                      IAccount.Callback<LoginToken, ErrorCode> callback) {
        login(activity, provider, null, toast, callback);
    }

    public void login(Activity activity, String provider,
                      String countryCode, IAccount.Callback<LoginToken, ErrorCode> callback) {
        login(activity, provider, countryCode, true, callback);
    }

    public void login(Activity activity, String provider, String countryCode, boolean toast,
                      IAccount.Callback<LoginToken, ErrorCode> callback) {
        LogKt.logDebug("", () -> "###login");
        // Same null-activity guard as registration, reporting C020004 through the callback.
        WeakReference<Activity> ref = new WeakReference<>(activity);
        Activity activityRef = ref.get();
        if (null == activityRef) {
            if (callback != null) {
                callback.onError(ErrorCode.builder("C020004"));
            }
            LogKt.logDebug("", () -> "[login] activity ref is null");
            return;
        }
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = Locale.getDefault().getCountry();
        }
        // Passes activity, provider, the resolved country code and the toast flag to mAccount.
        this.mAccount.login(activityRef, provider, countryCode, toast, callback);

    }

    public void loginWithoutRef(Activity context, String provider,
                                IAccount.Callback<LoginToken, ErrorCode> callback) {
        LogKt.logDebug("", () -> "###login");
        // Uses the locale country and toast true, with no null-activity check.
        String countryCode = Locale.getDefault().getCountry();
        this.mAccount.login(context, provider, countryCode, true, callback);
    }

    public void loginWithoutRef(Activity context, String provider, String countryCode,
                                IAccount.Callback<LoginToken, ErrorCode> callback) {
        LogKt.logDebug("", () -> "###login");
        // The country code is passed as given, even when empty.
        this.mAccount.login(context, provider, countryCode, true, callback);
    }

    public void loginWithoutRef(Activity context, String provider, String countryCode,
                                boolean toast, IAccount.Callback<LoginToken, ErrorCode> callback) {
        LogKt.logDebug("", () -> "###loginWithoutRef");
        // Same as above, but the caller chooses toast.
        this.mAccount.login(context, provider, countryCode, toast, callback);
    }

    /**
     * 注册
     *
     * @param countryCode
     * @param loginType
     * @param loginName
     * @param password      密码
     * @param varifyCode    验证码
     * @param callback
     */
    public void registrations(String countryCode, String loginType,
                              String loginName, String password,
                              String varifyCode,
                              IAccount.Callback<LoginInfo, ErrorCode> callback) {
        // recommendCode is null.
        registrations(countryCode, loginType, loginName, password, varifyCode, null, callback);
    }

    /**
     * 注册
     *
     * @param countryCode
     * @param loginType
     * @param loginName
     * @param password      密码
     * @param varifyCode    验证码
     * @param recommendCode 邀请码
     * @param callback
     */
    public void registrations(String countryCode, String loginType,
                              String loginName, String password,
                              String varifyCode, String recommendCode,
                              IAccount.Callback<LoginInfo, ErrorCode> callback) {
        // The service method's fourth and sixth arguments are sent as null; the password goes
        // fifth, the verify code seventh and the recommend code eighth.
        mAccountService.registrations(countryCode, loginType, loginName, null,
            password, null, varifyCode, recommendCode, callback);
    }

    /**
     * 验证手机号
     *
     * @param phone
     * @param code
     * @param callback
     */
    public void checkSmsBinding(String phone, String code,
                                IAccount.Callback<Message, ErrorCode> callback) {
        mAccountService.checkSmsBinding(phone, code, callback);
    }

    public void getOAuthUser(String countryCode, String userId, String token,
                             String contentType, IAccount.Callback<OAuthUser, ErrorCode> callback) {
        this.mAccountService.getOAuthUser(countryCode, userId, token, contentType, callback);
    }

    /** @param callback 回调 */
    public void getProfile(IAccount.Callback<Profile, ErrorCode> callback) {
        // Asynchronous form of getProfile; the result arrives through the callback.
        this.mAccount.getProfile(callback);
    }


    /**
     * 查看3rd provider对应的用户数据
     *
     * @param provider
     * @param token
     * @param callback
     */
    public void getProfile(String provider, String token, IAccount.Callback<Profile, ErrorCode> callback) {
        this.mAccount.getProfile(provider, token, callback);
    }

    public LoginInfo getCurrentLoginInfo(String token) {
        // Looks up login info for the given token through AccountService.
        return this.mAccountService.getCurrentLoginInfo(token);
    }

    public boolean setLoginInfo(Context context, LoginInfo loginInfo) {
        // The fully qualified name is needed. The simple name Keeper used elsewhere in this class
        // resolves to com.normezo.passport.Keeper, which is a different class.
        return com.normezo.passport.user.Keeper.setLoginInfo(context, loginInfo);
    }

    public LoginInfo refreshToken(String userId, String countryCode,
                                  String refreshAccessToken, String currentAccessToken) {
        // Synchronous, with no main-thread check, unlike syncRefreshToken. It returns a LoginInfo
        // rather than a Token and goes through AccountService instead of mAccount.
        return this.mAccountService.refreshToken(userId, countryCode, refreshAccessToken, currentAccessToken);
    }

}
