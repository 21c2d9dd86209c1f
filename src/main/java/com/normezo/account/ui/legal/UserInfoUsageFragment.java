/*
 * Gives the generic agreement-confirm screen the disagree and agree button labels and a privacy
 * page URL, and attaches a listener that records the choice. The base class reads these overrides;
 * this class only supplies the values.
 */
package com.normezo.account.ui.legal;

import android.os.Bundle;
import android.view.View;

import com.normezo.kwatchmanager.component.R;

import kotlin.jvm.internal.Intrinsics;
import unnamed.HostConfig;
import unnamed.TimeUtils;

public final class UserInfoUsageFragment extends BaseAgreementConfirmFragment {

    @Override
    public String getExitButtonText() {
        String string = getString(R.string.account_ui_disagree);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.account_ui_disagree)");
        return string;
    }

    @Override
    public String getAgreeButtonText() {
        String string = getString(R.string.account_ui_agree);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.account_ui_agree)");
        return string;
    }

    @Override
    public String getAgreementUrl() {
        // Combines the host base URL with the privacy config's page path by plain concatenation,
        // so any separator between them must come from one of the two values.
        return HostConfig.getHostUrl() + TimeUtils.getPrivacyConfig().userPrivacyPagePath();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The listener is set after the base class's view setup, so UserInfoUsageConfirmListener
        // handles this screen's button choices.
        setListener(new UserInfoUsageConfirmListener());
    }
}
