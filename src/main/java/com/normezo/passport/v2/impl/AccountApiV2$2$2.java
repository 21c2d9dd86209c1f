/*
 * Receives the Facebook SDK login outcome registered by AccountApiV2$2.run and maps it onto the
 * task's callback. A verified access token is forwarded to AccountApiV2.loginV2. A null holder, a
 * token that fails FacebookHelper.verifyAccessToken, or an SDK error each give C040002, and a
 * cancel gives C010000.
 */
package com.normezo.passport.v2.impl;

import android.content.Context;

import com.facebook.AccessToken;
import com.normezo.passport.AccountApi;
import com.normezo.passport.api.FacebookHelper;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import unnamed.TokenHolder;

import static unnamed.LogKt.logAssert;
import static unnamed.LogKt.logDebug;

public class AccountApiV2$2$2 implements FacebookCallback<TokenHolder> {
    public final Context context;
    public final AccountApiV2$2 task;

    public AccountApiV2$2$2(AccountApiV2$2 task, Context context) {
        this.task = task;
        this.context = context;
    }

    @Override
    public void onSuccess(TokenHolder holder) {
        logDebug("", () -> "[Login] Facebook success");
        // A success with no token holder counts as a failure, and the check comes before
        // holder.accessToken is read.
        if (holder == null) {
            AccountApi.onErrorCallback(this.task.callback, "C040002");
            return;
        }
        AccessToken access = holder.accessToken;
        if (FacebookHelper.verifyAccessToken(access)) {
            String userId = access.getUserId();
            logDebug("", () -> "[Login] Facebook UserId:" + userId + " isExpired:" + access.isExpired());
            // The raw token string goes to the server under the access_token field name.
            AccountApiV2.loginV2(this.context, this.task.provider, "access_token", this.task.accountApi.mTpac.getThirdName(), access.getToken(), this.task.countryCode, this.task.countryState, this.task.allowFastLogin, this.task.isLogin, this.task.callback);
            return;
        }
        logAssert(() -> "[Login] verify AccessToken error[Facebook]");
        AccountApi.onErrorCallback(this.task.callback, "C040002");
    }

    @Override
    public void onCancel() {
        logDebug("", () -> "[Login] facebook onCancel");
        // A cancel uses the same code, C010000, as a cancelled Xiaomi authorization.
        AccountApi.onErrorCallback(this.task.callback, "C010000");
    }

    @Override
    public void onError(FacebookException exception) {
        logDebug("", () -> "[Login] facebook error " + exception.getMessage());
        AccountApi.onErrorCallback(this.task.callback, "C040002");
    }
}
