/*
 * Click listener for the "no" choice of the Xiaomi account prompt. It dismisses the dialog first,
 * then runs the callback, which in handleLoginError shows the wrong account-or-password failure
 * status.
 */
package com.normezo.account.ui.login;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class XiaomiNoDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final Function0<Unit> callback;

    @Override
    public final void onClick(View it) {
        dialog.dismiss();
        callback.invoke();
    }

    public XiaomiNoDismissListener(AlertDialog dialog, Function0<Unit> callback) {
        this.dialog = dialog;
        this.callback = callback;
    }
}
