/*
 * Declares an account contract that extends IAccount with three password-login overloads and a
 * token-based login. The overloads differ by whether a country code and a device-login flag are
 * passed. Every operation reports either a LoginToken or an ErrorCode through its callback.
 */
package com.normezo.passport.v2;

import android.app.Activity;
import android.content.Context;

import com.normezo.passport.ErrorCode;
import com.normezo.passport.IAccount;
import com.normezo.passport.entity.LoginToken;

public interface IAccountV2 extends IAccount {

    void login(Activity activity, String account, String encryptedPassword, boolean isDeviceLogin,
               Callback<LoginToken, ErrorCode> callback);

    void login(Activity activity, String account, String countryCode, String encryptedPassword, boolean isDeviceLogin,
               Callback<LoginToken, ErrorCode> callback);

    void login(Activity activity, String account, String encryptedPassword,
               Callback<LoginToken, ErrorCode> callback);

    void tokenLogin(Context context, String userId, String token, String openId,
                    Callback<LoginToken, ErrorCode> callback);
}
