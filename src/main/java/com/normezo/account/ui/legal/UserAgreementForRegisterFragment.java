/*
 * Builds a dialog that cannot be dismissed by back or outside taps and asks a registering user to
 * accept the legal terms, with an optional UX consent row. linkText, uxVisible and the listener
 * must be set before the content view is built, since createContentView reads them once. Save
 * stays disabled and greyed until the agreement box is checked; pressing it passes the UX box's
 * state to the listener and dismisses. Cancel dismisses first and then notifies the listener.
 */
package com.normezo.account.ui.legal;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.normezo.android.design.dialog.BaseDialogFragment;
import com.normezo.kwatchmanager.component.R;

import unnamed.UserLegalInfoManager;
import unnamed.BuildFlags;
import unnamed.TimeUtils;

public class UserAgreementForRegisterFragment extends BaseDialogFragment {
    public RegisterAgreementListener listener;
    public String linkText;
    public boolean uxVisible = false;

    @Override
    public boolean usesPadding() {
        return true;
    }

    @Override
    public boolean hasBackground() {
        return false;
    }

    public void setUxVisible(boolean uxVisible) {
        this.uxVisible = uxVisible;
    }

    /**
     * Callbacks for the two exits: onCancel after the user declines, and onAgreeChanged with the
     * UX checkbox state after the user accepts.
     */
    public interface RegisterAgreementListener {
        void onCancel();

        void onAgreeChanged(boolean agree);
    }

    @Override
    public View createContentView() {
        View contentView = View.inflate(getContext(), R.layout.account_ui_fragment_useragreement_for_register, null);
        final TextView infoText = contentView.findViewById(R.id.useragreement_info);
        final TextView uxText = contentView.findViewById(R.id.useragreement_ux);
        TextView cancelButton = contentView.findViewById(R.id.useragreement_btn_cancel);
        final TextView saveButton = contentView.findViewById(R.id.useragreement_btn_save);
        final CheckBox uxCheckBox = contentView.findViewById(R.id.useragreement_ux_checkbox);
        final CheckBox infoCheckBox = contentView.findViewById(R.id.useragreement_info_checkbox);
        UserLegalInfoManager.setupLegalTextWithExtra(TimeUtils.getAppContext(),infoText, getString(R.string.account_ui_user_agreement_regist_title), linkText);
        UserLegalInfoManager.setupUserAgreementText(TimeUtils.getAppContext(),uxText, linkText);
        if (BuildFlags.shouldAppendPeriod()) {
            infoText.append(".");
        }

        // The UX row's visibility comes from uxVisible; when it is gone the UX checkbox still
        // exists and its state is still reported on save.
        if (uxVisible) {
            contentView.findViewById(R.id.useragreement_ux_ll).setVisibility(View.VISIBLE);
        } else {
            contentView.findViewById(R.id.useragreement_ux_ll).setVisibility(View.GONE);
        }
        // Save starts disabled and grey; only the agreement checkbox listener below can enable it.
        saveButton.setEnabled(false);
        saveButton.setTextColor(ContextCompat.getColor(TimeUtils.getAppContext(), R.color.account_ui_black_20_percent));
        infoCheckBox.setOnCheckedChangeListener((compoundButton, b) -> {
            saveButton.setEnabled(b);
            // Checked gives the 70% black text colour, unchecked returns to the 20% grey used at
            // start.
            saveButton.setTextColor(b ? ContextCompat.getColor(TimeUtils.getAppContext(), R.color.account_ui_black_70) : ContextCompat.getColor(TimeUtils.getAppContext(), R.color.account_ui_black_20_percent));
        });
        // The value reported is the UX box, not the agreement box, because an enabled Save button
        // already implies agreement.
        saveButton.setOnClickListener(v -> onAgree(uxCheckBox, v));
        cancelButton.setOnClickListener(v -> onCancelClick(v));
        return contentView;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With cancelable off, the dialog closes only through the Save or Cancel handlers.
        setCancelable(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }




    public void setListener(RegisterAgreementListener listener) {
        this.listener = listener;
    }

    public void setLinkText(String linkText) {
        this.linkText = linkText;
    }

    private void onAgree(CheckBox uxCheckBox, View v) {
        // The listener is told before dismiss, whereas the cancel path dismisses first and
        // notifies after.
        if (listener != null) {
            listener.onAgreeChanged(uxCheckBox.isChecked());
        }
        dismiss();
    }

    private void onCancelClick(View v) {
        dismiss();
        if (listener != null) {
            listener.onCancel();
        }
    }
}
