/*
 * Shows a dialog with one message and one acknowledge button. loginMode, set by showDialog before
 * showing, picks the login or the registration version of the message string. The button dismisses
 * with state loss allowed.
 */
package com.normezo.account.ui.login;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.normezo.android.design.dialog.BaseDialogFragment;
import com.normezo.kwatchmanager.component.R;

public class HMThridPartOauthErrorMainlandLimitDialog extends BaseDialogFragment {

    public boolean loginMode;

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
        View root = View.inflate(getContext(), R.layout.account_ui_third_part_oauth_error_mainland_limit,
                null);
        TextView knownBtn = root.findViewById(R.id.third_part_oauth_error_mainland_limit_known);
        TextView contentText = root.findViewById(R.id.third_part_oauth_error_mainland_limit_content);

        knownBtn.setOnClickListener(this::onKnownClick);
        // True selects the login text and false the registration text; the choice is read once,
        // when the view is created.
        contentText.setText(loginMode ? R.string.account_ui_third_part_oauth_error_mainland_limit_login :
                R.string.account_ui_third_part_oauth_error_mainland_limit_regist);

        return root;
    }

    private void onKnownClick(View view) {
        // Allows dismissal even after the activity state has been saved, where a plain dismiss
        // would throw.
        dismissAllowingStateLoss();
    }

    public static void showDialog(FragmentActivity activity, boolean loginMode) {
        HMThridPartOauthErrorMainlandLimitDialog dialog = new HMThridPartOauthErrorMainlandLimitDialog();
        dialog.loginMode = loginMode;
        // No tag is given, so the dialog cannot be looked up later by tag.
        dialog.show(activity.getSupportFragmentManager(), null);
    }
}
