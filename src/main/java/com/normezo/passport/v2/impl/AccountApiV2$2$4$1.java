/*
 * Receives the LINE login outcome requested by AccountApiV2$2$4. A non-empty access token from the
 * result's credential goes to AccountApiV2.loginV2 under the access_token field. A missing
 * credential or an empty token gives C040002, and a helper error string is passed on unchanged.
 */
package com.normezo.passport.v2.impl;

import android.text.TextUtils;

import com.normezo.passport.AccountApi;
import com.normezo.passport.IAccount;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.auth.LineLoginResult;

import static unnamed.LogKt.logAssert;
import static unnamed.LogKt.logDefaults;

public class AccountApiV2$2$4$1 implements IAccount.Callback<LineLoginResult, String> {
    public final AccountApiV2$2$4 step;

    public AccountApiV2$2$4$1(AccountApiV2$2$4 step) {
        this.step = step;
    }

    @Override
    public void onSuccess(LineLoginResult result) {
        LineCredential lineCredential = result.getLineCredential();
        // A null credential and an empty token both fall through to the shared failure path below.
        if (lineCredential != null) {
            String tempToken = lineCredential.getAccessToken().getAccessToken();
            String access_token = tempToken;
            if (!TextUtils.isEmpty(tempToken)) {
                AccountApiV2.loginV2(this.step.context, this.step.task.provider, "access_token", this.step.task.accountApi.mTpac.getThirdName(), access_token, this.step.task.countryCode, this.step.task.countryState, this.step.task.allowFastLogin, this.step.task.isLogin, this.step.task.callback);
                logDefaults(null, () -> "[Login] line obtain access_token success", 1);
                return;
            }
        }
        logAssert(() -> "[Login] line obtain access_token error");
        AccountApi.onErrorCallback(this.step.task.callback, "C040002");
    }

    @Override
    public void onError(String error) {
        AccountApi.onErrorCallback(this.step.task.callback, error);
    }
}
