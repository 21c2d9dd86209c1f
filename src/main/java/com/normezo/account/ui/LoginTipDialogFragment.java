/*
 * Dialog fragment shown to a user who is not logged in. It inflates its own layout with two
 * buttons. Cancel only dismisses. The login button dismisses and then runs the caller's
 * loginAction, if one is set, with this fragment's dialog.
 */
package com.normezo.account.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.normezo.android.design.dialog.BaseDialogFragment;
import com.normezo.kwatchmanager.component.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * 未登录提示弹窗
 */
public final class LoginTipDialogFragment extends BaseDialogFragment {

    /**
     * Set by the caller before the user taps login. It is cleared in onDestroy, so a dialog that
     * is gone holds no reference to the caller's callback.
     */
    public Function1<? super DialogInterface, Unit> loginAction;

    @Override
    public View createContentView() {
        View view = View.inflate(requireContext(), R.layout.account_ui_activity_login_tip, null);

        View cancel = view.findViewById(R.id.btn_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                LoginTipDialogFragment.this.dismiss();
            }
        });

        View login = view.findViewById(R.id.btn_login_or_register);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Dismisses first, then passes requireDialog() to the action as its
                // DialogInterface; a null action makes the tap only close the dialog.
                LoginTipDialogFragment.this.dismiss();
                Function1<? super DialogInterface, Unit> loginAction = LoginTipDialogFragment.this.getLoginAction();
                if (loginAction != null) {
                    Dialog dialog = LoginTipDialogFragment.this.requireDialog();
                    Intrinsics.checkNotNullExpressionValue(dialog, "this.requireDialog()");
                    Unit invoke = loginAction.invoke(dialog);
                }
            }
        });

        Intrinsics.checkNotNullExpressionValue(view, "view");
        return view;
    }

    @Override 
    public boolean hasBackground() {
        return false;
    }

    @Override 
    public boolean usesPadding() {
        return true;
    }

    public final Function1<DialogInterface, Unit> getLoginAction() {
        // The unchecked cast narrows the stored function's parameter type to DialogInterface so
        // callers can invoke it directly.
        return (Function1<DialogInterface, Unit>) loginAction;
    }

    @Override 
    public void onDestroy() {
        super.onDestroy();
        // Clearing the action means a fragment that has been destroyed no longer keeps the
        // caller's lambda.
        this.loginAction = null;
    }
}
