package com.normezo.android.design.dialog.loading;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A small modal box with the spinning LoadingView over a message. show() spins; showSuccess and
 * showError play the view's tick or cross with their message, then close the box by themselves.
 */
public class LoadingDialog {
    public final Dialog dialog;
    private final LoadingView loadingView;
    public final TextView messageView;

    public LoadingDialog(Context context) {
        int pad = dp(context, 20);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#E6333333"));
        background.setCornerRadius(dp(context, 10));
        box.setBackground(background);
        loadingView = new LoadingView(context);
        box.addView(loadingView, new LinearLayout.LayoutParams(dp(context, 40), dp(context, 40)));
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, dp(context, 12), 0, 0);
        box.addView(messageView);
        dialog = new Dialog(context);
        dialog.setContentView(box);
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    public void show() {
        loadingView.resetState();
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void showSuccess(String message) {
        messageView.setText(message);
        dialog.setOnDismissListener(null);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        loadingView.setSuccess(this::dismiss);
    }

    /** Shows the cross and message; onDismiss (may be null) runs once the box has closed. */
    public void showError(String message, DialogInterface.OnDismissListener onDismiss) {
        messageView.setText(message);
        dialog.setOnDismissListener(onDismiss);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        loadingView.setFailed(this::dismiss);
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
