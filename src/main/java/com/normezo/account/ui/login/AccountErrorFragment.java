/*
 * Shows a non-cancelable account error dialog whose title, content, account ID line and buttons
 * come from public fields read when the content view is built. Callers normally fill those fields
 * through the nested Builder and then show the dialog, so the values must be in place before
 * createContentView runs. With a setting button the dialog has exit and setting buttons, and only
 * the setting button reaches the ActionListener. Otherwise a single got-it button just dismisses.
 */
package com.normezo.account.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.normezo.android.design.dialog.BaseDialogFragment;
import com.normezo.kwatchmanager.component.R;

public class AccountErrorFragment extends BaseDialogFragment {

    public String accountId;
    /**
     * -1 means not set, and createContentView then keeps the layout's own text; contentRes and
     * settingRes follow the same rule.
     */
    public int titleRes = -1;
    public int contentRes = -1;
    public int settingRes = -1;
    public ActionListener actionListener;
    public boolean doubleButton = false;

    @Override
    public boolean usesPadding() {
        return true;
    }

    @Override
    public boolean hasBackground() {
        return false;
    }

    @Override
    public View createContentView() {
        View view = View.inflate(getContext(), R.layout.account_ui_fragment_account_error, null);

        if (titleRes != -1) {
            ((TextView) view.findViewById(R.id.account_error_title)).setText(titleRes);
        }

        // Null or empty IDs skip this line; an ID of "123" is shown as "(ID:123)".
        if (!TextUtils.isEmpty(accountId)) {
            String idStr = "(ID:" + accountId + ")";
            ((TextView) view.findViewById(R.id.account_error_id)).setText(idStr);
        }

        if (contentRes != -1) {
            ((TextView) view.findViewById(R.id.account_error_content)).setText(contentRes);
        }

        // The two-button branch never touches the got-it view, and the single-button branch never
        // makes the double container visible.
        if (doubleButton) {
            view.findViewById(R.id.account_error_double).setVisibility(View.VISIBLE);
            view.findViewById(R.id.account_error_exit).setOnClickListener(this::onExitClick);

            TextView settingView = view.findViewById(R.id.account_error_setting);

            if (settingRes != -1) {
                settingView.setText(settingRes);
            }

            settingView.setOnClickListener(this::onSettingClick);
        } else {
            View gotItView = view.findViewById(R.id.account_error_got_it);
            gotItView.setOnClickListener(this::onGotItClick);
            gotItView.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps do not close the dialog, so one of the buttons has to be
        // tapped.
        setCancelable(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setListener(ActionListener listener) {
        this.actionListener = listener;
    }

    private void onGotItClick(View view) {
        dismiss();
    }

    /**
     * The dialog is dismissed before the listener runs, so the listener cannot rely on it still
     * being shown; with a null listener the tap only closes it.
     */
    private void onSettingClick(View view) {
        dismiss();

        if (actionListener != null) {
            actionListener.onAction();
        }
    }

    private void onExitClick(View view) {
        dismiss();
    }

    public interface ActionListener {
        void onAction();
    }

    public static class Builder {

        public AccountErrorFragment fragment;

        public Builder() {
            this.fragment = new AccountErrorFragment();
        }

        public static Builder create() {
            return new Builder();
        }

        public Builder setTitle(int titleRes) {
            fragment.titleRes = titleRes;
            return this;
        }

        public Builder setAccountId(String accountId) {
            fragment.accountId = accountId;
            return this;
        }

        public Builder setContent(int contentRes) {
            fragment.contentRes = contentRes;
            return this;
        }

        /**
         * Switches the dialog to its two-button form and stores the listener that the setting
         * button calls after dismissing.
         */
        public Builder setSettingButton(int settingRes, ActionListener listener) {
            fragment.doubleButton = true;
            fragment.settingRes = settingRes;
            fragment.actionListener = listener;
            return this;
        }

        /**
         * Uses the fixed tag "AccountErrorFragment" in the activity's support fragment manager.
         */
        public void show(AppCompatActivity activity) {
            fragment.show(activity.getSupportFragmentManager(), "AccountErrorFragment");
        }
    }
}
