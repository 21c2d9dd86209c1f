/*
 * Receives the Google sign-in outcome requested by AccountApiV2$2$3 and forwards it. A signed-in
 * account's ID token goes to AccountApiV2.loginV2, and an error string from the helper is passed
 * on unchanged as the error code.
 */
package com.normezo.passport.v2.impl;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.normezo.passport.AccountApi;
import com.normezo.passport.IAccount;

import static unnamed.LogKt.logDebug;

public class AccountApiV2$2$3$1 implements IAccount.Callback<GoogleSignInAccount, String> {
    public final AccountApiV2$2$3 step;

    public AccountApiV2$2$3$1(AccountApiV2$2$3 step) {
        this.step = step;
    }

    @Override
    public void onSuccess(GoogleSignInAccount result) {
        logDebug("", () -> "[Login] google result:" + result);
        // The ID token is sent under the request_token field name.
        AccountApiV2.loginV2(this.step.context, this.step.task.provider, "request_token", this.step.task.accountApi.mTpac.getThirdName(), result.getIdToken(), this.step.task.countryCode, this.step.task.countryState, this.step.task.allowFastLogin, this.step.task.isLogin, this.step.task.callback);
    }

    @Override
    public void onError(String error) {
        AccountApi.onErrorCallback(this.step.task.callback, error);
    }
}
