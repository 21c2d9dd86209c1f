/*
 * Login screen variant that starts relogin2 as soon as it is created. It uses a StatusDialog for
 * loading. On success it dismisses that dialog, finishes, and posts AccountStatusEvent(2) on the
 * default EventBus.
 */
package com.normezo.account.ui;

import android.os.Bundle;

import unnamed.AccountStatusEvent;
import unnamed.StatusDialog;
import de.greenrobot.event.EventBus;

public class MutexAutoLoginActivity extends MutexLoginActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        relogin2();
    }

    @Override
    public StatusDialog createLoadingDialog() {
        return StatusDialog.create(this);
    }

    @Override
    public void showLoginSuccess() {
        loadingDialog.dismiss();
        finish();
        EventBus.getDefault().post(new AccountStatusEvent(2));
    }
}
