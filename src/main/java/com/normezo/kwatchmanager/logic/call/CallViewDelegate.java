/*
 * Shows and hides the call-related monitor dialog, progress dialog and payment popup for one
 * Activity. Each is created lazily on its first show and then reused, so repeated shows do not
 * stack new windows; the hide methods do nothing when nothing is showing.
 */
package com.normezo.kwatchmanager.logic.call;

import android.app.Activity;
import android.app.ProgressDialog;

import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.ui.dialog.MonitorDialog;
import com.normezo.kwatchmanager.ui.pop.PayPopupWindow;

public class CallViewDelegate {
    private Activity activity;
    private MonitorDialog monitorDialog;
    private ProgressDialog progressDialog;
    private PayPopupWindow popupWindow;

    public CallViewDelegate(Activity activity) {
        this.activity = activity;
    }

    public void hideMonitorDialog() {
        if (monitorDialog != null && monitorDialog.isShowing()) {
            monitorDialog.dismiss();
        }
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showCallDialog(Terminal terminal, int source, PayInfo result) {
    }

    public void showMonitorDialog() {
        if (monitorDialog == null) {
            monitorDialog = new MonitorDialog(activity);
        }
        monitorDialog.show();
    }

    /**
     * Reuses the popup but resets its price and listener on every call, so the listener always
     * carries this terminal and result.productpayid; a money value of "9.9" displays as "￥9.9元".
     */
    public void showPayDialog(Terminal terminal, PayInfo result) {
        if (popupWindow == null) {
            popupWindow = PayPopupWindow.create(activity);
        }
        popupWindow.setPrice(String.format("￥%s元", result.money));
        popupWindow.setListener(new MyListener(terminal, result.productpayid));
        popupWindow.show(activity);
    }

    /**
     * The message is set only when the dialog is first built.
     */
    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("请稍候...");
        }
        progressDialog.show();
    }

    /**
     * Pay-option listener that remembers which terminal and product the popup was opened for.
     */
    public static class MyListener implements PayPopupWindow.Listener {
        private String productId;
        private Terminal terminal;

        public MyListener(Terminal terminal, String productId) {
            this.terminal = terminal;
            this.productId = productId;
        }

        @Override
        public void onAlipay() {
        }

        @Override
        public void onWxpay() {
        }
    }
}
