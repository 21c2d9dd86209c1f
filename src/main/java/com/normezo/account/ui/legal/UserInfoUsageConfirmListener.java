/*
 * Stores the user's answer on information use: agree sets the confirmed state to true, cancel
 * resets it to null, then both push user properties.
 */
package com.normezo.account.ui.legal;

import unnamed.UserPropertySync;
import unnamed.UserInfoConfirmManager;

public final class UserInfoUsageConfirmListener implements BaseAgreementConfirmFragment.AgreementConfirmListener {
    @Override
    public void onAgree() {
        UserInfoConfirmManager.instance.getConfirmedState().set(Boolean.valueOf(true));
        UserPropertySync.INSTANCE.pushUserProperties();
    }

    @Override
    public void onCancel() {
        // Null rather than false leaves the answer recorded as not given.
        UserInfoConfirmManager.instance.getConfirmedState().set(null);
        UserPropertySync.INSTANCE.pushUserProperties();
    }
}
