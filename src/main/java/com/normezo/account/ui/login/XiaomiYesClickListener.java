/*
 * Click listener that only runs the "yes" callback of the Xiaomi account prompt. showXiaomiDialog
 * later replaces it with XiaomiYesDismissListener, which also closes the dialog.
 */
package com.normezo.account.ui.login;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class XiaomiYesClickListener implements View.OnClickListener {
    public final Function0<Unit> callback;

    @Override
    public final void onClick(View it) {
        callback.invoke();
    }

    public XiaomiYesClickListener(Function0<Unit> callback) {
        this.callback = callback;
    }
}
