/*
 * Runs the Google sign-in step on the main looper, where AccountApiV2$2.run posts it. It lazily
 * creates the GoogleHelper shared on the AccountApiV2 instance and checks for Google Play
 * services. If they are present, it asks for an auth code with AccountApiV2$2$3$1 as the callback.
 */
package com.normezo.passport.v2.impl;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.normezo.passport.AccountApi;
import com.normezo.passport.api.GoogleHelper;

public class AccountApiV2$2$3 implements Runnable {
    public final Context context;
    public final AccountApiV2$2 task;

    public AccountApiV2$2$3(AccountApiV2$2 task, Context context) {
        this.task = task;
        this.context = context;
    }

    @Override
    public void run() {
        if (this.task.accountApi.mGoogleHelper == null) {
            this.task.accountApi.mGoogleHelper = new GoogleHelper();
        }
        boolean isInstall = this.task.accountApi.mGoogleHelper.isGmsInstalled(this.task.activity.getApplicationContext());
        if (isInstall) {
            GoogleHelper googleHelper = this.task.accountApi.mGoogleHelper;
            googleHelper.getAuthCode((FragmentActivity) this.task.activity, new AccountApiV2$2$3$1(this));
            return;
        }
        // Without Google Play services, the login stops with C030003.
        AccountApi.onErrorCallback(this.task.callback, "C030003");
    }
}
