package com.normezo.account.ui.login;

import android.view.View;

import unnamed.Producer;
import unnamed.Unit;

/**
 * Runs the No callback only; showXiaomiDialog replaces it with XiaomiNoDismissListener after
 * showing.
 */
public final class XiaomiNoClickListener implements View.OnClickListener {
    public final Producer<Unit> callback;

    @Override
    public final void onClick(View it) {
        callback.invoke();
    }

    public XiaomiNoClickListener(Producer<Unit> callback) {
        this.callback = callback;
    }
}
