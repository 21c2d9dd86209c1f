package com.normezo.account.ui.login;

import android.view.View;

import unnamed.Producer;
import unnamed.Unit;

/**
 * Runs the Yes callback only; showXiaomiDialog replaces it with XiaomiYesDismissListener after
 * showing.
 */
public final class XiaomiYesClickListener implements View.OnClickListener {
    public final Producer<Unit> callback;

    @Override
    public final void onClick(View it) {
        callback.invoke();
    }

    public XiaomiYesClickListener(Producer<Unit> callback) {
        this.callback = callback;
    }
}
