/*
 * Confirms that a reset mail was sent: it shows the recipient address taken from its listener,
 * underlined, and its acknowledge button closes it and then calls the listener's onConfirm.
 */
package com.normezo.account.ui.forget;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.normezo.android.design.dialog.BaseDialogFragment;
import com.normezo.kwatchmanager.component.R;

public class HMEmailResetPasswordSuccessDialog extends BaseDialogFragment {

    public interface ResetSuccessListener {
        String getSendToEmail();
        void onConfirm();
    }

    /**
     * Set by the caller before showing; as a plain field it is not kept in the fragment's saved
     * state.
     */
    public ResetSuccessListener listener;

    public void setListener(ResetSuccessListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean hasBackground() {
        return false;
    }

    @Override
    public boolean usesPadding() {
        return true;
    }

    @Override
    public View createContentView() {
        View view = View.inflate(getContext(), R.layout.account_ui_hm_email_reset_password_success, null);
        TextView sendTo = view.findViewById(R.id.hm_email_send_to);
        // setFlags replaces every paint flag with underline alone, so anti-aliasing has to be set
        // again after it.
        sendTo.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        sendTo.getPaint().setAntiAlias(true);//抗锯齿
        // Without a listener the address view keeps whatever text the layout gives it.
        if (listener != null) {
            sendTo.setText(listener.getSendToEmail());
        }
        view.findViewById(R.id.hm_email_known).setOnClickListener(this::onKnownClicked);
        return view;
    }

    private void onKnownClicked(View v) {
        // The dialog is dismissed even after state is saved, before onConfirm runs. Without a
        // listener (the dialog recreated after a rotation) it is only dismissed.
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onConfirm();
        }
    }
}
