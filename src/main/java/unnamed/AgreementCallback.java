/*
 * Answers a user-agreement prompt for an activity. Agreeing records consent as true, saves the
 * experience-policy legal info from hintsMap and uploads any unsaved legal info. Cancelling
 * records consent as false. isExperienceUpdate and isAgreementRequired always return true.
 */
package unnamed;

import unnamed.EmptyLegalInfoCallback;
import kotlin.jvm.functions.Function0;
import androidx.appcompat.app.AppCompatActivity;

import com.normezo.account.ui.legal.UserAgreementFragment;

import java.util.Map;

/**
 * Both answers run the same follow-up when callback is non-null.
 */
public final class AgreementCallback implements UserAgreementFragment.AgreementListener {
    public final AppCompatActivity activity;
    public final Function0 callback;
    public final Map hintsMap;

    public AgreementCallback(Map map, Function0 callback, AppCompatActivity appCompatActivity) {
        this.hintsMap = map;
        this.callback = callback;
        this.activity = appCompatActivity;
    }

    @Override
    public final void onAgreeChanged(boolean z) {
        // The z argument is ignored, so any change reported here is treated as agreement.
        LoginManager.setPrivacyAgreed(true);
        UserLegalInfoManager.saveLegalInfo(PolicyType.EXPERIENCE, this.hintsMap);
        UserLegalInfoManager.uploadUnsavedLegalInfo(EmptyLegalInfoCallback.INSTANCE);
        if (this.callback != null) {
            this.callback.invoke();
        }
    }

    @Override
    public final void onCancel() {
        // Once the activity is finishing, a cancel does nothing: neither the consent flag nor the
        // callback is touched.
        if (!this.activity.isFinishing()) {
            LoginManager.setPrivacyAgreed(false);
            if (this.callback != null) {
                this.callback.invoke();
            }
        }
    }

    @Override
    public final boolean isExperienceUpdate() {
        return true;
    }

    @Override
    public final boolean isAgreementRequired() {
        return true;
    }
}
