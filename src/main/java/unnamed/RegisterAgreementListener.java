package unnamed;

import unnamed.LegalConfirmCallback;
import com.normezo.account.ui.legal.UserAgreementForRegisterFragment;

/**
 * Hands the registration agreement dialog's answer on to the caller. Outside the mainland the
 * dialog also asks about the user-experience plan; that answer is stored as the ceip consent.
 */
public final class RegisterAgreementListener implements UserAgreementForRegisterFragment.RegisterAgreementListener {
    public final boolean isChinaArea;
    public final LegalConfirmCallback listener;

    public RegisterAgreementListener(boolean isChinaArea, LegalConfirmCallback listener) {
        this.isChinaArea = isChinaArea;
        this.listener = listener;
    }

    @Override
    public void onAgreeChanged(boolean agree) {
        if (!isChinaArea) {
            LoginManager.setPrivacyAgreed(agree);
        }
        listener.onConfirm();
    }

    @Override
    public void onCancel() {
        listener.onCancel();
    }
}
