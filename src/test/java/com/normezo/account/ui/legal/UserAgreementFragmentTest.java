package com.normezo.account.ui.legal;

import static com.normezo.passport.LocalAccountServer.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.normezo.account.AccountTestSupport;
import com.normezo.kwatchmanager.component.R;
import com.normezo.kwatchmanager.ui.home.HomeActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.LoginStore;

/** A new user agreement published since the user accepted theirs: home asks to accept it again. */
@RunWith(RobolectricTestRunner.class)
public class UserAgreementFragmentTest extends AccountTestSupport {
    private static final String PHONE = "13800000061";

    /** Consent given, then a phone account registered and logged in, as the login screen does it. */
    @Before
    public void loggedIn() throws Exception {
        loggedInWithWatches(PHONE, "u61", "k61");
    }

    @Test
    public void aNewerAgreementIsShownOnHomeAndAcceptedAgain() throws Exception {
        // accepted yesterday: version 1 of the agreement in each language
        LoginStore.getPrefs().edit().putString("update_user_agreement", "{\"items\":[{\"language\":\"zh_CN\",\"version\":1},"
                + "{\"language\":\"en_US\",\"version\":1}],\"time\":" + (System.currentTimeMillis() - 86400000L) + "}").commit();
        health.publishLegalVersion("agreement", "en_US", 2);

        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        UserAgreementFragment dialog = (UserAgreementFragment) await(f -> f instanceof UserAgreementFragment,
                () -> home.getSupportFragmentManager().findFragmentByTag("UserLegalInfoComponents"));
        dialog.getDialog().findViewById(R.id.useragreement_btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(LoginStore.getUpdateUserAgreement().contains("{\"language\":\"en_US\",\"version\":2}"));
    }
}
