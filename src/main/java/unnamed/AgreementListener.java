/*
 * Reacts to the user-agreement dialog's agree and cancel events. On agree it saves legal info for
 * the agreement and privacy policies chosen by the constructor flags and logs an analytics event.
 * It then either opens a second UserAgreementFragment for the software license, handing the map,
 * callback and activity to an AgreementCallback, or uploads unsaved legal info and runs the
 * optional callback. On cancel, unless the activity is already finishing, it logs an exit event
 * and calls handleLogoutType(5).
 */
package unnamed;

import unnamed.EmptyLegalInfoCallback;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AppCompatActivity;

import com.normezo.account.ui.legal.UserAgreementFragment;
import com.normezo.mifit.analytics.Analytics;

import java.util.Map;

public final class AgreementListener implements UserAgreementFragment.AgreementListener {
    public final Function0 callback;
    public final AppCompatActivity activity;
    public final Map map;
    public final boolean showAgreement;
    public final boolean showPrivacy;
    public final boolean showSoftwareLicense;

    public AgreementListener(boolean showAgreement, Map map, boolean showPrivacy, boolean showSoftwareLicense, AppCompatActivity activity, Function0 callback) {
        this.showAgreement = showAgreement;
        this.map = map;
        this.showPrivacy = showPrivacy;
        this.showSoftwareLicense = showSoftwareLicense;
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * The agreed argument is never read, so every call takes the same agree path.
     */
    @Override
    public void onAgreeChanged(boolean agreed) {
        if (this.showAgreement) {
            UserLegalInfoManager.saveLegalInfo(PolicyType.AGREEMENT, this.map);
        }
        if (this.showPrivacy) {
            UserLegalInfoManager.saveLegalInfo(PolicyType.PRIVACY, this.map);
        }
        Analytics.event(TimeUtils.getAppContext(), "Login_PrivacyExit", "Agree");
        if (this.showSoftwareLicense) {
            AppCompatActivity activity = this.activity;
            Map map = this.map;
            Function0 callback = this.callback;
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(map, "map");
            // The callback goes into AgreementCallback instead of being invoked here, so on the
            // license path this method never runs it itself.
            AgreementCallback agreementCallback = new AgreementCallback(map, callback, activity);
            Intrinsics.checkNotNullParameter(activity, "activity");
            UserAgreementFragment fragment = new UserAgreementFragment();
            fragment.setListener(agreementCallback);
            fragment.show(activity.getSupportFragmentManager(), "UserLegalInfoComponents");
            Analytics.event(TimeUtils.getAppContext(), "Login_PrivacyDialogNum", "SoftwareLicense");
        } else {
            UserLegalInfoManager.uploadUnsavedLegalInfo(EmptyLegalInfoCallback.INSTANCE);
            Function0 callback = this.callback;
            // The callback may be null, and on this path it runs only after uploadUnsavedLegalInfo
            // has been called.
            if (callback != null) {
                callback.invoke();
            }
        }
    }

    @Override
    public void onCancel() {
        // When the activity is finishing, cancel does nothing: it logs no exit event and makes no
        // logout call.
        if (!this.activity.isFinishing()) {
            Analytics.event(TimeUtils.getAppContext(), "Login_PrivacyExit", "Exit");
            UserLegalInfoManager.handleLogoutType(5);
        }
    }

    @Override
    public boolean isExperienceUpdate() {
        return false;
    }

    /**
     * These are fixed answers to the fragment: an agreement is always required and this is never
     * an experience update.
     */
    @Override
    public boolean isAgreementRequired() {
        return true;
    }
}
