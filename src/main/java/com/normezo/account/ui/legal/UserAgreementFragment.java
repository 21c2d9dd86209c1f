/*
 * Builds a dialog, closable only through its two buttons, that asks the user to accept the terms
 * and chooses one of three layouts when the content view is built. If the listener says agreement
 * is required, the UX row is hidden and the dialog shows either an experience-update notice with
 * an inline link or an agreement-update notice. Otherwise, when the global config enables UX
 * agreement, a UX checkbox with a fully linked label is shown; failing that, only the legal text
 * appears. Save reports the UX checkbox state and dismisses, Cancel dismisses and then calls
 * onCancel, so the listener must be set before the content view is built.
 */
package com.normezo.account.ui.legal;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.normezo.android.design.dialog.BaseDialogFragment;
import com.normezo.kwatchmanager.component.R;

import unnamed.LinkLongPressListener;
import unnamed.LinkClickableSpan;
import unnamed.UserLegalInfoManager;
import unnamed.PolicyType;
import unnamed.BuildFlags;
import unnamed.GlobalConfigHandler;

public class UserAgreementFragment extends BaseDialogFragment {
    public AgreementListener listener;

    @Override
    public boolean hasBackground() {
        return false;
    }

    @Override
    public boolean usesPadding() {
        return true;
    }

    /**
     * isAgreementRequired and isExperienceUpdate are queried only while the content view is built
     * and choose the layout; the other two are the exit callbacks.
     */
    public interface AgreementListener {
        void onCancel();

        void onAgreeChanged(boolean agree);

        boolean isAgreementRequired();

        boolean isExperienceUpdate();
    }

    @Override
    public View createContentView() {

        View contentView;

        // Both link spans built below use this policy type, so every link in this dialog opens the
        // experience policy.
        PolicyType legalType = PolicyType.EXPERIENCE;

        contentView = View.inflate(getContext(), R.layout.account_ui_fragment_useragreement, null);
        TextView infoText = contentView.findViewById(R.id.useragreement_info);
        TextView title = contentView.findViewById(R.id.user_agreement_title);
        TextView uxText = contentView.findViewById(R.id.useragreement_ux);
        TextView cancelButton = contentView.findViewById(R.id.useragreement_btn_cancel);
        TextView saveButton = contentView.findViewById(R.id.useragreement_btn_save);

        View uxLayout = contentView.findViewById(R.id.useragreement_ux_ll);
        CheckBox uxCheckBox = contentView.findViewById(R.id.useragreement_ux_checkbox);

        // The required-agreement branch is checked first, so it takes priority over the global UX
        // setting.
        if (listener != null && listener.isAgreementRequired()) {
            uxLayout.setVisibility(View.GONE);
            if (listener.isExperienceUpdate()) {
                title.setText(R.string.account_ui_user_experience_update);
                cancelButton.setText(R.string.account_ui_give_up);
                String content = getString(R.string.account_ui_user_experience_info);

                String link = getString(R.string.account_ui_agree_ux);
                // The template must contain the link text once formatted; otherwise indexOf
                // returns -1 and setSpan rejects the negative start. For content "See Terms." and
                // link "Terms", textStart is 4 and textEnd is 9.
                content = String.format(content, link);
                int textStart = content.indexOf(link);
                SpannableStringBuilder ssb = new SpannableStringBuilder(content);
                LinkClickableSpan span = new LinkClickableSpan(getContext(), R.color.account_ui_stp_blue, legalType, null);
                int textEnd = textStart + link.length();
                ssb.setSpan(span, textStart, textEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // LinkMovementMethod lets taps reach the clickable span, and a highlight colour of
                // 0 removes the tinted block shown while a link is pressed.
                infoText.setMovementMethod(LinkMovementMethod.getInstance());
                infoText.setHighlightColor(0);
                infoText.setText(ssb);
                infoText.setOnLongClickListener(LinkLongPressListener.INSTANCE);
            } else {
                title.setText(R.string.account_ui_user_agreement_update);
                UserLegalInfoManager.setupLegalText(getContext(), infoText, getString(R.string.account_ui_bracelet_dialog_info));
            }
        } else if (GlobalConfigHandler.getGlobalConfig().isUxAgreementEnabled()) {
            uxCheckBox.setVisibility(View.VISIBLE);
            uxText.setVisibility(View.VISIBLE);
            uxText.setText(R.string.account_ui_agree_ux);
            String content = getString(R.string.account_ui_user_agreement_ux);
            SpannableStringBuilder ssb = new SpannableStringBuilder(content);
            LinkClickableSpan span = new LinkClickableSpan(getContext(), R.color.account_ui_stp_blue, legalType, null);
            // Unlike the inline link above, the span covers the whole string, from 0 to
            // content.length(), so the entire label is tappable.
            ssb.setSpan(span, 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            uxText.setMovementMethod(LinkMovementMethod.getInstance());
            uxText.setHighlightColor(0);
            uxText.setText(ssb);
            uxText.setOnLongClickListener(LinkLongPressListener.INSTANCE);

            UserLegalInfoManager.setupLegalText(getContext(), infoText, getString(R.string.account_ui_bracelet_dialog_info));
            // The save button's text colour is changed only in this branch; the other layouts keep
            // the layout's colour.
            saveButton.setTextColor(getResources().getColor(R.color.account_ui_main_ui_title_color));
        } else {
            uxLayout.setVisibility(View.GONE);
            UserLegalInfoManager.setupLegalText(getContext(), infoText, getString(R.string.account_ui_bracelet_dialog_info));
        }

        if (BuildFlags.shouldAppendPeriod()) {
            infoText.append(".");
        }
        saveButton.setOnClickListener(v -> {
            // In the required-agreement layouts the UX row is hidden, but the checkbox's current
            // state is still what gets reported.
            if (listener != null && uxCheckBox != null) {
                listener.onAgreeChanged(uxCheckBox.isChecked());
            }
            dismiss();
        });


        // Dismisses before notifying, so the listener's onCancel runs after the dialog has been
        // told to close.
        cancelButton.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }

        });
        return contentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setListener(AgreementListener listener) {
        this.listener = listener;
    }
}
