/*
 * Click listener that closes the AlertDialog it was given. The reset-password dialog uses it for
 * its cancel button.
 */
package com.normezo.account.ui.login;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissDialogListener implements View.OnClickListener {
    public final AlertDialog dialog;

    @Override
    public final void onClick(View it) {
        dialog.dismiss();
    }

    public DismissDialogListener(AlertDialog dialog) {
        this.dialog = dialog;
    }
}
