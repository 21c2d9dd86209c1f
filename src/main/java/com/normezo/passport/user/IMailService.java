package com.normezo.passport.user;

import com.normezo.passport.ErrorCode;
import com.normezo.passport.IAccount;
import com.normezo.passport.entity.LoginInfo;

/**
 * Mail-only operations on top of IAuthService. AccountManager exposes its mail service through
 * this type.
 */
public interface IMailService extends IAuthService {
    void getCaptcha(String captchaId, IAccount.Callback<byte[], ErrorCode> callback);

    void resendConfirmation(String emailAddress, String sub, String marketing, String region, IAccount.Callback<String, ErrorCode> callback);

    @Deprecated
    void login(String userName, String password, String sub, String region, IAccount.Callback<LoginInfo, ErrorCode> callback);

    void changePassword(String userName, String sub, String oldPassword, String newPassword, String region, IAccount.Callback<String, ErrorCode> callback);

    void resetPassword(String userName, String sub, String region, String marketing, IAccount.Callback<String, ErrorCode> callback);

    LoginInfo getCurrentLoginInfo();

    @Deprecated
    void registrations(String nickName, String userName, String password, String region, String marketing, String[] token, String redirectUri, IAccount.Callback<LoginInfo, ErrorCode> callback);

    void registrations(String nickName, String userName, String password, String region, String marketing, String[] token, String redirectUri, String country, IAccount.Callback<LoginInfo, ErrorCode> callback);
}
