package com.normezo.account.ui.login;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import unnamed.Producer;
import unnamed.Unit;

/**
 * Dismisses the prompt first, then runs the callback, which may start a login or show another
 * dialog.
 */
public final class XiaomiYesDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final Producer<Unit> callback;

    @Override
    public final void onClick(View it) {
        dialog.dismiss();
        callback.invoke();
    }

    public XiaomiYesDismissListener(AlertDialog dialog, Producer<Unit> callback) {
        this.dialog = dialog;
        this.callback = callback;
    }
}
