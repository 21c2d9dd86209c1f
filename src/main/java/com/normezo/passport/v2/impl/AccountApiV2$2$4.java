/*
 * Runs the LINE login step on the main looper, where AccountApiV2$2.run posts it, and starts
 * getAccessToken with the stored config and AccountApiV2$2$4$1 as the callback.
 */
package com.normezo.passport.v2.impl;

import android.app.Activity;
import android.content.Context;

import com.normezo.passport.api.LineHelper;
import com.normezo.passport.entity.TpaConfig;

public class AccountApiV2$2$4 implements Runnable {
    public final Context context;
    public final AccountApiV2$2 task;

    public AccountApiV2$2$4(AccountApiV2$2 task, Context context) {
        this.task = task;
        this.context = context;
    }

    @Override
    public void run() {
        // The helper is kept on AccountApiV2 so that onActivityResult there can forward LINE
        // results to this same instance.
        if (this.task.accountApi.mLineHelper == null) {
            this.task.accountApi.mLineHelper = new LineHelper();
        }
        LineHelper lineHelper = this.task.accountApi.mLineHelper;
        Activity activity = this.task.activity;
        TpaConfig tpaConfig = this.task.accountApi.mTpac;
        lineHelper.getAccessToken(activity, tpaConfig, new AccountApiV2$2$4$1(this));
    }
}
