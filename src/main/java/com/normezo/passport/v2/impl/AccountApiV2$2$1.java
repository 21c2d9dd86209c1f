/*
 * Waits on a pending Xiaomi OAuth future off the main thread, then turns its result into either a
 * server login or an error code on the owning task's callback. doInBackground blocks in getResult
 * and stores any of the three caught failures in e. AsyncTask then runs onPostExecute on the main
 * thread, which reads e to choose the error code, so the field is always written before it is
 * read.
 */
package com.normezo.passport.v2.impl;

import android.accounts.OperationCanceledException;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.normezo.passport.AccountApi;
import com.xiaomi.account.openauth.XMAuthericationException;
import com.xiaomi.account.openauth.XiaomiOAuthFuture;
import com.xiaomi.account.openauth.XiaomiOAuthResults;

import java.io.IOException;

import static unnamed.LogKt.logDebug;

public class AccountApiV2$2$1 extends AsyncTask<Void, Void, XiaomiOAuthResults> {
    public final Context context;
    /**
     * Set only by doInBackground when getResult throws, and left null after a successful call.
     */
    public Exception e;
    public final XiaomiOAuthFuture future;
    public final AccountApiV2$2 task;

    @Override
    public void onPreExecute() {
    }

    public AccountApiV2$2$1(AccountApiV2$2 task, XiaomiOAuthFuture future, Context context) {
        this.task = task;
        this.future = future;
        this.context = context;
    }

    @Override
    public XiaomiOAuthResults doInBackground(Void... params) {
        try {
            return (XiaomiOAuthResults) this.future.getResult();
        } catch (IOException e) {
            this.e = e;
            return null;
        } catch (OperationCanceledException e) {
            this.e = e;
            return null;
        } catch (XMAuthericationException e) {
            this.e = e;
            return null;
        }
    }

    @Override
    public void onPostExecute(XiaomiOAuthResults result) {
        if (result != null) {
            String code = result.getCode();
            logDebug("", () -> "[Login] Mi sdk success");
            // A result without an OAuth code cannot be exchanged, so it fails with C020004 instead
            // of calling the server.
            if (TextUtils.isEmpty(code)) {
                logDebug("", () -> "[Login] mi oauth code is null");
                AccountApi.onErrorCallback(this.task.callback, "C020004");
                return;
            }
            // The Xiaomi code is sent under the request_token field name, with the third-party
            // name taken from the config that AccountApiV2$2.run stored in mTpac.
            AccountApiV2.loginV2(this.context, this.task.provider, "request_token", this.task.accountApi.mTpac.getThirdName(), code, this.task.countryCode, this.task.countryState, this.task.allowFastLogin, this.task.isLogin, this.task.callback);
            return;
        }
        // Cancel gives C010000 and an authentication failure gives C040000. Any other failure, or a
        // null result with no exception at all, gives C040001.
        Exception exception = this.e;
        if (exception != null) {
            if (exception instanceof OperationCanceledException) {
                AccountApi.onErrorCallback(this.task.callback, "C010000");
                return;
            }
            if (this.e instanceof XMAuthericationException) {
                AccountApi.onErrorCallback(this.task.callback, "C040000");
                return;
            }
            AccountApi.onErrorCallback(this.task.callback, "C040001");
            return;
        }
        AccountApi.onErrorCallback(this.task.callback, "C040001");
    }
}
