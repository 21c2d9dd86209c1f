/*
 * Adds phone-account overloads to IAuthService; AccountService exposes its PhoneService through
 * this type from getPhoneService.
 */
package com.normezo.passport.user;

import androidx.annotation.NonNull;

import com.normezo.passport.ErrorCode;
import com.normezo.passport.IAccount;
import com.normezo.passport.entity.LoginInfo;

public interface IPhoneService extends IAuthService {

    void changePassword(@NonNull String userName, @NonNull String oldPassword, @NonNull String newPassword, @NonNull IAccount.Callback<String, ErrorCode> callback);

    /**
     * Takes a userId in place of the confirm-password, token and region arguments of the
     * IAuthService form.
     */
    void changePassword(String userName , String oldPassword ,String newPassword ,String userId, IAccount.Callback<String ,ErrorCode> callback);

    void changeUserName(String countryCode, String userName, String verifyCode, String newCountryCode, String newUserName, IAccount.Callback<String ,ErrorCode> callback);

    /**
     * Unlike the ten-argument IAuthService form, this one has no regionCodeNew or newVerifyGet.
     */
    void changeUserName(String userName, String verifyCode, String loginToken, String regionCode, String oldUserName, String oldVerifyGet, String newUserName, IAccount.Callback<String ,ErrorCode> callback);

    @Deprecated
    String getLastLoginPhone();

    LoginInfo getLoginInfo();

    @Deprecated
    LoginInfo getLoginInfo(@NonNull String countryCode);

    /**
     * AccountService.getCurrentLoginInfo calls this for the "normezo_phone" provider.
     */
    LoginInfo getCurrentLoginInfo();

    void registrations(String userName, String password, String countryCode, String styleCodeActivity, String timeZone, String deviceInfo, String[] appList, String loginIdCountryCode, String tokenId, String styleCode, IAccount.Callback<LoginInfo, ErrorCode> callback);

    /**
     * AccountService.registrations calls this form with timeZone, deviceInfo, appList and tokenId
     * set to null.
     */
    void registrations(String userName, String password, String countryCode, String styleCodeActivity, String timeZone, String deviceInfo, String[] appList, String loginIdCountryCode, String tokenId, String styleCode, String identificationCode, String account, IAccount.Callback<LoginInfo, ErrorCode> callback);

}
