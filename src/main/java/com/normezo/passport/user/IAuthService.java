/*
 * Declares the account operations that AccountService implements and IPhoneService extends, along
 * with nested groups of string and integer constants. Results and failures come back through
 * IAccount.Callback with an ErrorCode; only refreshToken and getLoginInfo return a LoginInfo
 * directly.
 */
package com.normezo.passport.user;

import android.content.Context;

import com.normezo.passport.ErrorCode;
import com.normezo.passport.IAccount;
import com.normezo.passport.entity.LoginInfo;
import com.normezo.passport.entity.OAuthUser;

public interface IAuthService {

    /**
     * Integer account kinds, separate from the provider strings "normezo" and "normezo_phone" that
     * AccountService routes on.
     */
    interface ACCOUNT {
        /**
         * Fields in these nested interfaces are implicitly public, static and final.
         */
        int EMAIL = 1;
        int PHONE = 2;
    }

    interface STATE {
        String STATE = "STATE";
        String REDIRECTION = "REDIRECTION";
    }

    /**
     * Brand names; resetPassword's third parameter is named marketing here but type in
     * AccountService, which passes it on unchanged to either service.
     */
    interface MARKETING {
        String NORMEZO = "NormeZo";
        String AMAZFIT = "AmazFit";
    }

    interface REGION {
        String CN_NORTH_1 = "cn-north-1";
        String US_WEST_2 = "us-west-2";
    }

    interface REDIRECT {
        String DEFAULT_REDIRECT_URI = "https://signin.example/success.html";
    }

    interface TOKEN {
        String ACCESS = "access";
        String REFRESH = "refresh";
    }

    interface CLIENT_ID {
        String NORMEZO = "NormeZo";
    }

    /**
     * AccountService.resendConfirmation documents these two strings as the values of its codeType
     * argument.
     */
    interface CODETYPE {
        String REGISTER_CODE_TYPE = "register";
        String FIND_PASSWORD_CODE_TYPE = "findPassword";
    }

    /**
     * 登录
     */
    void login(String userName, String password, IAccount.Callback<LoginInfo, ErrorCode> callback);

    /**
     * The first argument is named userId here but userName in AccountService, which passes it
     * straight to LoginServiceAPI without provider routing.
     */
    void getOAuthUser(String userId, String loginToken, String accessToken, String validator , IAccount.Callback<OAuthUser, ErrorCode> callback);

    /**
     * 登录
     */
    void login(String userName, String password, String countryCode, IAccount.Callback<LoginInfo, ErrorCode> callback);

    /**
     * Every extra device, version and app-list field is forwarded unchanged to the phone or mail
     * service.
     */
    void login(String userName, String password, String conutryId, String timeZone, String[] handAppList, String deviceInfo, String tokenId, String sdkVersion, String appVersion, String appVersionCode, String os, String loginType, IAccount.Callback<LoginInfo, ErrorCode> callback);

    /**
     * AccountService implements this form by calling the country-code form with a null country
     * code.
     */
    void checkUserNameStatus(String userName , IAccount.Callback<String,ErrorCode> callback);

    void checkUserNameStatus(String userName , String countryCode , IAccount.Callback<String, ErrorCode> callback);
    /**
     * @param userName
     * @param password
     * @param countryCode            国家区域信息
     * @param loginIdCountryCode     登录所属国家信息
     * @param styleCode              品牌代码
     * @param styleCodeActivity      品牌活动码
     * @param identificationCode
     * @param account
     * @param callback
     */
    void registrations(String userName, String password, String countryCode, String loginIdCountryCode, String styleCode, String styleCodeActivity, String identificationCode, String account, IAccount.Callback<LoginInfo, ErrorCode> callback);
    /**
     * AccountService forwards this form to the nine-argument one with identificationCode and
     * account set to null.
     */
    @Deprecated
    void registrations(String userName, String password, String countryCode, String loginIdCountryCode, String styleCode, String styleCodeActivity, IAccount.Callback<LoginInfo, ErrorCode> callback);


    void changePassword(String userName, String oldPassword, String newPassword, String confimPassword, String token, String region, IAccount.Callback<String, ErrorCode> callback);

    void resetPassword(String userName,String countryCode,String marketing , IAccount.Callback<String, ErrorCode> callback);

    void resendConfirmation(String userName,String countryCode, String type, IAccount.Callback<String, ErrorCode> callback);

    /**
     * AccountService forwards this shorter form to the ten-argument one with regionCode,
     * oldVerifyGet and regionCodeNew null.
     */
    void changeUserName(String userName, String verifyCode, String loginToken, String oldUserName, String newUserName, String newVerifyGet, IAccount.Callback<String,ErrorCode> callback);

    void changeUserName(String userName, String verifyCode, String loginToken, String regionCode, String oldUserName, String oldVerifyGet, String newUserName, String regionCodeNew, String newVerifyGet, IAccount.Callback<String,ErrorCode> callback);

    /**
     * 刷新用户的登录令牌
     */
    LoginInfo refreshToken(String userId , String loginToken, String accessToken, String thirdAppId);

    /**
     * 获取当前登录用户信息
     */
    LoginInfo getLoginInfo(Context context);

}
